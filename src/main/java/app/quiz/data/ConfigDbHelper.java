package app.quiz.data;

import android.content.Context;

public class ConfigDbHelper extends TableDbHelper {


    public ConfigDbHelper(Context _contexto) {

        // Uses the default database file.
        super(_contexto, "Configuracion");


    }

    /** The config store is valid when its table exists in the database file. */
    public boolean isValid() {
        return tableExists();
    }
}
