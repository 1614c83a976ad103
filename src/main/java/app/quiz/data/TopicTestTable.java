/*
 * Updates the estado column of a topic-test table, TemaTest by default, either for one row matched
 * by idTemaTest, for a list of tests, or for all rows.
 */
package app.quiz.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.model.AdTest;

import java.util.List;

public class TopicTestTable extends TableDbHelper {

    private String tableName;

    public TopicTestTable(Context context) {
        this(context, "TemaTest");
    }

    public TopicTestTable(Context context, String tableName) {
        super(context, tableName);
        this.tableName = tableName;
    }

    public void updateStatus(int idTestTopic, Integer status) {
        SQLiteDatabase db = openDatabase();
        db.execSQL("UPDATE " + tableName + " set estado=" + status + " WHERE idTemaTest=" + idTestTopic);
        db.close();
    }

    /**
     * Matches each test by its idTema and idTest pair rather than by idTemaTest, and also sets
     * activo to 1 on every matched row.
     */
    public void updateStatuses(List testTopics) {
        SQLiteDatabase db = openDatabase();
        for (AdTest test : (List<AdTest>) testTopics) {
            db.execSQL("UPDATE " + tableName + " set " +
                    "estado=" + test.getStatus() +
                    ",activo=1" +
                    " WHERE idTema=" + test.getTopicId() + " and idTest=" + test.getTestId());
        }
        db.close();
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * Clears estado to 0 on all rows but leaves activo as it is.
     */
    public void resetStatus() {
        SQLiteDatabase db = openDatabase();
        db.execSQL("UPDATE " + tableName + " set estado=0 ");
        db.close();
    }
}
