/*
 * Runs the exam screens under Robolectric on a fixed 360x640 portrait screen, with the asset
 * databases prepared before each test. The first test goes from the topic picker through
 * CargarInterstitialActivity into the exam, checks the scoring and follows the hand-over to
 * RespuestasActivity. Other tests start the exam straight from intents: one runs out of time, one
 * is handed its question list. A last test shows the picker refusing an empty choice. The helpers
 * close the exam's opening dialog, build row views and find the button for a chosen answer.
 */
package exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ListAdapter;

import com.base.testEducaAprende.testPrimaria.R;
import com.base.testEducaAprende.testPrimaria.activity.CargarInterstitialActivity;
import com.base.testEducaAprende.testPrimaria.activity.EligeTemaSimularExamenActivity;
import com.base.testEducaAprende.testPrimaria.activity.RespuestasActivity;
import com.base.testEducaAprende.testPrimaria.activity.SimularExamenListadoActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.model.AdTest;
import app.model.ExamResult;
import app.model.Question;
import app.model.QuizSession;
import app.quiz.DatabaseHelper;
import app.quiz.data.ConfigRepository;
import app.quiz.data.TemaRepository;
import app.quiz2.GridListener;
import app.res.IdRes;
import app.util.LayoutFactory;

/** The simulated exam: topic picker, timed exam, scoring and the hand-over to the review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-hdpi")
public class ExamFlowTest {
    /**
     * The application context that every repository and intent here is built on.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each one starts with prepared databases and no state left by
     * earlier tests.
     */
    @Before
    public void copyDatabases() {
        new DatabaseHelper(context, new GridListener() {
            public void onStateSaved() { }
            public void onDatabaseRebuilt() { }
        }, LayoutFactory.create()).prepare();
    }

    /** Screens are started from a background thread: wait for the intent. */
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        // Unlike Screens.nextStarted, this does not run the main looper; it polls for up to 100
        // rounds of 20 ms, about 2 seconds. The null result after that is what
        // pickerWithNoTopicShowsItsNoticeAndStays relies on.
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(20);
        }
        return null;
    }

    /** Closes the dialog the activity added last over its content. */
    private static void closeLastDialog(Activity activity) {
        // The dialogs are added as the last child of the content frame, so this closes the newest
        // one through its dialogButton.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).findViewById(R.id.dialogButton).performClick();
    }

    /**
     * Passes no view to reuse, so every call builds a fresh view for that position.
     */
    private static View row(ListActivity activity, int position) {
        return activity.getListAdapter().getView(position, null, activity.getListView());
    }

    /**
     * Returns the button whose choice equals answer; a match on choice 2 gives answerButtonC.
     * getChoices() must have at least four entries, and a missing answer fails the test.
     */
    private static int buttonFor(Question question, String answer) {
        int[] ids = {IdRes.answerButtonA, IdRes.answerButtonB, IdRes.answerButtonC, IdRes.answerButtonD};
        for (int i = 0; i < 4; i++) {
            if (answer.equals(question.getChoices()[i])) return ids[i];
        }
        throw new AssertionError("no button shows " + answer);
    }

    /**
     * Takes getDescription() as the right answer and returns the first non-null choice that
     * differs from it.
     */
    private static String wrongChoice(Question question) {
        for (String choice : question.getChoices()) {
            if (choice != null && !choice.equals(question.getDescription())) return choice;
        }
        throw new AssertionError();
    }

    /**
     * Every exam opens with a dialog, which is closed before any answer is given.
     */
    private SimularExamenListadoActivity startExam(Intent intent) {
        SimularExamenListadoActivity exam = Robolectric.buildActivity(SimularExamenListadoActivity.class, intent).setup().get();
        closeLastDialog(exam);
        return exam;
    }

    @Test
    public void examOverTwoTopicsEndedByTheButtonGoesToTheReview() throws Exception {
        EligeTemaSimularExamenActivity picker = Robolectric.buildActivity(EligeTemaSimularExamenActivity.class).setup().get();
        // One click on the select-all box leaves no topic ticked, as
        // pickerWithNoTopicShowsItsNoticeAndStays shows, so only topics 1 and 2 end up chosen.
        picker.findViewById(R.id.selectAllCheckBox).performClick();
        for (int i = 0; i < picker.getListAdapter().getCount(); i++) {
            Integer topic = ((app.model.Topic) picker.getListAdapter().getItem(i)).getId();
            if (topic == 1 || topic == 2) ((CheckBox) row(picker, i).findViewById(R.id.checkBox)).performClick();
        }
        picker.findViewById(R.id.playLayout).performClick();
        Intent intent = nextScreen(picker);
        assertEquals(CargarInterstitialActivity.class.getName(), intent.getComponent().getClassName());
        // The redirect screen gets the exam's class as the serializable extra "claseDestino" and
        // starts it once it is built.
        assertEquals(SimularExamenListadoActivity.class, intent.getSerializableExtra("claseDestino"));

        Activity redirect = Robolectric.buildActivity(CargarInterstitialActivity.class, intent).setup().get();
        SimularExamenListadoActivity exam = startExam(nextScreen(redirect));
        ListAdapter questions = exam.getListAdapter();
        int total = questions.getCount();
        // At least four questions are needed: three are answered below, and at least one more must
        // stay untouched.
        assertTrue(total >= 4);
        // Every question drawn must belong to a test of topic 1 or 2.
        Set<Integer> allowed = questionIdsOfTopics(1, 2);
        for (int i = 0; i < total; i++) {
            assertTrue(allowed.contains(((Question) questions.getItem(i)).getIdentifier()));
        }

        Question right = (Question) questions.getItem(0);
        Question wrong = (Question) questions.getItem(1);
        Question cleared = (Question) questions.getItem(2);
        row(exam, 0).findViewById(buttonFor(right, right.getDescription())).performClick();
        row(exam, 1).findViewById(buttonFor(wrong, wrongChoice(wrong))).performClick();
        View clearedButton = row(exam, 2).findViewById(buttonFor(cleared, cleared.getDescription()));
        clearedButton.performClick();
        // The second click on the same answer clears it, so only the first two rows count as
        // answered.
        clearedButton.performClick();
        assertEquals(2, exam.getExam().getAnswerCount());

        exam.findViewById(IdRes.endButton).performClick();
        QuizSession session = exam.getExam();
        assertTrue(session.isFinished());
        List results = session.getQuestions();
        assertEquals(total, results.size());
        // Result codes: 0 is right, 1 is wrong and 2 is blank. The cleared question counts as
        // blank, with an empty string as its answer.
        assertEquals(0, ((ExamResult) results.get(0)).getResult());
        assertEquals(1, ((ExamResult) results.get(1)).getResult());
        for (int i = 2; i < total; i++) assertEquals(2, ((ExamResult) results.get(i)).getResult());
        assertEquals("", ((ExamResult) results.get(2)).getUserAnswer());
        // Each right answer adds one and a wrong one takes away 1/choices of a question. With 4
        // choices and 10 questions that is (1 - 0.25) * 100 / 10 = 7.5, compared with the parsed
        // percent text within 0.01.
        double expected = (1 - 1.0 / wrong.countChoices()) * 100 / total;
        assertEquals(expected, Double.parseDouble(session.getPercentText()), 0.01);

        // Closing the result dialog starts the review with the "examen" session, and the exam
        // itself finishes.
        closeLastDialog(exam);
        Intent review = nextScreen(exam);
        assertEquals(RespuestasActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(total, ((QuizSession) review.getSerializableExtra("examen")).getQuestions().size());
        assertTrue(exam.isFinishing());
        RespuestasActivity answers = Robolectric.buildActivity(RespuestasActivity.class, review).setup().get();
        assertFalse(answers.isFinishing());
    }

    @Test
    public void examThatRunsOutOfTimeIsScoredWithItsBlanks() throws Exception {
        // With "Configuracion_tiempo" set to "1" the exam has not ended after 58 seconds but has
        // after 62, so the limit falls between them.
        new ConfigRepository(context).save("Configuracion_tiempo", "1");
        Intent intent = new Intent(context, SimularExamenListadoActivity.class);
        // Starts the exam straight from the extras it reads, with no picker and no redirect.
        intent.putExtra("listadoIdentificadoresTemas", "1");
        intent.putExtra("seccion", 101);
        intent.putExtra("modoTest", 100);
        SimularExamenListadoActivity exam = startExam(intent);
        Question first = (Question) exam.getListAdapter().getItem(0);
        row(exam, 0).findViewById(buttonFor(first, wrongChoice(first))).performClick();

        // Robolectric never tells the chronometer that its window is shown; Android does.
        ((Chronometer) exam.findViewById(IdRes.chronometer)).dispatchWindowVisibilityChanged(View.VISIBLE);
        // idleFor moves the looper's clock forward and runs whatever falls due, so the chronometer
        // ticks without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertFalse(exam.getExam().isFinished());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        QuizSession session = exam.getExam();
        assertTrue(session.isFinished());
        List results = session.getQuestions();
        assertEquals(1, ((ExamResult) results.get(0)).getResult());
        // The last question was never answered, so it is scored blank.
        assertEquals(2, ((ExamResult) results.get(results.size() - 1)).getResult());
        // A wrong answer costs points: with nothing right the score stays at 0, never below.
        assertEquals("0.0", session.getPercentText());
    }

    /** Handed its questions and test with no section (a valid null elsewhere), the exam runs to its end. */
    @Test
    public void examGivenItsQuestionsWithoutASectionRunsToItsEnd() {
        // This first exam only draws a question list for topic 1, which the second one is then
        // handed.
        ListAdapter drawn = startExam(new Intent(context, SimularExamenListadoActivity.class)
                .putExtra("listadoIdentificadoresTemas", "1").putExtra("seccion", 101).putExtra("modoTest", 100)).getListAdapter();
        ArrayList<Object> questions = new ArrayList<>();
        for (int i = 0; i < drawn.getCount(); i++) questions.add(drawn.getItem(i));
        QuizSession session = new QuizSession("", "", 60);
        // The session's total is set to the number of questions handed in.
        session.setTotal(questions.size());
        SimularExamenListadoActivity exam = startExam(new Intent(context, SimularExamenListadoActivity.class)
                .putExtra("listaPreguntas", questions).putExtra("examen", session).putExtra("modoTest", 100)
                .putExtra("testSeleccionado", new TemaRepository(context, LayoutFactory.create()).getTestsByTemaId(1).get(0)));
        // The exam shows exactly the questions it was handed and draws none of its own.
        assertEquals(questions.size(), exam.getListAdapter().getCount());
        exam.findViewById(IdRes.endButton).performClick();
        assertTrue(exam.getExam().isFinished());
    }

    @Test
    public void pickerWithNoTopicShowsItsNoticeAndStays() throws Exception {
        EligeTemaSimularExamenActivity picker = Robolectric.buildActivity(EligeTemaSimularExamenActivity.class).setup().get();
        picker.findViewById(R.id.selectAllCheckBox).performClick();
        // With no topic ticked, play shows an alert. nextScreen then finds no started screen
        // within its 2 seconds, and the picker stays open.
        picker.findViewById(R.id.playLayout).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(nextScreen(picker));
        assertFalse(picker.isFinishing());
    }

    /**
     * Collects the ids from each test's comma-separated getQuestionIds(), so "3, 7,12" gives 3, 7
     * and 12. An empty entry, as a trailing comma would leave, makes Integer.valueOf throw
     * NumberFormatException.
     */
    private Set<Integer> questionIdsOfTopics(int... topics) {
        Set<Integer> ids = new HashSet<>();
        for (int topic : topics) {
            for (AdTest test : new TemaRepository(context, LayoutFactory.create()).getTestsByTemaId(topic)) {
                for (String id : test.getQuestionIds().split(",")) ids.add(Integer.valueOf(id.trim()));
            }
        }
        return ids;
    }
}
