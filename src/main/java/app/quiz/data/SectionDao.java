/*
 * Reads one section row from the secciones table, using SectionTable to open the database and to
 * check that the table exists.
 */
package app.quiz.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.Section;

public class SectionDao {
    private SectionTable sectionTable;

    public SectionDao(Context context) {
        this.sectionTable = new SectionTable(context);
    }

    /**
     * idSeccion and seccion must be present; idBloque is optional and stays at the default when
     * absent.
     */
    private Section readSection(Cursor cursorSection) {
        Section section = new Section();
        section.setId(cursorSection.getInt(cursorSection.getColumnIndexOrThrow("idSeccion")));
        section.setName(cursorSection.getString(cursorSection.getColumnIndexOrThrow("seccion")));
        if (cursorSection.getColumnIndex("idBloque") != -1) {
            section.setBlockId(cursorSection.getInt(cursorSection.getColumnIndexOrThrow("idBloque")));
        }
        return section;
    }

    /**
     * getSection queries secciones without making this check.
     */
    public boolean isSectionAvailable() {
        return sectionTable.tableExists();
    }

    /**
     * Returns a blank Section when no row has the id; if several rows match, the last one read
     * wins.
     */
    public Section getSection(int idSection) {
        Section section = new Section();
        SQLiteDatabase db = sectionTable.openDatabase();
        Cursor cursorSeccion = db.rawQuery("select * from secciones WHERE idSeccion=" + idSection, null);

        if (cursorSeccion.moveToFirst()) {
            do {
                section = readSection(cursorSeccion);
            } while (cursorSeccion.moveToNext());
        }

        cursorSeccion.close();
        db.close();

        return section;
    }

}
