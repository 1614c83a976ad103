/*
 * Stores and reads per-test results in Test_Estadisticas, mapping each row to a LessonItem whose
 * generic fields carry the result: code is the test id, index the correct count, total the wrong
 * count, label the date and image the failed-question list. recordResult builds such an item from
 * a finished QuizSession and saves it through TestStatsTable, which also backs saveAll.
 * getFailedQuestions merges the failed lists of all rows into one set.
 */
package app.quiz.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.AdTest;
import app.model.LessonItem;
import app.model.QuizSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TestStatsRepository {

    private TestStatsTable stats;

    public TestStatsRepository(Context context) {
        stats = new TestStatsTable(context);
    }

    private LessonItem readStatistic(Cursor c){
        LessonItem st = new LessonItem();
        st.setCount(c.getInt(c.getColumnIndexOrThrow("id")));
        st.setCode(c.getInt(c.getColumnIndexOrThrow("idRelacion")));
        st.setIndex(c.getInt(c.getColumnIndexOrThrow("aciertos")));
        st.setTotal(c.getInt(c.getColumnIndexOrThrow("fallos")));
        st.setLabel(c.getString(c.getColumnIndexOrThrow("fecha")));
        String list = "";
        int index = c.getColumnIndex("preguntasFalladas");
        // A table without preguntasFalladas yields an empty string instead of an exception.
        if(index != -1)
            list = c.getString(c.getColumnIndexOrThrow("preguntasFalladas"));
        st.setImage(list);
        return st;
    }

    /**
     * Each item goes through save separately, so every row opens and closes its own connection.
     */
    public void saveAll(List<LessonItem> statistics) {
        for (int i = 0; i < statistics.size(); i++) {
            stats.save(statistics.get(i));
        }
    }

    public void clearStatistics(){
        SQLiteDatabase db = stats.getReadableDatabase();
        db.execSQL("DELETE FROM Test_Estadisticas");
        db.close();
    }

    public boolean hasTable() {
        return stats.tableExists();
    }

    public List<LessonItem> getAllStatistics() {
        List<LessonItem> list = new ArrayList<>();
        SQLiteDatabase db = stats.openDatabase();
        Cursor c = db.rawQuery("select * from Test_Estadisticas ORDER BY id", null);
        if (c.moveToFirst()) {
            do {
                list.add(readStatistic(c));
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return list;
    }

    public Set<String> getFailedQuestions() {
        Set<String> failed = new HashSet<>();
        SQLiteDatabase db = stats.openDatabase();
        // Rows with an empty or NULL preguntasFalladas fail the WHERE clause, so split below never
        // sees null.
        Cursor c = db.rawQuery("select * from Test_Estadisticas " +
                "WHERE preguntasFalladas<>'' "+
                "ORDER BY id", null);
        if (c.moveToFirst()) {
            do {
                String s = c.getString(c.getColumnIndexOrThrow("preguntasFalladas"));
                // Entries are comma-split, trimmed and put into a set, so "12, 15" and "15,3"
                // merge to 12, 15 and 3.
                for(String f:s.split(","))
                    failed.add(f.trim());
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return failed;
    }

    public void recordResult(AdTest test, QuizSession quiz) {
        if (quiz != null) {
            LessonItem st = new LessonItem();
            st.setCode(test.getId());
            st.setIndex(quiz.countCorrect());
            st.setTotal(quiz.countWrong());
            st.setImage(quiz.getMarksText());
            st.setLabel(new SimpleDateFormat("dd/MM/yyyy").format(new Date()).toString());
            // A null quiz stores nothing, and a session with neither a correct nor a wrong answer
            // is not saved.
            if (st.getIndex() != 0 || st.getTotal() != 0)
                stats.save(st);
        }
    }
}
