/*
 * Reads and updates topic rows in a SQLite table, mapping each row to a Topic through readTopic,
 * which fills optional fields only when their columns exist. Each query opens the database through
 * TopicTable and closes the cursor and the database before returning. Whether numeroTest exists is
 * checked once in the constructor, and when it does, findForGame and findBySection keep only
 * topics with at least one test. The settings decide ordering by idTema and which game types
 * findForGame lists.
 */
package app.quiz.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.Question;
import app.model.Topic;
import app.ui3.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicDao {

    private TopicTable topicTable;
    private AppSettings settings;
    /**
     * Not refreshed later, so it reflects the table as it was when this DAO was built.
     */
    private boolean onlyWithTests;


    public TopicDao(Context context, String tableName, AppSettings settings) {
        this.topicTable = new TopicTable(context, tableName, settings);
        this.settings = settings;
        this.onlyWithTests = hasTestNumber();
    }

    public TopicDao(Context context, AppSettings settings) {
        this(context, "Temas", settings);
    }


    /**
     * idTema and tema are required; a Topic keeps its defaults for each optional column the table
     * lacks.
     */
    private Topic readTopic(Cursor cursor) {
        Topic topic = new Topic();
        topic.setId(cursor.getInt(cursor.getColumnIndexOrThrow("idTema")));
        topic.setName(cursor.getString(cursor.getColumnIndexOrThrow("tema")));

        if (cursor.getColumnIndex("numeroTest") != -1) {
            topic.setTestCount(cursor.getInt(cursor.getColumnIndexOrThrow("numeroTest")));
        }
        if (cursor.getColumnIndex("estado") != -1) {
            topic.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("estado")));
        }
        if (cursor.getColumnIndex("carpeta") != -1) {
            topic.setFolder(cursor.getString(cursor.getColumnIndexOrThrow("carpeta")));
        }
        if (cursor.getColumnIndex("idBloque") != -1) {
            topic.setBlockId(cursor.getInt(cursor.getColumnIndexOrThrow("idBloque")));
        }
        if (cursor.getColumnIndex("iconoTema") != -1) {
            topic.setIcon(cursor.getString(cursor.getColumnIndexOrThrow("iconoTema")));
        }
        if (cursor.getColumnIndex("tipoJuego") != -1) {
            topic.setGameType(cursor.getInt(cursor.getColumnIndexOrThrow("tipoJuego")));
        }
        if (cursor.getColumnIndex("idSeccion") != -1) {
            topic.setSectionId(cursor.getInt(cursor.getColumnIndexOrThrow("idSeccion")));
        }
        return topic;
    }


    /**
     * A null status is concatenated as the word null, so estado becomes SQL NULL and that row then
     * drops out of findStarted, whose estado<>0 test is not true for NULL.
     */
    public void updateStatus(Topic topic, Integer status) {
        SQLiteDatabase db = topicTable.openDatabase();
        db.execSQL("UPDATE " + topicTable.getTableName() + " set estado=" + status + " WHERE idTema=" + topic.getId());
        db.close();
    }

    /**
     * Delegates to TopicTable, which writes each topic's own status while holding one database
     * open.
     */
    public void updateStatuses(List topics) {
        topicTable.updateStatuses(topics);
    }

    public boolean hasStatus() {
        return topicTable.hasColumn("estado");
    }

    public boolean hasTestNumber() {
        return topicTable.hasColumn("numeroTest");
    }

    public boolean hasGameType() {
        return topicTable.hasColumn("tipoJuego");
    }

    /**
     * Checks that the topic table exists, using the same TableDbHelper check that SectionDao uses
     * for secciones.
     */
    public boolean hasSections() {
        return topicTable.tableExists();
    }

    /**
     * Returns the tipoJuego of the question's topic, or -1 when no row has that idTema; with
     * duplicate rows the last one read wins.
     */
    public int findGameType(Question question) {
        int result = -1;

        SQLiteDatabase db = topicTable.openDatabase();
        Cursor cursorTema = db.rawQuery("SELECT tipoJuego FROM " + topicTable.getTableName() + " WHERE idTema=" + question.getIdTema(), null);

        if (cursorTema.moveToFirst()) {
            do {
                if (cursorTema.getColumnIndex("tipoJuego") != -1) {
                    result = cursorTema.getInt(cursorTema.getColumnIndexOrThrow("tipoJuego"));
                }
            } while (cursorTema.moveToNext());
        }

        cursorTema.close();
        db.close();

        return result;
    }

    /**
     * Lists topics whose estado is not 0; each Topic carries only its id and status, not its name
     * or other fields.
     */
    public List findStarted() {
        List topics = new ArrayList();

        SQLiteDatabase db = topicTable.openDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + topicTable.getTableName() + " where estado<>0", null);

        if (cursor.moveToFirst()) {
            do {
                Topic topic = new Topic();
                topic.setId(cursor.getInt(cursor.getColumnIndexOrThrow("idTema")));
                if (cursor.getColumnIndex("estado") != -1) {
                    topic.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("estado")));
                }

                topics.add(topic);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return topics;
    }

    public List findForGame() {
        List topics = new ArrayList();

        SQLiteDatabase db = topicTable.openDatabase();
        String sql = "select * from " + topicTable.getTableName();
        // For app type 13 the query becomes WHERE tipoJuego in (26); any other type gets in
        // (-1,9,10,11,14,41,42). The closing parenthesis is appended after either branch.
        if (settings.getAppConfig().getAppType() == 13) {
            sql += " WHERE " + "tipoJuego" + " in (" + 26;
        } else {
            sql += " WHERE " + "tipoJuego" + " in (" + "-1,9,10,11,14,41,42";
        }
        sql += ")" + " ";
        // Extends the WHERE clause so only topics with at least one test remain.
        if (onlyWithTests) {
            sql += " AND numeroTest>0 ";
        }

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            do {
                Topic topic = this.readTopic(cursor);
                topics.add(topic);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return topics;
    }

    /**
     * Keys every topic from findAll by its id; if two rows share an id, the later one in findAll's
     * order replaces the earlier.
     */
    public Map findMapById() {
        Map topics = new HashMap();
        List l = findAll();
        for (Topic topic : (List<Topic>) l) {
            topics.put(topic.getId(), topic);
        }
        return topics;
    }

    /**
     * Returns a blank Topic when idTema matches no row, and the last matching row otherwise.
     */
    public Topic findById(int idTema) {
        Topic topic = new Topic();
        SQLiteDatabase db = topicTable.openDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + topicTable.getTableName() + " WHERE idTema=" + idTema, null);

        if (cursor.moveToFirst()) {
            do {
                topic = readTopic(cursor);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return topic;
    }

    public List findAll() {
        List topics = new ArrayList();

        SQLiteDatabase db = topicTable.openDatabase();
        String sql = "SELECT * FROM " + topicTable.getTableName();

        // Without this setting, rows come back in whatever order SQLite returns them.
        if (settings.isSortTopicsById()) {
            sql += "  ORDER BY " + topicTable.getTableName() + ".idTema ASC";
        }

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            do {
                Topic topic = readTopic(cursor);
                topics.add(topic);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return topics;
    }

    /**
     * ids must be a comma-separated list such as "2,5", spliced directly into the IN clause.
     */
    public List findByIds(String ids) {
        List topics = new ArrayList();

        SQLiteDatabase db = topicTable.openDatabase();
        String sql = "SELECT * FROM " + topicTable.getTableName() + " where idTema in (" + ids + ") ";
        if (settings.isSortTopicsById()) {
            sql += "  ORDER BY " + topicTable.getTableName() + ".idTema ASC";
        }
        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            do {
                Topic topic = readTopic(cursor);
                topics.add(topic);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return topics;
    }

    public List findBySection(int idSection) {
        List topics = new ArrayList();

        SQLiteDatabase db = topicTable.openDatabase();
        String sql = "SELECT * FROM " + topicTable.getTableName() + " WHERE " + topicTable.getTableName() + ".idSeccion=" + idSection;
        // The numeroTest filter is added before the ORDER BY so the clauses stay in valid SQL
        // order.
        if (onlyWithTests) {
            sql += " AND numeroTest>0 ";
        }
        if (settings.isSortTopicsById()) {
            sql += "  ORDER BY " + topicTable.getTableName() + ".idTema ASC";
        }
        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            do {
                Topic topic = readTopic(cursor);
                topics.add(topic);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return topics;
    }


    /**
     * Loads every started topic through findStarted and checks that the list is non-empty, so the
     * result is true once any topic has a non-zero estado.
     */
    public boolean hasActiveTopics() {
        List topics = findStarted();
        return topics.size() > 0;
    }

}
