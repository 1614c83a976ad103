/*
 * Binds TableDbHelper to the table named secciones.
 */
package app.quiz.data;

import android.content.Context;

public class SectionTable extends TableDbHelper {

    public SectionTable(Context context) {
        super(context, "secciones");
    }

}
