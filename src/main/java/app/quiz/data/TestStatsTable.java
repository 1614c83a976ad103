/*
 * Inserts result rows into Test_Estadisticas.
 */
package app.quiz.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.model.LessonItem;

public class TestStatsTable extends TableDbHelper {

    public TestStatsTable(Context context) {
        super(context, "Test_Estadisticas");
    }

    /**
     * Values go in as bound arguments in the same column order readStatistic reads. This method
     * closes the connection it is given, so callers must not use it afterwards.
     */
    public void insertInto(SQLiteDatabase db, LessonItem st){
        db.execSQL("INSERT INTO Test_Estadisticas(idRelacion, aciertos, fallos, fecha, preguntasFalladas) " +
                "VALUES(?,?,?,?,?)",
                new Object[]{st.getCode(), st.getIndex(), st.getTotal(), st.getLabel(), st.getImage()});
        db.close();
    }

    public void save(LessonItem st){
        SQLiteDatabase db = openDatabase();
        insertInto(db,st);
    }
}
