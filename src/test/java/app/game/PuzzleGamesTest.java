/*
 * Plays the puzzle game screens end to end under Robolectric. start builds the intent extras a
 * topic screen would send, runs the activity through setup with window focus and taps the intro
 * dialog's button; tap, solve, drop, fill and submit then play as a user would, while
 * playMatchGame, longDivision and assertEnded check the session's wrong and right marks, answered
 * count, pass state and closing dialog. Time moves only when idle advances the main looper, so
 * every wait for a delayed board is explicit.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;

import com.base.testEducaAprende.testPrimaria.activity.OperacionMatematicaDivisionActivity;
import com.base.testEducaAprende.testPrimaria.activity.OperacionMatematicaMultiplicacionActivity;
import com.base.testEducaAprende.testPrimaria.activity.OperacionMatematicaSumaRestaActivity;
import com.base.testEducaAprende.testPrimaria.activity.RellenarPalabraActivity;

import app.model.DetailedGameLevel;
import app.model.Question;
import app.model.QuizSession;
import app.model.SelectableItem;
import app.model.Topic;

/**
 * Each game as the topic screen starts it: the first board gets a wrong answer before it is
 * solved, the second is solved right, which passes the test (one right answer needed of three).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class PuzzleGamesTest {

    /**
     * The games read different fields: the word tests put the word or missing letter in
     * description, and the maths tests use only the statement.
     */
    private static Question question(int id, String statement, String description, String label) {
        Question question = new Question();
        question.setIdentifier(id);
        question.setStatement(statement);
        question.setDescription(description);
        question.setLabel(label);
        return question;
    }

    private static <T extends ExamActivity> T start(Class<T> game, int gameType, Question... questions) {
        ArrayList<Question> list = new ArrayList<>(Arrays.asList(questions));
        QuizSession exam = new QuizSession("Test", "", 34);
        // The total equals the number of questions, so three boards make the whole exam and one
        // right answer of three is 33.33 percent.
        exam.setTotal(list.size());
        DetailedGameLevel level = new DetailedGameLevel();
        level.setTimeLimit(gameType);
        level.setDescription("");
        Topic topic = new Topic();
        topic.setId(1);
        topic.setName("Test");
        // The topic's game type is the code MapFactory links to this screen, from 12 to 18.
        topic.setGameType(gameType);
        // The extra keys are fixed strings that the game screens look up, so they must match
        // exactly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), game)
                .putExtra("listaPreguntas", list).putExtra("examen", exam).putExtra("seccion", 3)
                .putExtra("titulo", "Test").putExtra("fichaMapaSeleccionado", level)
                .putExtra("temaSeleccionado", topic);
        // Focus is given after setup, so anything the screen does on gaining focus has happened
        // before the dialog is tapped.
        T activity = Robolectric.buildActivity(game, intent).setup().windowFocusChanged(true).get();
        // Advancing 100 ms of main-looper time runs whatever is due before the dialog button is
        // looked up.
        idle(100);
        // The intro dialog: its button starts the first board.
        activity.findViewById(app.ids.ViewIds.dialogButton).performClick();
        idle(100);
        return activity;
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every message due within
        // that span, so delayed posts fire only when a test calls this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a tile that is right (or wrong) for the blinking slot. */
    private static void tap(MatchQuizActivity game, boolean right) {
        // getCurrentIndex names the slot waiting to be filled; its item's description is the
        // answer a tile must match, ignoring case.
        String expected = game.itemViews.get(game.layoutHelper.getCurrentIndex()).getDescription();
        for (SelectableItem tile : game.cellList) {
            // Only visible tiles are tried, so used or hidden tiles are not tapped again; the
            // first tile whose match equals right is clicked.
            if (tile.getView().getVisibility() == View.VISIBLE
                    && tile.getDescription().equalsIgnoreCase(expected) == right) {
                tile.getView().performClick();
                return;
            }
        }
        // Reached when no visible tile fits, for example when a wrong tile is asked for and only
        // right ones are left.
        fail("no tile for " + expected);
    }

    private static void solve(MatchQuizActivity game) {
        // -1 means no slot is left; each right tap has to move the index on, or this loop never
        // ends.
        while (game.layoutHelper.getCurrentIndex() != -1)
            tap(game, true);
    }

    /** The first board missed then solved, the second solved right: the game ends passed. */
    private static void playMatchGame(MatchQuizActivity game) {
        // Two wrong taps on board 1: question 1 is then wrong, and the marks text equals its id,
        // 101.
        tap(game, false);
        tap(game, false);
        assertTrue(game.exam.isWrong(1));
        // The count stays 1 after two misses, so a board counts as wrong once however many taps
        // miss.
        assertEquals(1, game.exam.countWrong());
        assertEquals("101", game.exam.getMarksText());
        solve(game);
        // Solving the board after a miss still leaves question 1 not correct.
        assertFalse(game.exam.isCorrect(1));
        // The next board follows one second after the last slot is filled.
        idle(1500);
        // 1500 ms covers the one-second delay with room to spare, so the second board is up and
        // two questions are answered.
        assertEquals(2, game.exam.getAnswered());
        solve(game);
        assertTrue(game.exam.isCorrect(2));
        assertEnded(game);
    }

    /** The result banner, then its dialog, whose button closes the game. */
    private static void assertEnded(ExamActivity game) {
        // Both hold once the last board is solved, before any animation or dialog.
        assertTrue(game.exam.isFinished());
        assertTrue(game.exam.hasPassed());
        // The banner's spinning rays call completeRound after three turns; Robolectric cannot
        // idle through its endless animations in reasonable time.
        assertTrue(game.gameLayout.getChildCount() > 0);
        // completeRound is called by hand in place of the banner's animation; the banner's
        // children are checked first so the test still fails when no banner was added.
        game.completeRound();
        // One board right of three.
        assertEquals("33.33", game.exam.getPercentText());
        View dialogButton = null;
        // Keeps the last match in depth-first order; if none is found, dialogButton stays null and
        // the next line throws.
        for (View button : dialogButton(game.getWindow().getDecorView(), new ArrayList<>()))
            dialogButton = button;
        assertTrue(dialogButton.isShown());
        dialogButton.performClick();
        // isFinishing shows that the button closed the game screen.
        assertTrue(game.isFinishing());
    }

    /**
     * Depth-first walk that adds each view with the dialog button id, a parent before its
     * children.
     */
    private static List<View> dialogButton(View view, List<View> found) {
        if (view.getId() == app.ids.ViewIds.dialogButton)
            found.add(view);
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                dialogButton(((android.view.ViewGroup) view).getChildAt(i), found);
        return found;
    }

    /** On a narrow screen the pre-fill would fill the one slot of 4 + 5; it leaves it to play. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-port-hdpi")
    public void sumsAndSubtractions() {
        // The method's own @Config replaces the class's qualifiers, so this test runs on a narrow
        // portrait screen.
        playMatchGame(start(OperacionMatematicaSumaRestaActivity.class, 15,
                question(101, "4 + 5", "", ""), question(102, "305 - 128", "", ""),
                question(103, "7 + 8", "", "")));
    }

    @Test
    public void multiplication() {
        // 12 × 4 = 48 and 12 × 3 = 36 fill two slots each and 408 fills three: 2 + 2 + 3 = 7
        // slots.
        OperacionMatematicaMultiplicacionActivity game = start(OperacionMatematicaMultiplicacionActivity.class, 16,
                question(101, "12 x 34", "", ""), question(102, "7 x 8", "", ""), question(103, "2 x 3", "", ""));
        // 48, 36 and 408: the partial rows then the product.
        assertEquals(7, game.itemViews.size());
        playMatchGame(game);
    }

    @Test
    public void fillInTheWord() {
        RellenarPalabraActivity game = start(RellenarPalabraActivity.class, 12,
                question(101, "Animal que ladra", "perro", "Es amigo del hombre"),
                question(102, "Sale de día", "sol", ""), question(103, "Sale de noche", "luna", ""));
        // "rr" is one sign: p, e, rr, o. None is given: 4 / 480 dpi is 0.
        assertEquals(4, game.itemViews.size());
        // A matchedCount of 0 means no letter of the first word starts filled in.
        assertEquals(0, game.matchedCount);
        assertEquals(View.VISIBLE, game.findViewById(app.res.ViewIds.hintButton).getVisibility());
        playMatchGame(game);
    }

    /** A word with a gap: the letter that fills it is the first of the letters offered. */
    private static Question prefixed(int id, String word, String letter) {
        // The missing letter goes in description and the word with its gap in label; the letter is
        // also the first choice, with mar, pez and tren as the other three.
        Question question = question(id, "Completa", letter, word);
        question.setAltChoice(letter);
        question.setAltChoiceTwo("mar");
        question.setAltChoiceThree("pez");
        question.setAltChoiceFour("tren");
        question.shuffleChoices(false);
        return question;
    }

    @Test
    public void wordAfterPrefixAndHint() {
        RellenarPalabraActivity game = start(RellenarPalabraActivity.class, 14, prefixed(101, "ca_a", "s"),
                prefixed(102, "so_", "l"), prefixed(103, "pa_", "n"));
        // Only the gap is left to fill, and the hint shows its letter there.
        assertEquals(2, game.layoutHelper.getCurrentIndex());
        game.onClickPedirPista(null);
        View gap = game.itemViews.get(2).getView();
        // The first frame of the hint's flashing.
        gap.getAnimation().setStartTime(0);
        gap.getAnimation().getTransformation(1, new Transformation());
        // getCreatedFromResId gives the resource the gap's background was loaded from, and its
        // entry name is compared.
        assertEquals("letra_s_verde",
                game.getResources().getResourceEntryName(shadowOf(gap.getBackground()).getCreatedFromResId()));
        playMatchGame(game);
    }

    @Test
    public void longDivision() {
        OperacionMatematicaDivisionActivity game = start(OperacionMatematicaDivisionActivity.class, 18,
                question(101, "84 : 4", "", ""), question(102, "9 : 3", "", ""), question(103, "6 : 2", "", ""));
        // Quotient 21, then 04 and the remainder 0.
        List<LinearLayout> slots = slots(game);
        // Quotient 21 fills two slots, 04 two more, and the remainder one: 2 + 2 + 1 = 5.
        assertEquals(5, slots.size());
        // 3 is wrong in the first quotient slot, since 84 / 4 starts with 2; the other four slots
        // get 1, 0, 4 and 0.
        drop(game, slots.get(0), '3');
        fill(game, slots.subList(1, 5), "1040");
        submit(game);
        // A second submit of the same wrong board still leaves one wrong mark, as the next asserts
        // check.
        submit(game);
        assertTrue(game.exam.isWrong(1));
        assertEquals(1, game.exam.countWrong());
        assertEquals("101", game.exam.getMarksText());
        // With 2 in the first slot the board reads 21, 04, 0 and is right, but since it was missed
        // first question 1 stays not correct.
        drop(game, slots.get(0), '2');
        submit(game);
        // A second tap during the delay before the next board counts nothing.
        submit(game);
        assertEquals(2, game.exam.getAnswered());
        assertFalse(game.exam.isCorrect(1));
        // After the delay the count is still 2: the extra submit did not add a third answer.
        idle(1500);
        assertEquals(2, game.exam.getAnswered());
        // The slots are read again because the board has been rebuilt; fill takes the first two,
        // for quotient 3 and remainder 0 of 9 : 3.
        fill(game, slots(game), "30");
        submit(game);
        assertTrue(game.exam.isCorrect(2));
        assertEnded(game);
    }

    private static List<LinearLayout> slots(Activity game) {
        List<LinearLayout> slots = new ArrayList<>();
        int[] rows = {app.res.ViewIds.answerRow1, app.res.ViewIds.answerRow2, app.res.ViewIds.answerRow3,
                app.res.ViewIds.answerRow4, app.res.ViewIds.answerRow5};
        for (int row : rows) {
            LinearLayout layout = game.findViewById(row);
            // Only children with a tag are slots; untagged children in the answer rows are
            // skipped.
            for (int i = 0; i < layout.getChildCount(); i++)
                if (layout.getChildAt(i).getTag() != null)
                    slots.add((LinearLayout) layout.getChildAt(i));
        }
        return slots;
    }

    private static void fill(Activity game, List<LinearLayout> slots, String digits) {
        for (int i = 0; i < digits.length(); i++)
            drop(game, slots.get(i), digits.charAt(i));
    }

    /** Drags the digit's key onto the slot. Keys run 1 to 9, then 0. */
    private static void drop(Activity game, LinearLayout slot, char digit) {
        // '0' maps to index 9 and '7' to index 6.
        int index = digit == '0' ? 9 : digit - '1';
        int[] rows = {app.res.ViewIds.keyRow1, app.res.ViewIds.keyRow2, app.res.ViewIds.keyRow3, app.res.ViewIds.keyRow4};
        // Three keys per row: index 9 is rows[3], the fourth key row, at column 0, and index 6 is
        // rows[2] at column 0.
        View key = ((LinearLayout) game.findViewById(rows[index / 3])).getChildAt(index % 3);
        // The slot gets start, drop and end in that order, each carrying the key as its local
        // state.
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED})
            slot.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(key).build());
    }

    private static void submit(Activity game) {
        game.findViewById(app.res.ViewIds.submitButton).performClick();
    }
}
