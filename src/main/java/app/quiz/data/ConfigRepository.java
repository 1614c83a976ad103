/*
 * Keeps string settings as key/value rows in the Configuracion table through ConfigDbHelper. Reads
 * go through findByKey, which hands back a blank KeyValueHolder when the table or the key is
 * missing. save looks the key up first to choose between insert and update, and saveAll runs save
 * for each map entry. getAll gathers a fixed set of twelve keys into a map, so a key that is not
 * stored maps to the value of a blank holder. Each operation opens and closes its own connection.
 * insert and update print exceptions to standard output instead of throwing them.
 */
package app.quiz.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.KeyValueHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConfigRepository {

    private ConfigDbHelper dbHelper;

    public ConfigRepository(Context contexto) {

        dbHelper = new ConfigDbHelper(contexto);
    }


    /**
     * Copies the clave and valor columns of the current row. Both columns must exist, or
     * getColumnIndexOrThrow throws.
     */
    private KeyValueHolder leer(Cursor object) {

        KeyValueHolder keyValue = new KeyValueHolder();
        keyValue.setKey(object.getString(object.getColumnIndexOrThrow("clave")));
        keyValue.setValue(object.getString(object.getColumnIndexOrThrow("valor")));

        return keyValue;
    }


    /**
     * Each entry goes through save, so each key costs one lookup plus one insert or update, each
     * on its own connection. A key without a value (never set) stays absent.
     */
    public void saveAll(Map<String, String> keyValues) {
        Iterator entries = keyValues.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();

            if (value != null) save(key, value);
        }
    }

    public void insert(String key, String value) {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            final String insert = "INSERT INTO Configuracion (clave,valor) values (?,?) ";

            // String.valueOf turns a null key or value into the text "null", not SQL NULL.
            db.execSQL(insert, new Object[]{String.valueOf(key), String.valueOf(value)});
            db.close();
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }


    public KeyValueHolder findByKey(String key) {
        KeyValueHolder keyValue = new KeyValueHolder();

        // Without the table, the blank holder is returned at once, so callers see a missing table
        // and a missing key the same way.
        if (hasTable()) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            final String select = "SELECT * FROM Configuracion WHERE clave=?";
            // Query errors are ignored here. The connection is still closed below, and the holder
            // built so far is returned.
            try {
                Cursor cursor = db.rawQuery(select, new String[]{String.valueOf(key)});

                // If several rows share the key, the loop keeps the last one read.
                if (cursor.moveToFirst()) {
                    do {
                        keyValue = leer(cursor);
                    } while (cursor.moveToNext());
                }

                cursor.close();
            } catch (Exception e) {

            }
            db.close();
        }

        return keyValue;
    }

    public Map<String, String> getAll() {
        Map<String, String> configuration = new HashMap<>();


        // Each key is a separate findByKey call, so every key pays for its own table check and its
        // own query connection.
        String key = "ordenarPreguntas";
        configuration.put(key, findByKey(key).getValue());

        key = "numeroPreguntas";
        configuration.put(key, findByKey(key).getValue());

        key = "Configuracion_tiempo";
        configuration.put(key, findByKey(key).getValue());

        key = "version_completa";
        configuration.put(key, findByKey(key).getValue());

        key = "modoContestarSimularExamen";
        configuration.put(key, findByKey(key).getValue());

        key = "tamano_textos";
        configuration.put(key, findByKey(key).getValue());

        key = "Configuracion_reproducirSonido";
        configuration.put(key, findByKey(key).getValue());

        key = "idioma";
        configuration.put(key, findByKey(key).getValue());

        key = "mayusculasMinusculas";
        configuration.put(key, findByKey(key).getValue());

        key = "visualizacionesInstrucciones";
        configuration.put(key, findByKey(key).getValue());

        key = "miPuntuacionEnLeaderBoard";
        configuration.put(key, findByKey(key).getValue());

        key = "visualizacionesMensajePuntuaciones";
        configuration.put(key, findByKey(key).getValue());


        return configuration;
    }

    public boolean hasTable() {

        return dbHelper.tableExists();
    }

    public void save(String key, String value) {
                KeyValueHolder keyValueHolder = findByKey(key);
        if (keyValueHolder.getValue() == null) { //si no existe lo insertamos
            insert(key, value);
        } else {                                 //si ya existia se actualiza su valor
            update(key, value);
        }
    }

    public void update(String key, String value) {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            final String insert = "UPDATE Configuracion SET valor=? WHERE clave=?";

            // The bound values are ordered value then key, to match SET valor=? before WHERE
            // clave=?. An unknown key updates no rows and raises no error.
            db.execSQL(insert, new Object[]{String.valueOf(value), String.valueOf(key)});
            db.close();
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }
}
