/*
 * Keeps per-topic-test results in a statistics table whose name is set at construction. It has the
 * same LessonItem mapping and methods as TestStatsRepository, except that the test id lives in
 * idTemaTest. The shorter constructor uses the table names Temas, TemaTest and
 * TemaTest_Estadisticas. All SQL here is built from the stats table's name, and each method opens
 * and closes its own connection.
 */
package app.quiz.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.AdTest;
import app.model.LessonItem;
import app.model.QuizSession;
import app.ui3.AppSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TopicRepository {

    private TopicTable topics;
    private TopicTestTable tests;

    private TopicTestStatsTable stats;

    /**
     * Each name goes to its own helper, and settings reach only the topic table.
     */
    public TopicRepository(Context context,String topicTableName,
                           String topicTestTableName,
                           String statTableName,AppSettings settings) {

        topics = new TopicTable(context,topicTableName,settings);
        tests = new TopicTestTable(context,topicTestTableName);
        stats = new TopicTestStatsTable(context,statTableName);
    }

    public TopicRepository(Context context,AppSettings settings) {
        this(context,"Temas","TemaTest","TemaTest_Estadisticas",settings);
    }

    /**
     * The test id comes from idTemaTest. A missing preguntasFalladas column gives an empty string
     * rather than an exception.
     */
    private LessonItem readStatistic(Cursor c){
        LessonItem st = new LessonItem();
        st.setCount(c.getInt(c.getColumnIndexOrThrow("id")));
        st.setCode(c.getInt(c.getColumnIndexOrThrow("idTemaTest")));
        st.setIndex(c.getInt(c.getColumnIndexOrThrow("aciertos")));
        st.setTotal(c.getInt(c.getColumnIndexOrThrow("fallos")));
        st.setLabel(c.getString(c.getColumnIndexOrThrow("fecha")));
        String list = "";
        int index = c.getColumnIndex("preguntasFalladas");
        if(index != -1)
            list = c.getString(c.getColumnIndexOrThrow("preguntasFalladas"));
        st.setImage(list);
        return st;
    }

    /**
     * Inserts one row per item, and each insert uses its own connection.
     */
    public void saveAll(List<LessonItem> statistics) {
        for (int i = 0; i < statistics.size(); i++) {
            stats.insert(statistics.get(i));
        }
    }

    public void clearStatistics(){
        SQLiteDatabase db = stats.getReadableDatabase();
        // Deletes every row of whichever stats table was configured, not only the default one.
        db.execSQL("DELETE FROM " + stats.getTableName());
        db.close();
    }

    public boolean hasTable() {
        return stats.tableExists();
    }

    public List<LessonItem> getAllStatistics() {
        List<LessonItem> list = new ArrayList();
        SQLiteDatabase db = stats.openDatabase();
        Cursor c = db.rawQuery("select * from " +
                stats.getTableName() + " ORDER BY id", null);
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
        // NULL and empty failed lists are filtered out in SQL, so the split below always gets a
        // string.
        Cursor c = db.rawQuery( "select * from " +
                stats.getTableName() + " WHERE "+
                "preguntasFalladas<>'' "+
                " ORDER BY id", null);
        if (c.moveToFirst()) {
            do {
                String s = c.getString(c.getColumnIndexOrThrow("preguntasFalladas"));
                // Trimmed entries land in a set, so an id failed in several sessions appears once:
                // "4, 9" and "9" give 4 and 9.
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
            // The label holds the current date as dd/MM/yyyy text in the default locale.
            st.setLabel(new SimpleDateFormat("dd/MM/yyyy").format(new Date()).toString());
            // A session with zero correct and zero wrong answers is not inserted.
            if (st.getIndex() != 0 || st.getTotal() != 0)
                stats.insert(st);
        }
    }
}
