/*
 * Drives ConfiguracionActivity's option rows and checks the results through the same readers the
 * games use. Those readers are UserSettings for order, text size, exam mode, question count, time
 * limit and pass percentage, and TemaRepository for test progress. Rows are reached by index in
 * optionsLayout, and radio buttons by their numeric ids. The reset row clears test states only
 * after its confirm dialog is accepted and posted work has run.
 */
package com.base.testEducaAprende.testPrimaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.base.testEducaAprende.testPrimaria.R;

import app.model.AdTest;
import app.quiz.data.TemaRepository;
import app.quiz2.UserSettings;
import app.ui3.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracionActivityTest {

    /** Rows in the order SettingsListActivity builds them (all visible). */
    private static final int ORDER = 0, TEXT_SIZE = 1, EXAM_MODE = 2, RESET = 3;

    /**
     * The index is the child position in optionsLayout, so these constants must follow the order
     * in which the rows are built.
     */
    private static View row(ConfiguracionActivity activity, int index) {
        return ((LinearLayout) activity.findViewById(R.id.optionsLayout)).getChildAt(index);
    }

    @Test
    public void eachSettingIsStoredWhereTheGamesReadIt() {
        // Builds the database and returns the settings that both the activity and the readers
        // below use.
        AppSettings session = Screens.prepareDatabase();
        ConfiguracionActivity activity = Robolectric.buildActivity(ConfiguracionActivity.class).setup().get();
        // Values are read before any click, so each assertNotEquals below shows that a click
        // changed what the games read.
        UserSettings read = new UserSettings(activity, session);
        boolean ordered = read.isInOrder();
        int textSize = read.getTextSize();
        boolean examMode = read.isExamMode();

        row(activity, ORDER).performClick();
        row(activity, TEXT_SIZE).performClick();
        row(activity, EXAM_MODE).performClick();
        ((RadioButton) activity.findViewById(R.id.optionsLayout).findViewById(100)).performClick();
        // Ids 60 and 90 are in two groups (minutes, pass %): each is looked up in its own row.
        ((RadioButton) row(activity, 5).findViewById(60)).performClick();
        ((RadioButton) row(activity, 6).findViewById(90)).performClick();

        assertNotEquals(ordered, read.isInOrder());
        assertNotEquals(textSize, read.getTextSize());
        assertNotEquals(examMode, read.isExamMode());
        // Question count, time limit and pass percentage come straight from the ids clicked: 100,
        // 60 and 90.
        assertEquals(100, read.getQuestionCount());
        assertEquals(60, read.getTimeLimit());
        assertEquals(90, read.getPassPercentage(session));
    }

    @Test
    public void resetClearsTheProgressAfterConfirming() {
        AppSettings session = Screens.prepareDatabase();
        ConfiguracionActivity activity = Robolectric.buildActivity(ConfiguracionActivity.class).setup().get();
        TemaRepository tests = new TemaRepository(activity, session);
        AdTest test = tests.getTestsByTemaId(1).get(0);
        // Gives the first test of topic 1 a non-zero state, 21, so that the reset has something to
        // clear.
        tests.setTestState(test.getId(), 21);

        row(activity, RESET).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the reset work posted by the dialog's positive button before the status is read
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        // The test is looked up again through its topic id, so the status read is the stored one
        // after the reset.
        assertEquals(0, tests.getTestsByTemaId(test.getTopicId()).get(0).getStatus());
    }
}
