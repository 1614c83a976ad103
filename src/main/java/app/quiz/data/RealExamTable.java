/*
 * Writes exam state back to ExamenesReales, matching rows by idExamen.
 */
package app.quiz.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.model.PlayerProgress;

import java.util.List;

public class RealExamTable extends TableDbHelper {

    public RealExamTable(Context context) {
        super(context, "ExamenesReales");
    }

    public void updateState(Integer examId, Integer state){
        SQLiteDatabase db = openDatabase();
        db.execSQL("UPDATE ExamenesReales "+
                "set estado="+state+
                " WHERE idExamen="+examId);
        db.close();
    }

    /**
     * One connection serves the whole list. Each exam writes its score to estado and its enabled
     * flag to activo, the reverse of RealExamRepository.readExam. An empty list opens and closes
     * the database without changes.
     */
    public void updateAll(List<PlayerProgress> list){
        SQLiteDatabase db = openDatabase();
        for(PlayerProgress exam:list) {
            int active = exam.getEnabledAsInt();
            db.execSQL("UPDATE ExamenesReales " +
                    "set estado=" + exam.getScore() + ","+
                    "activo="+active+" "+
                    "WHERE idExamen=" + exam.getLevel());
        }
        db.close();
    }
}
