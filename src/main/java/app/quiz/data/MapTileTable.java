/*
 * Binds the shared table helper to the FichasMapa table for MapTileRepository.
 */
package app.quiz.data;

import android.content.Context;

public class MapTileTable extends TableDbHelper {

    public MapTileTable(Context context) {
        super(context, "FichasMapa");
    }
}
