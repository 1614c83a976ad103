/*
 * Targets the Dictados table. clearState sets estado to 0 on every row in one statement, then
 * closes the connection.
 */
package app.quiz.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DictadoDbHelper extends TableDbHelper {

    public DictadoDbHelper(Context _contexto) {

        super(_contexto, "Dictados");
    }

    public void clearState() {
        SQLiteDatabase db = openDatabase();
        final String sql = "UPDATE Dictados set estado=0 ";

        db.execSQL(sql);

        db.close();
    }

}
