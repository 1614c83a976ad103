/*
 * Drives the quiz game screen end to end under Robolectric: the databases are prepared, the topic
 * screen opens topic 1's first test, and the game it starts is answered by tapping its A-D
 * buttons. The main looper is stepped by hand throughout, because answers advance after a delay
 * and the topic screen starts the game from another thread. After play, the session's rows, score
 * and banner colour are checked. The result dialog is then closed, and the saved states are read
 * straight from the database file. The `test` field is set while opening from the topic screen and
 * read later by the state queries.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ids.ViewIds;
import app.model.AdTest;
import app.model.ExamResult;
import app.model.Question;
import app.model.QuizSession;
import app.quiz.DatabaseHelper;
import app.quiz.data.TemaRepository;
import app.quiz.data.TopicDao;
import app.quiz2.GridListener;
import app.res.ColorRes;
import app.res.RawResources;
import app.ui3.AppConstants;
import app.ui3.AppSettings;
import app.ui3.SoundManager;
import com.base.testEducaAprende.testPrimaria.activity.EligeTemaHorizontalConMenuLateralActivity;
import com.base.testEducaAprende.testPrimaria.activity.PreguntaActivity;
import com.base.testEducaAprende.testPrimaria.activity.RespuestasActivity;

/**
 * A multiple-choice test started from the topic screen, played to its end. The topic's first
 * test has three questions and the default pass mark of 60% needs two right answers.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppSettings settings = new AppSettings();
    /**
     * Set by startFromTopicScreen to topic 1's first test; state queries on its id need that call
     * to have run first in the same case.
     */
    private AdTest test;

    /**
     * Runs before every case because the delay is a static field shared by every game the run
     * starts.
     */
    @Before
    public void fastAdvance() {
        // The next question follows an answer after this many real milliseconds.
        AppConstants.delayMillis = 1;
    }

    /**
     * Plays right, skipped, then wrong-then-right, so only one answer counts out of three, below
     * the two needed, and the review lists every question.
     */
    @Test
    public void rightWrongAndBlankAnswersEndFailedAndOpenTheirReview() throws Exception {
        PreguntaActivity game = startFromTopicScreen();
        // Each question is kept before answering, because answering and advancing replace
        // currentQuestion.
        Question first = game.currentQuestion;
        // The description holds the right answer, so tapping its button answers correctly.
        answer(game, first.getDescription());
        next(game);

        Question second = game.currentQuestion;
        assertEquals(View.VISIBLE, game.navigationLayout.getVisibility());
        // Skipping passes a null view; 500 ms of looper time is then enough for the 1 ms advance
        // to the third question.
        game.onClickNoContestar(null);
        run(500);

        Question third = game.currentQuestion;
        assertEquals(View.VISIBLE, game.optionsLayout.getVisibility());
        // Takes the first choice unless it is the right one, and the second otherwise, so the
        // question needs at least two choices.
        String wrong = third.getChoices()[0].equals(third.getDescription()) ? third.getChoices()[1] : third.getChoices()[0];
        answer(game, wrong);
        // The shadow needs the pool itself, which is read from the sound manager's private field.
        assertTrue(shadowOf(soundPool(game)).wasResourcePlayed(RawResources.incorrect));
        // A right pick after a wrong one shows as right but is not counted.
        answer(game, third.getDescription());
        next(game);

        QuizSession exam = game.exam;
        assertTrue(exam.isFinished());
        assertEquals(1, exam.countCorrect());
        List<ExamResult> rows = exam.getQuestions();
        assertEquals(3, rows.size());
        // Result codes as the rows store them: 0 right, 2 blank, 1 wrong; the wrong row keeps the
        // first pick, not the later right one.
        assertRow(rows.get(0), 1, first.getDescription(), 0);
        assertRow(rows.get(1), 2, "", 2);
        assertRow(rows.get(2), 3, wrong, 1);
        // One point for the right answer, minus one over the choice count for the wrong one.
        double score = (1 - 1.0 / third.countChoices()) * 100 / 3;
        // Only the first four characters are compared, so rounding beyond them is not checked.
        assertEquals(String.valueOf(score).substring(0, 4), exam.getPercentText().substring(0, 4));
        assertEquals(color(game, ColorRes.failureBackground), bannerColor(game));

        Intent review = closeResult(game);
        // A failed run leaves 22 on the test row and 1 on its topic row.
        assertEquals(22, state("select estado from TemaTest where idTemaTest=" + test.getId()));
        assertEquals(1, state("select estado from Temas where idTema=1"));

        assertEquals(RespuestasActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("Los seres vivos - Test 1 -", review.getStringExtra("titulo"));
        RespuestasActivity answers = Robolectric.buildActivity(RespuestasActivity.class, review).setup().get();
        // The review list holds four entries for the three questions, and the first question's
        // statement is at position 0.
        assertEquals(4, answers.getListAdapter().getCount());
        assertEquals(first.getStatement(), ((ExamResult) answers.getListAdapter().getItem(0)).getText());
    }

    /**
     * Two right answers in a row give 2 of 3, which is 66.6% and at least 60%, so the game ends
     * before the third question.
     */
    @Test
    public void reachingThePassMarkEndsTheTestPassed() throws Exception {
        PreguntaActivity game = startFromTopicScreen();
        answer(game, game.currentQuestion.getDescription());
        next(game);
        answer(game, game.currentQuestion.getDescription());

        // The second right answer reaches the pass mark: the game ends at once, passed. The
        // passed banner's spinners repeat endlessly, which Robolectric's looper cannot idle
        // through, so nothing below waits on the looper.
        assertTrue(game.exam.isFinished());
        assertEquals(color(game, ColorRes.successBackground), bannerColor(game));
        // The passed banner's strip takes the full game height.
        assertEquals(game.getHeight(), ((ViewGroup) game.findViewById(app.res.ViewIds.gameLayout)).getChildAt(0).getLayoutParams().height);
        assertEquals("66.6", game.exam.getPercentText().substring(0, 4));
        // completeRound is called by hand, as in closeResult, and the dialog button is tapped with
        // no looper wait; 21 marks the passed run.
        game.completeRound();
        last(game.getWindow().getDecorView(), ViewIds.dialogButton).performClick();
        assertEquals(21, state("select estado from TemaTest where idTemaTest=" + test.getId()));
        Intent review = shadowOf(game).getNextStartedActivity();
        assertEquals(RespuestasActivity.class.getName(), review.getComponent().getClassName());
    }

    /** Handed its questions with no section (a valid null elsewhere), the test runs to its result. */
    @Test
    public void questionsGivenWithoutASectionArePlayedToTheResult() throws Exception {
        // A session built by hand with a 60 mark and a total of 3, so it passes the total check in
        // start.
        QuizSession exam = new QuizSession("Test", "", 60);
        exam.setTotal(3);
        PreguntaActivity game = start(new Intent(context, PreguntaActivity.class).putExtra("titulo", "Test")
                .putExtra("listaPreguntas", startFromTopicScreen().questionList).putExtra("examen", exam));
        answer(game, game.currentQuestion.getDescription());
        next(game);
        answer(game, game.currentQuestion.getDescription());
        assertTrue(game.exam.isFinished());
        game.completeRound();
        // Nothing waits on the looper, for the same reason as in the passed case.
        assertTrue(last(game.getWindow().getDecorView(), ViewIds.dialogButton).isShown());
    }

    /**
     * Rebuilds the databases, opens section 1's topic screen, asks it to open topic 1's first
     * test, and polls until the game's intent appears.
     */
    private PreguntaActivity startFromTopicScreen() throws Exception {
        new DatabaseHelper(context, new GridListener() {
            public void onStateSaved() {}
            public void onDatabaseRebuilt() {}
        }, settings).prepare();
        Intent intent = new Intent(context, EligeTemaHorizontalConMenuLateralActivity.class).putExtra("idSeccion", 1);
        EligeTemaHorizontalConMenuLateralActivity topics = Robolectric
                .buildActivity(EligeTemaHorizontalConMenuLateralActivity.class, intent).setup().get();
        test = new TemaRepository(context, settings).getTestsByTemaId(1).get(0);
        topics.openTest(test, new TopicDao(context, settings).findById(1));
        Intent next = null;
        // The topic screen starts the game from a background thread.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(topics).getNextStartedActivity();
        }
        // Fails here if the topic screen never started the game.
        assertNotNull(next);
        return start(next);
    }

    private PreguntaActivity start(Intent next) throws Exception {
        // setup takes the game through create, start and resume; window focus is then sent on its
        // own.
        ActivityController<PreguntaActivity> controller = Robolectric.buildActivity(PreguntaActivity.class, next).setup();
        controller.windowFocusChanged(true);
        PreguntaActivity game = controller.get();
        assertEquals(3, game.exam.getTotal());
        // Closes the opening dialog with its last button of that id, then gives the first question
        // 100 ms of looper time to show.
        last(game.getWindow().getDecorView(), ViewIds.dialogButton).performClick();
        run(100);
        return game;
    }

    /**
     * Ends a failed run's result. It checks that the game finishes and returns the intent the game
     * started for the review.
     */
    private Intent closeResult(PreguntaActivity game) throws Exception {
        // The banner calls completeRound after its third animation cycle; Robolectric stops an
        // endlessly repeating animation after the first, so the call is made here.
        game.completeRound();
        run(100);
        last(game.getWindow().getDecorView(), ViewIds.dialogButton).performClick();
        run(100);
        assertTrue(game.isFinishing());
        return shadowOf(game).getNextStartedActivity();
    }

    /** Taps the shown A-D button of the choice, as a user's tap reaches it. */
    private static void answer(PreguntaActivity game, String choice) {
        // The button order matches the question's own choice order, so a choice's index picks its
        // button.
        List<String> choices = java.util.Arrays.asList(game.currentQuestion.getChoices());
        int[] buttons = {app.resources.R_ViewIds.answerAButton, app.resources.R_ViewIds.answerBButton,
                app.resources.R_ViewIds.answerCButton, app.resources.R_ViewIds.answerDButton};
        // A choice not in the list gives index -1, which throws here instead of tapping a wrong
        // button.
        View button = game.findViewById(buttons[choices.indexOf(choice)]);
        // performClick would fire even on a hidden button, so visibility is asserted first.
        assertTrue(button.isShown());
        button.performClick();
    }

    /** Lets the answered question go; a question with an explanation waits for its popup. */
    private void next(PreguntaActivity game) throws Exception {
        run(100);
        // A non-empty tag means an explanation popup is open; a tap on the main layout closes it
        // before the advance.
        if (!game.currentQuestion.getTag().equals(""))
            game.mainLayout.performClick();
        run(1000);
    }

    /**
     * Moves the looper clock in 50 ms steps, with a 2 ms real sleep between them so real-time
     * delays also pass. 100 ms makes two steps, and anything under 50 still makes one.
     */
    private static void run(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void assertRow(ExamResult row, int number, String given, int result) {
        assertEquals(number, row.getNumber());
        assertEquals(given, row.getUserAnswer());
        assertEquals(result, row.getResult());
    }

    private int color(PreguntaActivity game, int id) {
        return game.getResources().getColor(id);
    }

    /** The result banner's first view is a strip in the pass or fail colour. */
    private static int bannerColor(PreguntaActivity game) {
        ViewGroup banner = game.findViewById(app.res.ViewIds.gameLayout);
        return ((ColorDrawable) banner.getChildAt(0).getBackground()).getColor();
    }

    /**
     * Opens the app's first database file directly and returns column 0 of the first row; a query
     * with no rows fails the case.
     */
    private int state(String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("temp_kakjdfiu_1lkjsdaf.mp3").getPath(), null, 0);
        try (Cursor cursor = db.rawQuery(sql, null)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getInt(0);
        } finally {
            db.close();
        }
    }

    /**
     * Reflection is needed because soundPool is a private field of SoundManager.
     */
    private static SoundPool soundPool(ExamActivity game) throws Exception {
        Field field = SoundManager.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return (SoundPool) field.get(game.soundManager);
    }

    /**
     * Searches depth-first, root included, and keeps the last match in child order, so a
     * later-added view with a reused id wins over an earlier one.
     */
    private static View last(View view, int id) {
        View found = view.getId() == id ? view : null;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = last(((ViewGroup) view).getChildAt(i), id);
                if (inner != null) found = inner;
            }
        return found;
    }
}
