package app.quiz.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.model.LessonItem;

public class ExamStatsDbHelper extends TableDbHelper {


    public ExamStatsDbHelper(Context _contexto) {

        super(_contexto, "ExamenesReales_Estadisticas");

    }

    /**
     * Closes db after inserting, so the caller cannot reuse it. code, index, total, label and
     * image go to idExamen, aciertos, fallos, fecha and preguntasFalladas.
     */
    public void insertStat (SQLiteDatabase db, LessonItem quizId) {
        final String insert = "INSERT INTO ExamenesReales_Estadisticas(idExamen, aciertos, fallos, fecha, preguntasFalladas) VALUES(" + quizId.getCode() + "," + quizId.getIndex() + "," + quizId.getTotal() + ",'" + quizId.getLabel() + "','" + quizId.getImage() + "')";

        db.execSQL(insert);
        db.close();
    }

    public void insert (LessonItem quizId){

        SQLiteDatabase db = super.openDatabase();
        insertStat (db, quizId);
    }
}
