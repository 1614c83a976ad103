/*
 * Tests EligeTemaHorizontalConMenuLateralActivity, the topic picker for one section. A section id
 * in the intent selects its topics, shown as rows in sectionsLayout with a passed/total count, and
 * a grid of test buttons in testsLayout. Tapping a test starts the game class that MapFactory maps
 * to the topic's time limit, with the topic, test, section and map piece as extras. Test states
 * are written through TemaRepository. Leaving and coming back to the screen, with or without a
 * focus change, must re-read those states.
 */
package com.base.testEducaAprende.testPrimaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.base.testEducaAprende.testPrimaria.R;

import app.model.AdTest;
import app.model.DetailedGameLevel;
import app.model.Topic;
import app.quiz.data.ConfigRepository;
import app.quiz.data.TemaRepository;
import app.quiz.data.TopicDao;
import app.ui3.AppSettings;
import app.util.MapFactory;

@RunWith(RobolectricTestRunner.class)
public class EligeTemaHorizontalConMenuLateralActivityTest {

    private static ActivityController<EligeTemaHorizontalConMenuLateralActivity> open(int section) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EligeTemaHorizontalConMenuLateralActivity.class);
        // The section is stored as a boxed Integer extra, so the activity reads it as a
        // Serializable and the test compares it the same way.
        intent.putExtra("idSeccion", Integer.valueOf(section));
        return Robolectric.buildActivity(EligeTemaHorizontalConMenuLateralActivity.class, intent).setup();
    }

    /** Cell n of the shown topic's grid (row 0 of the grid is the empty starting row). */
    private static View cell(EligeTemaHorizontalConMenuLateralActivity activity, int n) {
        // The grid is the second child of testsLayout, and its rows start at child 1, five cells
        // to a row. For example, n = 7 gives row 1 + 7 / 5 = 2, column 7 % 5 = 2.
        LinearLayout grid = (LinearLayout) ((LinearLayout) activity.findViewById(R.id.testsLayout)).getChildAt(1);
        return ((LinearLayout) grid.getChildAt(1 + n / 5)).getChildAt(n % 5);
    }

    private static String count(EligeTemaHorizontalConMenuLateralActivity activity, int topic) {
        // Child topic of sectionsLayout is that topic's row, and its second child shows the
        // "passed/total" text.
        LinearLayout row = (LinearLayout) ((LinearLayout) activity.findViewById(R.id.sectionsLayout)).getChildAt(topic);
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    private static int background(View view) {
        // Compares backgrounds by the drawable resource the shadow recorded, because Drawable
        // objects have no resource id of their own.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void eachSubjectListsItsTopicsAndATestOpensItsGame() throws Exception {
        AppSettings settings = Screens.prepareDatabase();
        // Maps a topic's time-limit value to the game activity class that should open for it.
        Map games = MapFactory.create();
        for (int section = 1; section <= 4; section++) {
            EligeTemaHorizontalConMenuLateralActivity activity = open(section).get();
            List topics = new TopicDao(activity, settings).findBySection(section);
            assertTrue(topics.size() > 0);
            // One row per topic returned for the section.
            assertEquals(topics.size(), ((LinearLayout) activity.findViewById(R.id.sectionsLayout)).getChildCount());

            Topic topic = (Topic) topics.get(0);
            AdTest test = new TemaRepository(activity, settings).getTestsByTemaId(topic.getId()).get(0);
            // Cell 0 is the first test of the shown topic, the first topic of the section.
            cell(activity, 0).performClick();
            Intent intent = Screens.nextStarted(activity);
            // The started class depends on the topic's time limit rather than on the section.
            assertEquals(((Class) games.get(topic.getTimeLimit())).getName(), intent.getComponent().getClassName());
            assertEquals(topic.getId(), ((Topic) intent.getSerializableExtra("temaSeleccionado")).getId());
            assertEquals(test.getId(), ((AdTest) intent.getSerializableExtra("testSeleccionado")).getId());
            assertEquals(section, intent.getSerializableExtra("seccion"));
            // The map piece passed to the game carries the test's score as its number.
            assertEquals(test.getScore(), ((DetailedGameLevel) intent.getSerializableExtra("fichaMapaSeleccionado")).getNumber());
        }
    }

    /**
     * Passed and failed tests show their own button and count in the topic's x/y; coming back
     * from a game re-reads them, and the other topics keep their counts after a focus change.
     * A topic tapped before a focus change stays selected.
     */
    @Test
    public void comingBackShowsTheTestStatesAndCounts() {
        AppSettings settings = Screens.prepareDatabase();
        TemaRepository repository = new TemaRepository(RuntimeEnvironment.getApplication(), settings);
        int section = 1;
        List topics = new TopicDao(RuntimeEnvironment.getApplication(), settings).findBySection(section);
        // Moves on to later sections until one has at least two topics, since the checks need a
        // first and a second topic.
        while (topics.size() < 2) {
            topics = new TopicDao(RuntimeEnvironment.getApplication(), settings).findBySection(++section);
        }
        Topic first = (Topic) topics.get(0);
        Topic second = (Topic) topics.get(1);
        List<AdTest> firstTests = repository.getTestsByTemaId(first.getId());
        // State 21 on the second topic's first test makes its count read 1 before the screen
        // opens.
        repository.setTestState(repository.getTestsByTemaId(second.getId()).get(0).getId(), 21);

        ActivityController<EligeTemaHorizontalConMenuLateralActivity> controller = open(section);
        EligeTemaHorizontalConMenuLateralActivity activity = controller.get();
        // Counts read passed/total; the first topic has nothing passed yet.
        assertEquals("0/" + first.getTestCount(), count(activity, 0));
        assertEquals("1/" + second.getTestCount(), count(activity, 1));
        assertEquals(R.drawable.boton_elige_test, background(cell(activity, 0)));

        // A game on the first topic passes its first test and fails its second.
        repository.setTestState(firstTests.get(0).getId(), 21);
        repository.setTestState(firstTests.get(1).getId(), 22);
        // A stop, then restart through resume, with focus regained: the same path as coming back
        // from a game.
        controller.pause().stop();
        controller.restart().start().resume().windowFocusChanged(true);
        // Only the test with state 21 is counted, so the failed one leaves the count at 1.
        assertEquals("1/" + first.getTestCount(), count(activity, 0));
        assertEquals(R.drawable.boton_elige_test_aprobado, background(cell(activity, 0)));
        assertEquals(R.drawable.boton_elige_test_suspendido, background(cell(activity, 1)));

        controller.pause().stop();
        controller.restart().start().resume();
        // With no focus change this time, the counts are still correct for both topics, not just
        // the first.
        assertEquals("1/" + first.getTestCount(), count(activity, 0));
        assertEquals("1/" + second.getTestCount(), count(activity, 1));
        // Two tests now have state 21, one in each topic, and the stored leaderboard value reads
        // "2".
        assertEquals("2", new ConfigRepository(activity).findByKey("miPuntuacionEnLeaderBoard").getValue());

        // A tapped topic stays shown (its row the wide one) when the window loses and regains focus.
        LinearLayout rows = (LinearLayout) activity.findViewById(R.id.sectionsLayout);
        rows.getChildAt(1).performClick();
        controller.windowFocusChanged(false).windowFocusChanged(true);
        // The selected topic's row is the wider one; after losing and regaining focus, the tapped
        // row is still wider than the first.
        assertTrue(rows.getChildAt(1).getLayoutParams().width > rows.getChildAt(0).getLayoutParams().width);
    }

    /** A second loading dialog replaces the first, so hiding it leaves none on screen. */
    @Test
    public void hidingTheLoadingDialogHidesEveryOneShown() {
        Screens.prepareDatabase();
        EligeTemaHorizontalConMenuLateralActivity activity = open(1).get();
        // Shown twice without a hide in between, so a single hide must leave neither dialog
        // showing.
        activity.showProgress();
        activity.showProgress();
        activity.hideProgress();
        // Checks every dialog Robolectric saw shown, not only the latest one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
