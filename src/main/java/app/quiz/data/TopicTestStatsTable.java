/*
 * Appends a stats row to the table named at construction. insert opens a database through the
 * parent, and insertStat runs the INSERT and then closes the handle. Each insert therefore opens
 * and closes its own connection.
 */
package app.quiz.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.model.LessonItem;

/**
 * Same insert pattern as ExamStatsDbHelper, but on a table named by the caller and with idTemaTest
 * as the key column.
 */
public class TopicTestStatsTable extends TableDbHelper {

    /**
     * The parent's table name is private, so this class keeps its own copy for building SQL.
     */
    private String NOMBRE_TABLA = "";

    /**
     * The name goes to the parent and is also kept here, because insertStat builds its SQL from
     * this copy.
     */
    public TopicTestStatsTable(Context _contexto, String _nombreTabla) {

        super(_contexto, _nombreTabla);

        this.NOMBRE_TABLA = _nombreTabla;

    }

    /**
     * Closes db after inserting; the caller must not use it afterwards.
     */
    public void insertStat (SQLiteDatabase db, LessonItem stat) {
        // Column order: getCode to idTemaTest, getIndex to aciertos, getTotal to fallos, then
        // getLabel and getImage in quotes. For example, code 5, index 8 and total 2 give
        // VALUES(5,8,2,'label','image').
        final String insert = "INSERT INTO " + NOMBRE_TABLA + "(idTemaTest, aciertos, fallos, fecha, preguntasFalladas) VALUES(" + stat.getCode() + "," + stat.getIndex() + "," + stat.getTotal() + ",'" + stat.getLabel() + "','" + stat.getImage() + "')";

        db.execSQL(insert);
        // Closing here means a database passed in by a caller cannot be used after this returns.
        db.close();
    }

    public void insert (LessonItem stat){

        SQLiteDatabase db = super.openDatabase();
        // The handle opened above is closed inside insertStat, so it must not be used after this
        // call.
        insertStat (db, stat);
    }

    public String getTableName (){

        return NOMBRE_TABLA;
    }
}
