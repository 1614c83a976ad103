/*
 * Reads the ExamenesReales table into PlayerProgress objects and routes writes to RealExamTable.
 * Reads open and close their own connection here, while setState and updateAll delegate to the
 * table class. readExam and RealExamTable.updateAll use the same column mapping in opposite
 * directions: idExamen to level, estado to score and activo to enabled.
 */
package app.quiz.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.PlayerProgress;

import java.util.ArrayList;
import java.util.List;

public class RealExamRepository {

    private RealExamTable exams;

    public RealExamRepository(Context context){
        exams = new RealExamTable(context);
    }

    private PlayerProgress readExam(Cursor c){
        PlayerProgress exam = new PlayerProgress();
        exam.setLevel(c.getInt(c.getColumnIndexOrThrow("idExamen")));
        exam.setLabel(c.getString(c.getColumnIndexOrThrow("examenReal")));
        exam.setCount(c.getInt(c.getColumnIndexOrThrow("numeroPreguntas")));
        exam.setScore(c.getInt(c.getColumnIndexOrThrow("estado")));
        // Only an activo value of exactly 1 enables the exam; 0, 2 or any other value leaves it
        // disabled.
        int enabled = c.getInt(c.getColumnIndexOrThrow("activo"));
        if(enabled == 1)
            exam.setEnabled(true);
        else
            exam.setEnabled(false);
        return exam;
    }

    public void setState(PlayerProgress exam, Integer state) {
        exams.updateState(exam.getLevel(), state);
    }

    public void updateAll(List<PlayerProgress> realExams){
        exams.updateAll(realExams);
    }

    public boolean hasStateColumn(){
        return exams.hasColumn("estado");
    }

    public boolean hasTable(){
        return exams.tableExists();
    }

    /**
     * Keeps the last row read for the code; with no match a fresh PlayerProgress comes back, not
     * null.
     */
    public PlayerProgress getExam(int code) {
        PlayerProgress exam = new PlayerProgress();
        SQLiteDatabase db = exams.openDatabase();
        Cursor c = db.rawQuery( "select * from ExamenesReales WHERE idExamen="+code, null);
        if (c.moveToFirst()) {
            do {
                exam =  readExam(c);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return exam;
    }

    public List<PlayerProgress> getActiveExams() {
        List<PlayerProgress> list = new ArrayList<>();
        SQLiteDatabase db = exams.openDatabase();
        // Selects by nonzero estado only and does not check activo, so a disabled exam with a
        // state still appears.
        Cursor c = db.rawQuery( "SELECT * FROM ExamenesReales where estado<>0",null);
        if (c.moveToFirst()) {
            do {
                list.add(readExam(c));
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return list;
    }

    /**
     * Zeroes estado on every row, which leaves getActiveExams empty; activo is left as it was.
     */
    public void resetStates() {
        SQLiteDatabase db = exams.openDatabase();
        db.execSQL("UPDATE ExamenesReales "+
                "set estado=0 ");
        db.close();
    }
}
