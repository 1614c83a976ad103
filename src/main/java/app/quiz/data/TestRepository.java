/*
 * Reads test rows into AdTest objects from a table chosen at construction, "Test" by default,
 * through a TestTable helper. getAll returns every row ordered by idTest, and getActive returns
 * the rows whose estado is not 0. Both map rows with leer, which tolerates several optional
 * columns. updateState and replaceAll pass state changes on to TestTable's updateEstado and
 * updateEstados.
 */
package app.quiz.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.AdTest;
import app.ui3.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class TestRepository {

    private TestTable repository;

    public TestRepository(Context contexto, AppSettings settings) {

        this(contexto, settings, "Test");
    }

    public TestRepository(Context contexto, AppSettings settings, String nombreTabla) {
        repository = new TestTable(contexto, nombreTabla, settings);
    }

    private AdTest leer(Cursor object) {

        AdTest adTest = new AdTest();

        // testId is read from idTest in both branches, so id and testId differ only in tables that
        // have idRelacion.
        int indexIdRelacion = object.getColumnIndex("idRelacion");
        if (indexIdRelacion == -1) { //sin columna idRelacion se usa idTest
            adTest.setId(object.getInt(object.getColumnIndexOrThrow("idTest")));
        } else {
            adTest.setId(object.getInt(object.getColumnIndexOrThrow("idRelacion")));
        }

        adTest.setTestId(object.getInt(object.getColumnIndexOrThrow("idTest")));
        // estado is required, so a table without it makes getColumnIndexOrThrow throw.
        adTest.setState(object.getInt(object.getColumnIndexOrThrow("estado")));

        int index = object.getColumnIndex("idsPregunta");
        // idsPregunta and numeroPreguntas are optional, and when they are absent the AdTest keeps
        // the values it was built with.
        if (index != -1) { //exista idsPregunta
            adTest.setIdsPregunta(object.getString(object.getColumnIndexOrThrow("idsPregunta")));
        }
        index = object.getColumnIndex("numeroPreguntas");
        if (index != -1) { //exista 'numeroPreguntas'
            adTest.setNumeroPreguntas(object.getInt(object.getColumnIndexOrThrow("numeroPreguntas")));
        }

        int indexActivo = object.getColumnIndex("activo");
        // A missing activo column counts as active. Otherwise only the value 1 does, so 0 or 2
        // gives an inactive test.
        if ((indexActivo == -1) || (object.getInt(object.getColumnIndexOrThrow("activo")) == 1)) {
            adTest.setActive(true);
        } else {
            adTest.setActive(false);
        }


        return adTest;
    }


    public void updateState(AdTest adTest, Integer state) {
        repository.updateEstado(adTest.getTestId(), state);
    }

    public void replaceAll(List<AdTest> adTests) {
        repository.updateEstados(adTests);
    }

    public boolean hasState() {
        return repository.hasColumn("estado");
    }

    public boolean tableExists() {
        return repository.tableExists();
    }

    public List<AdTest> getAll() {

        List<AdTest> adTests = new ArrayList<AdTest>();

        SQLiteDatabase db = repository.openDatabase();

        // The table name goes directly into the SQL, since identifiers cannot be bound as
        // parameters.
        String select = "SELECT * FROM " + repository.getTableName() + " ORDER BY " + repository.getTableName() + ".idTest ASC";


        Cursor cursor = db.rawQuery(select, null);


        if (cursor.moveToFirst()) {
            do {

                adTests.add(leer(cursor));

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return adTests;

    }

    public List<AdTest> getActive() {

        List<AdTest> adTests = new ArrayList<AdTest>();

        SQLiteDatabase db = repository.openDatabase();

        // There is no ORDER BY here, unlike getAll, so active tests come back in whatever order
        // SQLite yields them.
        String select = "SELECT * FROM " + repository.getTableName() + " where estado<>0";

        Cursor cursor = db.rawQuery(select, null);


        if (cursor.moveToFirst()) {
            do {

                adTests.add(leer(cursor));

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return adTests;

    }

    public boolean hasTable() {
        return repository.tableExists();
    }
}
