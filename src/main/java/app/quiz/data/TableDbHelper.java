/*
 * Base SQLiteOpenHelper for helpers that each work on one named table of a database file. onCreate
 * and onUpgrade are empty, so no schema is ever created or migrated, and any table used must
 * already be in the file. Subclasses pass their table name. The helper then answers whether that
 * table or one of its columns exists and hands out writable connections, which callers close
 * themselves.
 */
package app.quiz.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class TableDbHelper extends SQLiteOpenHelper {

    private String NOMBRE_TABLA = "";

    public List items = new ArrayList();

    public TableDbHelper(Context _contexto, String _nombreTabla) {
        // Version 1 with empty callbacks opens an existing file as it is. A file that does not
        // exist yet is created with no tables.
        super(_contexto, "temp_kakjdfiu_1lkjsdaf.mp3", null, 1);

        this.NOMBRE_TABLA = _nombreTabla;
    }

    public TableDbHelper(Context _contexto, String _nombreTabla, String _databaseName) {
        super(_contexto, _databaseName, null, 1);

        this.NOMBRE_TABLA = _nombreTabla;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean columnExists(final SQLiteDatabase db, String tableName, String columnName) {
       boolean result = false;
        try {
            final String query = " SELECT " + columnName + " FROM " + tableName;
            final Cursor cursor = db.rawQuery(query, null);
            // Selecting a missing column or table throws and gives false. Because rows are
            // counted, an existing column in an empty table also gives false.
            result = cursor.getCount() != 0;
            cursor.close();
        } catch (final Exception e) {
            result = false;
        }
        return result;
    }

    public boolean hasColumn(String columnName) {
        boolean hasColumn = false;

        SQLiteDatabase db = this.getWritableDatabase();

        hasColumn = columnExists(db, NOMBRE_TABLA, columnName);

        db.close();
        return hasColumn;
    }

    /** True when the table holds rows with an estado column, which a reset sets back to 0. */
    public boolean needsReset() {
        return hasColumn("estado");
    }

    public boolean hasState() {
        return hasColumn("estado");
    }

    public boolean tableExists() {
        boolean hasTables = false;

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            hasTables = checkTableExists(db, NOMBRE_TABLA);
        } catch (SQLiteException e) {
            //si falla la consulta se considera que la tabla existe
            System.out.println("Excepcion en existeTabla(): " + e);
            hasTables = true;
        }finally {
            if (db!=null) {
                db.close();
            }
        }

        return hasTables;
    }

    public boolean checkTableExists(final SQLiteDatabase db, String tableName) {
        boolean hasTables = false;
        // Names are compared in lowercase on both sides, so "Dictados" and "DICTADOS" match the
        // same table.
        final String query = " SELECT name FROM sqlite_master WHERE type='table' AND LOWER(name)=?;";
        final Cursor cursor = db.rawQuery(query, new String[]{tableName.toLowerCase()});
        try {
            hasTables = cursor.getCount() != 0;
        } catch (Exception e) {
            hasTables = false;
        } finally {
            cursor.close();
        }

        return hasTables;
    }

    public SQLiteDatabase openDatabase() {

        SQLiteDatabase db = this.getWritableDatabase();
        return db;
    }

}
