/*
 * Wraps TableDbHelper for a topic table and runs the bulk estado updates on it; the table name
 * defaults to Temas.
 */
package app.quiz.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.model.Topic;
import app.ui3.AppSettings;

import java.util.List;

public class TopicTable extends TableDbHelper {

    private String tableName;
    private AppSettings settings;


    public TopicTable(Context context, String tableName, AppSettings settings) {
        super(context, tableName);
        this.tableName = tableName;
        this.settings = settings;
    }

    public TopicTable(Context context, AppSettings settings) {
        this(context, "Temas", settings);
    }

    /**
     * Runs one UPDATE per topic on a single open database, setting estado from each topic's own
     * status by idTema; an empty list just opens and closes the database.
     */
    public void updateStatuses(List topics) {
        SQLiteDatabase db = openDatabase();
        for (Topic topic : (List<Topic>) topics) {
            db.execSQL("UPDATE " + tableName + " set estado=" + topic.getStatus() + " WHERE idTema=" + topic.getId());
        }
        db.close();
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * Sets estado to 0 on every row, after which findStarted finds no topics.
     */
    public void resetStatus() {
        SQLiteDatabase db = openDatabase();
        db.execSQL("UPDATE " + tableName + " set estado=0 ");
        db.close();
    }
}
