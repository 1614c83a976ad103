/*
 * Targets the Ejercicios table. clearState sets estado to 0 on every row in one statement, then
 * closes the connection.
 */
package app.quiz.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class EjercicioDbHelper extends TableDbHelper {


    public EjercicioDbHelper(Context _contexto) {

        super(_contexto, "Ejercicios");
    }

    public void clearState() {
        SQLiteDatabase db = openDatabase();
        final String sql = "UPDATE Ejercicios set estado=0 ";

        db.execSQL(sql);

        db.close();
    }
}
