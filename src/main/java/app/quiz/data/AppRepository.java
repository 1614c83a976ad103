/*
 * Loads rows of the App_eluniversodeandroid table as AppIcon objects. Every query opens a
 * connection through AppDbHelper, maps each cursor row with leer, and closes the cursor and the
 * connection before returning, so no state is held between calls. findByRoute yields one icon,
 * while findOthers and findByGroup yield lists sorted by group, then orden, then nombre.
 */
package app.quiz.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.AppIcon;

import java.util.ArrayList;
import java.util.List;

public class AppRepository {

    private AppDbHelper dbHelper;

    private Context contexto;

    public AppRepository(Context _contexto) {

        dbHelper = new AppDbHelper(_contexto);

        contexto = _contexto;
    }

    /**
     * Reads the current row by column name. The cursor must already sit on a row, and if any of
     * the eight columns is absent, getColumnIndexOrThrow throws IllegalArgumentException.
     */
    private AppIcon leer(Cursor object) {

        AppIcon app = new AppIcon();

        app.setPosition(object.getInt(object.getColumnIndexOrThrow("idApp")));
        app.setName(object.getString(object.getColumnIndexOrThrow("nombre")));
        app.setLabel(object.getString(object.getColumnIndexOrThrow("app")));
        app.setImage(object.getString(object.getColumnIndexOrThrow("rutaVersionPago")));
        app.setButtonColor(object.getString(object.getColumnIndexOrThrow("bottonColor")));
        app.setOrder(object.getInt(object.getColumnIndexOrThrow("orden")));
        app.setFileNameOverride(object.getString(object.getColumnIndexOrThrow("nombreIcono")));
        app.setSize(object.getInt(object.getColumnIndexOrThrow("numGrupo")));

        return app;
    }

    public AppIcon findByRoute(String route){

        // With no matching row, this blank AppIcon is returned rather than null. With several
        // matches the loop overwrites app, so the last row read wins.
        AppIcon app = new AppIcon();

        SQLiteDatabase db = dbHelper.openDatabase();

        final String select = "SELECT * FROM App_eluniversodeandroid WHERE rutaVersionPago=? ";

        Cursor cursor = db.rawQuery(select, new String[]{String.valueOf(route)});

        if (cursor.moveToFirst()) {
            do {
                app = leer(cursor);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return app;
    }

    public List<AppIcon> findOthers(String actual) {

        List<AppIcon> appsAgenda = new ArrayList<AppIcon>();


        SQLiteDatabase db = dbHelper.openDatabase();


        // Rows whose app column equals actual are left out. For example, passing one label lists
        // every other app.
        final String select = "SELECT * FROM App_eluniversodeandroid WHERE app!=? ORDER BY App_eluniversodeandroid.numGrupo ASC, App_eluniversodeandroid.orden, App_eluniversodeandroid.nombre";

        Cursor cursor = db.rawQuery(select, new String[]{String.valueOf(actual)});

        if (cursor.moveToFirst()) {
            do {

                appsAgenda.add(leer(cursor));

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return appsAgenda;
    }

    public List<AppIcon> findByGroup(int grupo) {

        List<AppIcon> appsAgenda = new ArrayList<AppIcon>();


        SQLiteDatabase db = dbHelper.openDatabase();


        // grupo is an int written straight into the SQL. LIMIT 5 keeps at most the first five
        // icons after sorting, and a group with no rows gives an empty list.
        final String select = "SELECT * FROM App_eluniversodeandroid WHERE numGrupo==" + grupo + " ORDER BY App_eluniversodeandroid.numGrupo ASC, App_eluniversodeandroid.orden, App_eluniversodeandroid.nombre  LIMIT 5";

        Cursor cursor = db.rawQuery(select, null);

        if (cursor.moveToFirst()) {
            do {

                appsAgenda.add(leer(cursor));

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return appsAgenda;
    }
}
