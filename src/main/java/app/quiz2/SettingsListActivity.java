/*
 * Settings screen that lists the options the session's visibility flags allow and writes each
 * choice straight to the key-value store. refreshOptions is the single redraw path: it rebuilds
 * the tab keyboard from ten labels, empties the options layout and re-adds each visible option.
 * The value-based options read their current value through UserSettings and capture it in a
 * listener. Each listener saves under the same key the matching UserSettings getter reads and then
 * calls refreshOptions, so the next draw shows the stored value. onCreateScreen must set the
 * layout, both stores and all labels before its first refreshOptions call.
 */
package app.quiz2;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.IndexedText;
import app.quiz.data.ConfigRepository;
import app.ui3.AppSettings;
import app.ui3.DialogUtils;
import app.ui3.ImageKeyboard;
import app.ui3.OptionButtons;
import app.ui3.OptionViews;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

public abstract class SettingsListActivity extends ScreenActivity {
    /**
     * Rebuilt on every refreshOptions and passed to each option builder; null until the first
     * refresh.
     */
    private ImageKeyboard optionTabs;
    /**
     * Used to read current values; preferences below is a second repository on the same context
     * that the listeners write through.
     */
    private UserSettings settings;
    private ConfigRepository preferences;
    private LinearLayout optionsLayout;
    /**
     * Set once in onCreateScreen from string resources and used both as tab labels and as option
     * titles.
     */
    private String orderTitle;
    private String orderSubtitle;
    private String textSizeLargeLabel;
    private String textSizeSmallLabel;
    private String resetLabel;
    private String examModeOnLabel;
    private String examModeOffLabel;
    private String questionCountLabel;
    private String timeLimitLabel;
    private String passPercentLabel;

    // --- Opciones ---

    public void showQuestionCountOptions() {
        // The numbers 25, 50 and 100 are the values stored for this setting; 50 is also the
        // UserSettings default.
        IndexedText[] choices = new IndexedText[]{
                new IndexedText(25, "25 preg."),
                new IndexedText(50, "50 preg."),
                new IndexedText(100, "100 preg.")
        };
        final int current = this.settings.getQuestionCount();
        RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id equal to the stored value causes no write and no redraw; any other
                // id is saved as the new count, which getQuestionCount reads back through readInt.
                if (current != checkedId) {
                    SettingsListActivity.this.preferences.save("numeroPreguntas", "" + checkedId);
                    SettingsListActivity.this.refreshOptions();
                }
            }
        };
        // With a stored 50 this reads "<title> (<current> 50)".
        String title = this.getString(StringIds.questionCountTitle) + " (" + this.getString(StringIds.current) + " " + current + ")";
        OptionViews.addRadioGroup(this, this.optionTabs, this.optionsLayout,
                this.isPortrait(), this.screenWidth, changeListener, this.questionCountLabel, title, choices, current);
    }

    public void showOrderToggle() {
        final boolean ordered = this.settings.isInOrder();
        View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View view) {
                ConfigRepository repository;
                String value;
                // Flips the stored state: ordered writes "no" and unordered writes "yes", the two
                // values isInOrder tests.
                if (ordered) {
                    repository = SettingsListActivity.this.preferences;
                    value = "no";
                } else {
                    repository = SettingsListActivity.this.preferences;
                    value = "yes";
                }

                repository.save("ordenarPreguntas", value);
                SettingsListActivity.this.refreshOptions();
            }
        };
        OptionViews.addToggleOption(this, this.optionTabs, this.optionsLayout, ordered,
                clickListener, this.orderTitle, this.orderSubtitle, this.getString(StringIds.orderOnSummary),
                this.getString(StringIds.orderOffSummary));
    }

    public void showResetOption() {
        // Two steps: this listener opens a confirmation dialog sized to the screen width, and the
        // reset itself lives in that dialog's listener.
        View.OnClickListener resetListener = new View.OnClickListener() {
            public void onClick(View view) {
                DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only after the user confirms. resetAndNotify resets the
                        // progress and shows the completion dialog, and the refresh then
                        // re-reads every value.
                        SettingsListActivity.this.settings.resetAndNotify(SettingsListActivity.this.screenWidth);
                        SettingsListActivity.this.refreshOptions();
                    }
                };
                DialogUtils.showConfirmDialog(SettingsListActivity.this,
                        SettingsListActivity.this.getString(StringIds.reset),
                        SettingsListActivity.this.getString(StringIds.resetConfirm),
                        SettingsListActivity.this.screenWidth, confirmListener);
            }
        };
        String summary = this.getString(StringIds.resetSummary);
        OptionViews.addButtonOption(this, this.optionTabs, this.optionsLayout, resetListener,
                this.resetLabel, summary);
    }

    public void showTextSizeOptions() {
        final int textSize = this.settings.getTextSize();
        View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View view) {
                ConfigRepository repository;
                String value;
                // Only 1 counts as large: 1 writes "2", and any other stored value, such as 2 or
                // 3, writes "1", so each click leaves 1 or 2 stored.
                if (textSize == 1) {
                    repository = SettingsListActivity.this.preferences;
                    value = "2";
                } else {
                    repository = SettingsListActivity.this.preferences;
                    value = "1";
                }

                repository.save("tamano_textos", value);
                SettingsListActivity.this.refreshOptions();
            }
        };
        boolean large = textSize == 1;
        OptionViews.addToggleOption(this, this.optionTabs, this.optionsLayout, large,
                clickListener, this.textSizeLargeLabel, this.textSizeSmallLabel,
                this.getString(StringIds.textSizeLargeSummary), this.getString(StringIds.textSizeSmallSummary));
    }

    public void showTimeLimitOptions() {
        // Minutes offered; 30 is the UserSettings default for this setting.
        IndexedText[] choices = new IndexedText[]{
                new IndexedText(5, "5 min."),
                new IndexedText(10, "10 min."),
                new IndexedText(30, "30 min."),
                new IndexedText(60, "60 min."),
                new IndexedText(90, "90 min.")
        };
        final int current = this.settings.getTimeLimit();
        RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same rule as the question count: only a different id is saved, under the key
                // getTimeLimit reads.
                if (current != checkedId) {
                    SettingsListActivity.this.preferences.save("Configuracion_tiempo", "" + checkedId);
                    SettingsListActivity.this.refreshOptions();
                }
            }
        };
        // A stored 30 gives "<title> (<current> 30 <minutes>)".
        String title = this.getString(StringIds.timeLimitTitle) + " (" + this.getString(StringIds.current)
                + " " + current + " " + this.getString(StringIds.minutes) + ")";
        OptionViews.addRadioGroup(this, this.optionTabs, this.optionsLayout,
                this.isPortrait(), this.screenWidth, changeListener, this.timeLimitLabel, title, choices, current);
    }

    public void refreshOptions() {
        // All ten labels go in whatever the visibility flags say.
        List labels = new ArrayList();
        labels.add(this.orderTitle);
        labels.add(this.orderSubtitle);
        labels.add(this.textSizeLargeLabel);
        labels.add(this.textSizeSmallLabel);
        labels.add(this.examModeOnLabel);
        labels.add(this.examModeOffLabel);
        labels.add(this.resetLabel);
        labels.add(this.questionCountLabel);
        labels.add(this.timeLimitLabel);
        labels.add(this.passPercentLabel);
        // A new keyboard on each call uses the current screenWidth, so a redraw after rotation
        // picks up the new width.
        this.optionTabs = new ImageKeyboard(this, this.screenWidth, labels, this.screenWidth);
        this.optionTabs.setGravity(Gravity.LEFT);
        // Clears the previous rows before the visible options are added again below.
        this.optionsLayout.removeAllViews();
        // Options are added in this fixed order, each only when its visibility flag allows it;
        // with all seven flags off the layout stays empty.
        if (this.session.getOptionVisibility().isOrderToggleVisible()) this.showOrderToggle();
        if (this.session.getOptionVisibility().isTextSizeVisible()) this.showTextSizeOptions();
        if (this.session.getOptionVisibility().isExamModeVisible()) this.showExamModeOption();
        if (this.session.getOptionVisibility().isResetVisible()) this.showResetOption();
        if (this.session.getOptionVisibility().isQuestionCountVisible()) this.showQuestionCountOptions();
        if (this.session.getOptionVisibility().isTimeLimitVisible()) this.showTimeLimitOptions();
        if (this.session.getOptionVisibility().isPassPercentVisible()) this.showPassPercentOptions();
    }

    // --- Ciclo de vida ---

    @Override
    public void onCreateScreen(Bundle savedInstanceState, AppSettings session) {
        super.onCreateScreen(savedInstanceState, session);
        // Content is set after super, which has already requested the fullscreen window features
        // and measured the screen.
        this.setContentView(LayoutIds.settingsScreen);
        // Sizes the icon row from the width and orientation that super just measured.
        OptionButtons.resizeIconLayout((LinearLayout) this.findViewById(ViewIds.iconLayout),
                this.screenWidth, this.portrait);
        this.optionsLayout = (LinearLayout) this.findViewById(ViewIds.optionsLayout);
        this.preferences = new ConfigRepository(this);
        // Built with the one-argument constructor, so the session is set right after.
        // resetProgress and getPassPercentage depend on it.
        this.settings = new UserSettings(this);
        this.settings.setSession(session);
        // A one-label keyboard fills the title layout with the settings title; unlike optionTabs
        // it is not kept.
        new ImageKeyboard(this, this.screenWidth,
                Arrays.asList(new String[]{this.getString(StringIds.settingsTitle)}),
                this.screenWidth).populateLayout((LinearLayout) this.findViewById(ViewIds.titleLayout),
                this.getString(StringIds.settingsTitle), null);
        // Every label must be set before refreshOptions, which both lists them and passes them to
        // the option builders.
        this.examModeOnLabel = this.getString(StringIds.answerMode) + ": " + this.getString(StringIds.examModeOn);
        this.examModeOffLabel = this.getString(StringIds.answerMode) + ": " + this.getString(StringIds.examModeOff);
        this.orderTitle = this.getString(StringIds.orderTitle);
        this.orderSubtitle = this.getString(StringIds.orderSubtitle);
        this.textSizeLargeLabel = this.getString(StringIds.textSizeLarge);
        this.textSizeSmallLabel = this.getString(StringIds.textSizeSmall);
        this.resetLabel = this.getString(StringIds.reset);
        this.questionCountLabel = this.getString(StringIds.questionCount) + ":";
        this.timeLimitLabel = this.getString(StringIds.timeLimit) + ":";
        this.passPercentLabel = this.getString(StringIds.passPercent) + ":";
        this.refreshOptions();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // super remeasures the screen first, so the redraw and the icon resize below use the new
        // width and orientation.
        super.onConfigurationChanged(newConfig);
        this.refreshOptions();
        OptionButtons.resizeIconLayout((LinearLayout) this.findViewById(ViewIds.iconLayout),
                this.screenWidth, this.portrait);
    }

    public void showExamModeOption() {
        final boolean examMode = this.settings.isExamMode();
        View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View view) {
                ConfigRepository repository;
                String value;
                // Exam mode writes "pregunta" and the other mode writes "examen"; isExamMode
                // treats only "pregunta" as off, so a first click from the default switches exam
                // mode off.
                if (examMode) {
                    repository = SettingsListActivity.this.preferences;
                    value = "pregunta";
                } else {
                    repository = SettingsListActivity.this.preferences;
                    value = "examen";
                }

                repository.save("modoContestarSimularExamen", value);
                SettingsListActivity.this.refreshOptions();
            }
        };
        String onSummary = this.getString(StringIds.examModeOnSummary);
        String offSummary = this.getString(StringIds.examModeOffSummary);
        OptionViews.addToggleOption(this, this.optionTabs, this.optionsLayout, examMode,
                clickListener, this.examModeOnLabel, this.examModeOffLabel, onSummary, offSummary);
    }

    public void showPassPercentOptions() {
        // Thresholds of 60, 80 and 90 per cent; each label shows the level word and the
        // percentage, e.g. "<passMedium>  (80 % <correctAnswers>)".
        IndexedText[] choices = new IndexedText[]{
                new IndexedText(60, this.getString(StringIds.passLow) + "  (60 % "
                        + this.getString(StringIds.correctAnswers) + ")"),
                new IndexedText(80, this.getString(StringIds.passMedium) + "  (80 % "
                        + this.getString(StringIds.correctAnswers) + ")"),
                new IndexedText(90, this.getString(StringIds.passHigh) + "  (90 % "
                        + this.getString(StringIds.correctAnswers) + ")")
        };
        // The default comes from the session's quiz options, so the first read on an empty store
        // saves that value.
        final int current = this.settings.getPassPercentage(this.session);
        RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only a changed id is written, under the key getPassPercentage reads.
                if (current != checkedId) {
                    SettingsListActivity.this.preferences.save("tanto_por_ciento_de_preguntas_acertar_aprobar",
                            "" + checkedId);
                    SettingsListActivity.this.refreshOptions();
                }
            }
        };
        String title = this.getString(StringIds.passPercent) + " (" + this.getString(StringIds.current)
                + " " + current + ")";
        OptionViews.addRadioGroup(this, this.optionTabs, this.optionsLayout,
                this.isPortrait(), this.screenWidth, changeListener, this.passPercentLabel,
                title, choices, current);
    }
}
