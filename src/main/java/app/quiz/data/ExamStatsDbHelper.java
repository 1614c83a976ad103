/*
 * Writes one exam statistics row from a LessonItem: code becomes idExamen, index aciertos, total
 * fallos, label fecha, and image preguntasFalladas. insert opens a connection and passes it to
 * insertStat, which closes it after the write.
 */
package app.quiz.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.model.LessonItem;

public class ExamStatsDbHelper extends TableDbHelper {


    public ExamStatsDbHelper(Context _contexto) {

        super(_contexto, "ExamenesReales_Estadisticas");

    }

    public void insertStat (SQLiteDatabase db, LessonItem stat) {
        final String insert = "INSERT INTO ExamenesReales_Estadisticas(idExamen, aciertos, fallos, fecha, preguntasFalladas) VALUES(" + stat.getCode() + "," + stat.getIndex() + "," + stat.getTotal() + ",'" + stat.getLabel() + "','" + stat.getImage() + "')";

        db.execSQL(insert);
        db.close();
    }

    public void insert (LessonItem stat){

        SQLiteDatabase db = super.openDatabase();
        insertStat (db, stat);
    }
}
