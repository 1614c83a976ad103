/*
 * Reads quiz questions from a SQLite table into Question objects and writes back the per-question
 * answered flag. Every query method opens its own database through the NamedTable, passes each
 * cursor row to mapQuestion, then closes the cursor and the database before returning. mapQuestion
 * reads the columns every table must have with getColumnIndexOrThrow and checks each optional
 * column first, so the same code serves tables that lack some columns. Most text values pass
 * through the PackageStringDecoder before they reach the Question, while ids, flags and other
 * numbers are read as plain integers.
 */
package app.quiz.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.AdTest;
import app.model.PlayerProgress;
import app.model.Question;
import app.ui3.AppSettings;
import app.ui3.PackageStringDecoder;

import java.util.ArrayList;
import java.util.List;

public class QuestionDao {
    /**
     * Supplies both the database to open and the table name spliced into every SQL string, so one
     * DAO instance works on one table.
     */
    private NamedTable table;
    /**
     * Applied to text columns as they are mapped; imagen2 is stored without it, and respuesta is
     * compared as a raw letter before any decoding.
     */
    private PackageStringDecoder formatter;
    /**
     * Read on each mapped row for the shuffle-answers option.
     */
    private AppSettings settings;

    public QuestionDao(Context context, String databaseName, String tableName, AppSettings settings) {
        this.table = new NamedTable(context, databaseName, tableName);
        this.formatter = new PackageStringDecoder(context);
        this.settings = settings;
    }

    public QuestionDao(Context context, AppSettings settings) {
        // Uses the default database file and the Preguntas table.
        this(context, "temp_kakjdfiu_2lkjsdaf.mp3", "Preguntas", settings);
    }


    /**
     * Maps a row as game type 11, which is in the shuffle list in mapQuestion, so every query
     * except findByTopicTest shuffles choices whenever the shuffle-answers setting is on.
     */
    private Question readQuestion(Cursor cursor) {
        return mapQuestion(cursor, 11);
    }

    /**
     * Builds one Question from the cursor's current row; the caller positions the cursor and keeps
     * it open. idPregunta, pregunta, the four respuesta columns and respuesta must exist or
     * getColumnIndexOrThrow throws IllegalArgumentException; any other column is read only when
     * present, so a missing one leaves that field at the Question's default.
     */
    private Question mapQuestion(Cursor cursorQuestion, int idJuego) {
        Question question = new Question();
        question.setIdentifier(cursorQuestion.getInt(cursorQuestion.getColumnIndexOrThrow("idPregunta")));
        question.setStatement(formatter.decode(cursorQuestion.getString(cursorQuestion.getColumnIndexOrThrow("pregunta"))));

        if (cursorQuestion.getColumnIndex("pregunta2") != -1) {
            question.setLabel(formatter.decode(cursorQuestion.getString(cursorQuestion.getColumnIndexOrThrow("pregunta2"))));
        }
        if (cursorQuestion.getColumnIndex("audio") != -1) {
            question.setSource(formatter.decode(cursorQuestion.getString(cursorQuestion.getColumnIndexOrThrow("audio"))));
        }
        String choiceA = formatter.decode(cursorQuestion.getString(cursorQuestion.getColumnIndexOrThrow("respuestaA")));
        String choiceB = formatter.decode(cursorQuestion.getString(cursorQuestion.getColumnIndexOrThrow("respuestaB")));
        String choiceC = formatter.decode(cursorQuestion.getString(cursorQuestion.getColumnIndexOrThrow("respuestaC")));
        String choiceD = formatter.decode(cursorQuestion.getString(cursorQuestion.getColumnIndexOrThrow("respuestaD")));
        question.setAltChoice(choiceA);
        question.setAltChoiceTwo(choiceB);
        question.setAltChoiceThree(choiceC);
        question.setAltChoiceFour(choiceD);

        // The stored answer is either the letter of one of the choices or the answer text itself
        String correctAnswer = cursorQuestion.getString(cursorQuestion.getColumnIndexOrThrow("respuesta"));
        // Letters match case-insensitively against the raw stored value: a row with respuesta "B"
        // gets the already decoded choiceB as its answer, while any other value is decoded on its
        // own.
        if (correctAnswer.toLowerCase().equals("a")) {
            question.setDescription(choiceA);
        } else if (correctAnswer.toLowerCase().equals("b")) {
            question.setDescription(choiceB);
        } else if (correctAnswer.toLowerCase().equals("c")) {
            question.setDescription(choiceC);
        } else if (correctAnswer.toLowerCase().equals("d")) {
            question.setDescription(choiceD);
        } else {
            String description = formatter.decode(correctAnswer);
            question.setDescription(description);
        }
        // Only these game types follow the shuffle setting
        if (idJuego == 9 || idJuego == 10 ||
                idJuego == 11 || idJuego == 21 || idJuego == -1) {
            // Runs after the four choices and the answer text are set and before the per-choice
            // images are read; with idJuego 9 the shuffle-answers option decides, while idJuego 14
            // always passes false.
            question.shuffleChoices(settings.getTestOptions().isShuffleAnswers());
        } else {
            question.shuffleChoices(false);
        }
        if (cursorQuestion.getColumnIndex("imagen") != -1) {
            question.setCategory(formatter.decode(cursorQuestion.getString(cursorQuestion.getColumnIndexOrThrow("imagen"))));
        }
        if (cursorQuestion.getColumnIndex("numFichero") != -1) {
            question.setLevel(cursorQuestion.getInt(cursorQuestion.getColumnIndexOrThrow("numFichero")));
        }
        if (cursorQuestion.getColumnIndex("explicacion") != -1) {
            question.setTag(formatter.decode(cursorQuestion.getString(cursorQuestion.getColumnIndexOrThrow("explicacion"))));
        }
        if (cursorQuestion.getColumnIndex("pregunta2") != -1) {
            question.setLabel(formatter.decode(cursorQuestion.getString(cursorQuestion.getColumnIndexOrThrow("pregunta2"))));
        }
        if (cursorQuestion.getColumnIndex("imagen2") != -1) {
            question.setSubject(cursorQuestion.getString(cursorQuestion.getColumnIndexOrThrow("imagen2")));
        }
        if (cursorQuestion.getColumnIndex("imagenA") != -1) {
            question.setChoice1(formatter.decode(cursorQuestion.getString(cursorQuestion.getColumnIndexOrThrow("imagenA"))));
        }
        if (cursorQuestion.getColumnIndex("imagenB") != -1) {
            question.setChoice2(formatter.decode(cursorQuestion.getString(cursorQuestion.getColumnIndexOrThrow("imagenB"))));
        }
        if (cursorQuestion.getColumnIndex("imagenC") != -1) {
            question.setChoice3(formatter.decode(cursorQuestion.getString(cursorQuestion.getColumnIndexOrThrow("imagenC"))));
        }
        if (cursorQuestion.getColumnIndex("imagenD") != -1) {
            question.setChoice4(formatter.decode(cursorQuestion.getString(cursorQuestion.getColumnIndexOrThrow("imagenD"))));
        }
        if (cursorQuestion.getColumnIndex("idTipoTest") != -1) {
            question.setTestTypeId(cursorQuestion.getInt(cursorQuestion.getColumnIndexOrThrow("idTipoTest")));
        }
        // Prefers idTest and falls back to test; if neither column exists the test id is not set.
        String TEST_COL = "idTest";
        if (cursorQuestion.getColumnIndex(TEST_COL) == -1) {
            TEST_COL = "test";
            if (cursorQuestion.getColumnIndex(TEST_COL) != -1) {
                question.setTestId(cursorQuestion.getInt(cursorQuestion.getColumnIndexOrThrow(TEST_COL)));
            }
        } else {
            question.setTestId(cursorQuestion.getInt(cursorQuestion.getColumnIndexOrThrow(TEST_COL)));
        }
        // Same fallback for the topic: idTema first, then tema.
        String TEMA_COL = "idTema";
        if (cursorQuestion.getColumnIndex(TEMA_COL) == -1) {
            TEMA_COL = "tema";
            if (cursorQuestion.getColumnIndex(TEMA_COL) != -1) {
                question.setTopicId(cursorQuestion.getInt(cursorQuestion.getColumnIndexOrThrow(TEMA_COL)));
            }
        } else {
            question.setTopicId(cursorQuestion.getInt(cursorQuestion.getColumnIndexOrThrow(TEMA_COL)));
        }
        if (cursorQuestion.getColumnIndex("temaTest") != -1) {
            question.setTopicTest(cursorQuestion.getInt(cursorQuestion.getColumnIndexOrThrow("temaTest")));
        }
        if (cursorQuestion.getColumnIndex("examenReal") != -1) {
            question.setRealExamId(cursorQuestion.getInt(cursorQuestion.getColumnIndexOrThrow("examenReal")));
        }
        if (cursorQuestion.getColumnIndex("idBloque") != -1) {
            question.setBlockId(cursorQuestion.getInt(cursorQuestion.getColumnIndexOrThrow("idBloque")));
        }
        if (cursorQuestion.getColumnIndex("idSupuestoMemoria") != -1) {
            question.setMemoryCaseId(cursorQuestion.getInt(cursorQuestion.getColumnIndexOrThrow("idSupuestoMemoria")));
        }
        if (cursorQuestion.getColumnIndex("punto") != -1) {
            question.setTimeLimit(cursorQuestion.getInt(cursorQuestion.getColumnIndexOrThrow("punto")));
        }
        // Any non-zero pregunta_acertada, for example 2, counts as answered; only 0 means
        // unanswered.
        if (cursorQuestion.getColumnIndex("pregunta_acertada") != -1) {
            if (cursorQuestion.getInt(cursorQuestion.getColumnIndexOrThrow("pregunta_acertada")) == 0) {
                question.setAnswered(false);
            } else {
                question.setAnswered(true);
            }
        }
        return question;
    }

    /**
     * Reports whether the table has the pregunta_acertada column at all, not whether any question
     * has been answered; updateAnswered needs that column.
     */
    public boolean isAnswered() {
        return table.hasColumn("pregunta_acertada");
    }


    /**
     * ids is spliced verbatim into the IN list, so it must be a comma-separated list such as
     * "3,7,12". There is no ORDER BY, and ids with no matching row are simply absent from the
     * result.
     */
    public List findByIds(String ids) {
        List questions = new ArrayList();

        SQLiteDatabase db = table.openDatabase();
        Cursor cursorQuestion = db.rawQuery("SELECT * FROM " + table.getTableName() +
                " WHERE idPregunta in (" + ids + ")", null);


        if (cursorQuestion.moveToFirst()) {
            do {
                Question question = readQuestion(cursorQuestion);
                questions.add(question);
            } while (cursorQuestion.moveToNext());
        }

        // The cursor is closed before the database that produced it; every query method here keeps
        // this order.
        cursorQuestion.close();
        db.close();
        return questions;
    }

    /**
     * Matches examenReal against the examinee's level; questions come back with the highest
     * idPregunta first.
     */
    public List findByExam(PlayerProgress examinee) {
        List questions = new ArrayList();

        SQLiteDatabase db = table.openDatabase();
        Cursor cursorQuestion = db.rawQuery("SELECT * FROM " + table.getTableName() +
                " WHERE examenReal=" + examinee.getLevel() + " ORDER BY idPregunta DESC", null);

        if (cursorQuestion.moveToFirst()) {
            do {
                Question question = readQuestion(cursorQuestion);
                questions.add(question);
            } while (cursorQuestion.moveToNext());
        }

        cursorQuestion.close();
        db.close();
        return questions;
    }

    /**
     * Same filter as findByIds, with results ordered from highest to lowest idPregunta.
     */
    public List findByIdsDesc(String ids) {
        List questions = new ArrayList();

        SQLiteDatabase db = table.openDatabase();
        String sql = "SELECT * FROM " + table.getTableName() +
                " WHERE idPregunta IN (" + ids + ") ORDER BY idPregunta DESC";

        // The StringBuffer only rebuilds the same string, so the query text is exactly sql.
        Cursor cursorQuestion = db.rawQuery(new StringBuffer().append(sql).toString(), null);

        if (cursorQuestion.moveToFirst()) {
            do {
                Question question = readQuestion(cursorQuestion);
                questions.add(question);
            } while (cursorQuestion.moveToNext());
        }

        cursorQuestion.close();
        db.close();
        return questions;
    }

    /**
     * Filters on a column named test, so unlike mapQuestion it has no idTest fallback and needs
     * that exact column.
     */
    public List findByTest(int test) {
        List questions = new ArrayList();

        SQLiteDatabase db = table.openDatabase();
        String sql = "SELECT * FROM " + table.getTableName() +
                " WHERE test=" + test + " ORDER BY idPregunta DESC";

        Cursor cursorQuestion = db.rawQuery(new StringBuffer().append(sql).toString(), null);

        if (cursorQuestion.moveToFirst()) {
            do {
                Question question = readQuestion(cursorQuestion);
                questions.add(question);
            } while (cursorQuestion.moveToNext());
        }

        cursorQuestion.close();
        db.close();
        return questions;
    }

    /**
     * Selects the questions whose tema and temaTest equal the test's topic and test ids, lowest
     * idPregunta first. It maps with the caller's gameType instead of 11, so gameType 14 keeps the
     * stored choice order while -1 follows the shuffle setting.
     */
    public List findByTopicTest(AdTest test, int gameType) {
        List questions = new ArrayList();

        SQLiteDatabase db = table.openDatabase();
        String sql = "SELECT * FROM " + table.getTableName() + " WHERE "
                + "tema=" + test.getTopicId() + " AND temaTest=" + test.getTestId() + " ORDER BY idPregunta ASC";

        Cursor cursorQuestion = db.rawQuery(new StringBuffer().append(sql).toString(), null);

        if (cursorQuestion.moveToFirst()) {
            do {
                Question question = mapQuestion(cursorQuestion, gameType);
                questions.add(question);
            } while (cursorQuestion.moveToNext());
        }

        cursorQuestion.close();
        db.close();
        return questions;
    }


    /**
     * Counts every row by building a SELECT * cursor and reading its size; an empty table gives 0.
     */
    public int countQuestions() {

        SQLiteDatabase db = table.openDatabase();
        Cursor cursorQuestion = db.rawQuery("SELECT * FROM " + table.getTableName(), null);

        int total = cursorQuestion.getCount();
        cursorQuestion.close();
        db.close();
        return total;
    }

    /**
     * Writes value into pregunta_acertada for one question; mapQuestion later reads 0 as
     * unanswered and any other value as answered. An id with no row changes nothing.
     */
    public void updateAnswered(int idQuestion, int value) {
        SQLiteDatabase db = table.openDatabase();
        db.execSQL("UPDATE " + table.getTableName() + " set pregunta_acertada=" + value + " WHERE idPregunta=" + idQuestion);
        db.close();
    }

}
