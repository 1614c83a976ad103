/*
 * Reads and writes exam result rows, reusing LessonItem as the record with the same
 * field-to-column mapping as ExamStatsDbHelper. recordResult builds a row from a finished
 * QuizSession and the player's level. saveAll and deleteAll bulk-load or wipe the table, getAll
 * returns rows in id order, and getMissedQuestions merges every stored list of missed questions.
 * Each call opens and closes its own connection.
 */
package app.quiz.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.LessonItem;
import app.model.PlayerProgress;
import app.model.QuizSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExamStatsRepository {

    private ExamStatsDbHelper dbHelper;

    public ExamStatsRepository (Context _contexto){

        dbHelper = new ExamStatsDbHelper(_contexto);
    }

    private LessonItem leer(Cursor object) {

        LessonItem stat = new LessonItem();

        // count holds the row id, and the other fields mirror the insert mapping.
        stat.setCount(object.getInt(object.getColumnIndexOrThrow("id")));
        stat.setCode(object.getInt(object.getColumnIndexOrThrow("idExamen")));
        stat.setIndex(object.getInt(object.getColumnIndexOrThrow("aciertos")));
        stat.setTotal(object.getInt(object.getColumnIndexOrThrow("fallos")));
        stat.setLabel(object.getString(object.getColumnIndexOrThrow("fecha")));

        // A table without preguntasFalladas gives -1 here, so image becomes an empty string
        // instead of the read failing.
        int indexPreguntasFalladas = object.getColumnIndex("preguntasFalladas");
        if (indexPreguntasFalladas==-1){
            stat.setImage("");
        }else{
            stat.setImage(object.getString(indexPreguntasFalladas));
        }

        return stat;

    }

    public void saveAll (List<LessonItem> stats){

        // Each item is inserted on its own connection with no enclosing transaction, so a failure
        // partway leaves the earlier rows written.
        for (int i=0; i<stats.size(); i++)
            dbHelper.insert(stats.get(i));
    }

    public void deleteAll (){

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        final String insert = "DELETE FROM ExamenesReales_Estadisticas";

        db.execSQL(insert);
        db.close();
    }

    public boolean hasTable() {

        return dbHelper.tableExists();
    }

    public List<LessonItem> getAll() {

        List<LessonItem> resultados = new ArrayList<LessonItem>();

        SQLiteDatabase db = dbHelper.openDatabase();

        String select = "select * from ExamenesReales_Estadisticas ORDER BY id";

        Cursor cursor = db.rawQuery(select, null);

        if (cursor.moveToFirst()){

            do {
                resultados.add(leer(cursor));

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return resultados;
    }

    public Set<String> getMissedQuestions(){

        Set<String> missed = new HashSet<>();

        SQLiteDatabase db = dbHelper.openDatabase();

        String select = "select * from ExamenesReales_Estadisticas WHERE preguntasFalladas<>''  ORDER BY id";

        Cursor cursor = db.rawQuery(select, null);

        String missedString;
        if (cursor.moveToFirst()){

            do {
                missedString =  cursor.getString(cursor.getColumnIndexOrThrow("preguntasFalladas"));
                // Each stored value is a comma-separated list. For example, " 3, 7" and "7,9" give
                // the set {3, 7, 9}, because spaces are trimmed and duplicates collapse.
                for (String s : missedString.split(",")) {
                    missed.add(s.trim());
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return missed;

    }

    public void recordResult(PlayerProgress playerProgress, QuizSession quizSession) {

        if (quizSession != null) {

            LessonItem stat = new LessonItem();
            stat.setCode(playerProgress.getLevel());
            stat.setIndex(quizSession.countCorrect());
            stat.setTotal(quizSession.countWrong());
            stat.setImage(quizSession.getMarksText());
            // The date is stored as dd/MM/yyyy text in the fecha column.
            stat.setLabel(new SimpleDateFormat("dd/MM/yyyy").format(new Date()).toString());

            // A session with neither correct nor wrong answers is not recorded, and a null session
            // records nothing.
            if ((stat.getIndex() != 0) || (stat.getTotal()!=0)) {
                dbHelper.insert(stat);
            }
        }
    }



}
