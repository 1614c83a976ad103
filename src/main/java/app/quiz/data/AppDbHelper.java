/*
 * Ties the shared table helper to the App_eluniversodeandroid table.
 */
package app.quiz.data;

import android.content.Context;

public class AppDbHelper extends TableDbHelper {


    public AppDbHelper(Context _contexto) {

        super(_contexto, "App_eluniversodeandroid");


    }
}
