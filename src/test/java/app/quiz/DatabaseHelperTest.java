/*
 * Checks the database setup and the data classes against the seed copied from the app's assets.
 * Each case first calls prepare, which copies or refreshes both database files. exec and number
 * then open the first file directly to change or read rows beside the classes under test. Cases
 * cover a fresh install, a version change that recopies but keeps progress and settings, the
 * seed's consistency, data classes aimed at other tables, and a random draw that meets a topic
 * without tests.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.AdTest;
import app.model.Question;
import app.model.Topic;
import app.quiz.data.ConfigRepository;
import app.quiz.data.QuestionDao;
import app.quiz.data.TemaRepository;
import app.quiz.data.TestRepository;
import app.quiz.data.TopicDao;
import app.quiz.data.TopicRepository;
import app.quiz2.GridListener;
import app.quiz2.UserSettings;
import app.ui3.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * The first file's name, used by the raw helpers and passed to the data classes that take a
     * file name.
     */
    private static final String DB1 = "temp_kakjdfiu_1lkjsdaf.mp3";
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppSettings settings = new AppSettings();

    /**
     * Calling it again within a case runs the version check against what the previous call stored.
     */
    private DatabaseHelper prepare() {
        DatabaseHelper helper = new DatabaseHelper(context, new GridListener() {
            public void onStateSaved() {}
            public void onDatabaseRebuilt() {}
        }, settings);
        helper.prepare();
        return helper;
    }

    private void exec(String sql) {
        // Each helper opens and closes its own connection, so its writes are on disk before a data
        // class reads them.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(DB1).getPath(), null, 0);
        db.execSQL(sql);
        db.close();
    }

    private long number(String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(DB1).getPath(), null, 0);
        long value = DatabaseUtils.longForQuery(db, sql, null);
        db.close();
        return value;
    }

    private String version() {
        return new ConfigRepository(context).findByKey("versionBD").getValue();
    }

    @Test
    public void freshInstallCopiesBothDatabasesIntoAMissingFolder() {
        // File.delete removes only an empty folder, so the next assert makes sure setup really
        // starts without it.
        File folder = new File(context.getFilesDir().getParentFile(), "databases");
        folder.delete();
        assertFalse(folder.exists());
        // True means a copy was made; both files then exist and the stored version equals the
        // settings' version.
        assertTrue(prepare().isDatabaseMissing());
        assertTrue(new File(folder, DB1).exists());
        assertTrue(new File(folder, "temp_kakjdfiu_2lkjsdaf.mp3").exists());
        assertEquals("" + settings.getDatabaseInfo().getVersion(), version());
    }

    @Test
    public void versionChangeRecopiesButKeepsProgress() {
        prepare();
        // Progress and a setting are written, and an asset text is changed, so kept data can be
        // told from recopied data.
        new TemaRepository(context, settings).setTestState(1, 21);
        exec("UPDATE Temas SET estado=1 WHERE idTema=1");
        new ConfigRepository(context).save("ordenarPreguntas", "yes");
        exec("UPDATE Temas SET tema='stale' WHERE idTema=2");

        // Same version: nothing is copied.
        assertFalse(prepare().isDatabaseMissing());
        assertEquals("stale", new TopicDao(context, settings).findById(2).getName());

        // Another version: the assets come back, the progress stays.
        new ConfigRepository(context).save("versionBD", "0");
        assertFalse(prepare().isDatabaseMissing());
        TopicDao topics = new TopicDao(context, settings);
        assertEquals("El cuerpo humano", topics.findById(2).getName());
        assertEquals(1, topics.findById(1).getStatus());
        assertEquals(21, ((AdTest) new TemaRepository(context, settings).getTestsByTemaId(1).get(0)).getStatus());
        assertEquals("yes", new ConfigRepository(context).findByKey("ordenarPreguntas").getValue());
        // A key never set before stays unset, so its reader's default applies (sound on).
        assertTrue(new UserSettings(context).isSoundEnabled());
        assertEquals("" + settings.getDatabaseInfo().getVersion(), version());
    }

    /**
     * Each of sections 1 to 4 has several topics. Each topic has as many tests as its count, and
     * each test has as many questions as it declares, read with the topic's game type.
     */
    @Test
    public void seedServesEverySectionTopicAndTest() {
        prepare();
        TopicDao topics = new TopicDao(context, settings);
        TemaRepository tests = new TemaRepository(context, settings);
        QuestionDao questions = new QuestionDao(context, settings);
        for (int section = 1; section <= 4; section++) {
            List<Topic> found = topics.findBySection(section);
            assertTrue(found.size() > 1);
            for (Topic topic : found) {
                List<AdTest> topicTests = tests.getTestsByTemaId(topic.getId());
                assertEquals(topic.getTestCount(), topicTests.size());
                for (AdTest test : topicTests)
                    assertEquals(test.getQuestionCount().intValue(), questions.findByTopicTest(test, topic.getGameType()).size());
            }
        }
        assertTrue(topics.findForGame().size() > 1);
        // Texts are read back through the package-keyed decoding.
        Question first = (Question) questions.findByTopicTest(tests.getTestsByTemaId(1).get(0), 11).get(0);
        assertEquals("¿Cuál de estos animales es un mamífero?", first.getStatement());
        assertEquals("Delfín", first.getDescription());
        // Topic 5's first test, read with game type 12, answers with "gato".
        Question word = (Question) questions.findByTopicTest(tests.getTestsByTemaId(5).get(0), 12).get(0);
        assertEquals("gato", word.getDescription());
    }

    /** Each data class given another table reads and writes that table, by the row's own key. */
    @Test
    public void dataClassesKeepToTheTableTheyAreGiven() {
        prepare();
        // updateAnswered(1, 1) must set the flag on row id 1 of Repaso, not of the class's usual
        // table.
        exec("CREATE TABLE Repaso (idPregunta INTEGER, pregunta_acertada INTEGER)");
        exec("INSERT INTO Repaso VALUES (1, 0)");
        new QuestionDao(context, DB1, "Repaso", settings).updateAnswered(1, 1);
        assertEquals(1, number("SELECT pregunta_acertada FROM Repaso"));

        exec("CREATE TABLE Temas2 AS SELECT * FROM Temas");
        // findGameType returns 12 only if it reads Temas2 by the question's topic id.
        exec("UPDATE Temas2 SET tipoJuego=12 WHERE idTema=1");
        Question question = new Question();
        question.setTopicId(1);
        assertEquals(12, new TopicDao(context, "Temas2", settings).findGameType(question));

        exec("CREATE TABLE Estadisticas2 AS SELECT * FROM TemaTest_Estadisticas");
        exec("INSERT INTO Estadisticas2 (idTemaTest, aciertos, fallos, preguntasFalladas) VALUES (1, 2, 1, '5')");
        // The one statistics row lists question "5", so the set holds just that string.
        assertEquals(Collections.singleton("5"),
                new TopicRepository(context, "Temas", "TemaTest", "Estadisticas2", settings).getFailedQuestions());

        // The first test's relation id is the second test's id.
        exec("CREATE TABLE Test2 (idTest INTEGER, idRelacion INTEGER, estado INTEGER)");
        exec("INSERT INTO Test2 VALUES (1, 2, 0), (2, 1, 0)");
        TestRepository tests = new TestRepository(context, settings, "Test2");
        // Keyed on idTest, row 1 becomes 2; keyed on idRelacion, row 2 would change and row 1
        // would stay 0.
        tests.updateState(tests.getAll().get(0), 2);
        assertEquals(2, number("SELECT estado FROM Test2 WHERE idTest=1"));
    }

    /** A chosen topic with no tests yet (count 0) draws nothing and lets the draw end. */
    @Test
    public void topicWithoutTestsEndsTheDraw() throws InterruptedException {
        prepare();
        // Topic 14 has no tests, so both of the two tests drawn over topics 1 and 14 can only come
        // from topic 1.
        exec("INSERT INTO Temas (idTema, tema, idSeccion) VALUES (14, 'Nuevo', 1)");
        List<AdTest> drawn = new ArrayList<>();
        // On its own thread, so that a draw that never ends fails the case instead of the run.
        Thread draw = new Thread(() -> drawn.addAll(new TemaRepository(context, settings).selectRandomTests("1, 14", 2)));
        draw.setDaemon(true);
        draw.start();
        // Waits at most 20 s, then checks the list as it stands; the daemon flag lets the JVM exit
        // past a thread still drawing.
        draw.join(20000);
        assertEquals(2, drawn.size());
    }
}
