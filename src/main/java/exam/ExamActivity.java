/*
 * Runs a timed multiple-choice exam screen. setUpExam loads the questions from intent extras or
 * from a QuizController and prepares each question's header, statement and explanation strings. It
 * then hands these to a QuestionAdapter, which draws the list rows and records answers in the
 * shared QuizSession. The Chronometer ticks a CountdownDisplay, which sends elapsed seconds back
 * through onElapsedChanged into the session position. Ending the exam, by time or by the end
 * button, grades every question, stores the results in the session and shows a result dialog, and
 * reload then opens the results activity registered under key 102. setUpExam fills the fields that
 * every other method reads, so it has to run first.
 */
package exam;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.game.AdManager;
import app.game.ItemViewBuilder;
import app.model.AdTest;
import app.model.ExamResult;
import app.model.PlayerProgress;
import app.model.Question;
import app.model.QuizSession;
import app.model.Topic;
import app.quiz.QuizController;
import app.quiz.data.RealExamRepository;
import app.quiz.data.TopicDao;
import app.quiz2.BaseListActivity;
import app.quiz2.LayoutConfigurable;
import app.quiz2.QuestionTextBuilder;
import app.quiz2.Reloadable;
import app.ui.CountdownDisplay;
import app.ui.CountdownListener;
import app.ui3.AppSettings;
import app.ui3.AppUtils;
import app.ui3.DialogFactory;
import app.ui3.ImageKeyboard;
import app.ui3.SectionHeader;
import app.ui3.UrlBuilder;

import app.common.StringIds;
import app.common.ViewIds;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;

public abstract class ExamActivity extends BaseListActivity implements CountdownListener, Reloadable, LayoutConfigurable {
    /**
     * Question objects in exam order; the adapter is built on this same list, so row positions and
     * indexes into questionTexts and explanations line up.
     */
    private ArrayList questions;
    /**
     * Topic labels from getTopicLabel; only non-empty labels are added, and both getHeader and
     * initHeaderPanel read this list.
     */
    private List headers;
    /**
     * One HTML statement per question, built in setUpExam and read by index in getQuestionText.
     */
    private List questionTexts;
    private List explanations;
    private AdTest selectedTest;
    private Topic selectedTopic;
    private PlayerProgress realExam;
    /**
     * Nullable; its value changes which labels appear (1, 2, 3) and whether exam settings are
     * turned off at the end (101).
     */
    private Integer section;
    private QuizController examInfo;
    private Chronometer timer;
    private Button pauseButton;
    private LinearLayout infoLayout;
    private QuestionTextBuilder dialogHelper;
    private QuizSession exam;
    private ItemViewBuilder itemViewBuilder;
    private AdManager adManager;
    /**
     * Gates answer taps: QuestionAdapter shows a paused message instead of recording an answer
     * while this is false. setCompact sets it, and the pause button flips it.
     */
    private boolean running;
    /**
     * Pause-button state, kept apart from running so that each press alternates between stopping
     * and restarting the timer.
     */
    private boolean paused = false;
    private QuestionAdapter questionAdapter = null;
    /**
     * Integer keys mapped to activity classes to launch: 101 from onQuestionAction and 102 for
     * results in reload.
     */
    Map activityClasses;
    /**
     * Filled only when topic settings are enabled; while it is null, getTopicLabel falls back to
     * 'General'.
     */
    private Map topicsById;
    /**
     * Built by initHeaderPanel and used by renderText; it is only created when there is at least
     * one header.
     */
    private ImageKeyboard textPanel;

    /**
     * Positions past the end of the header list return an empty string, which bindHeader treats as
     * no header.
     */
    public String getHeader(int position) {
        if (this.headers.size() > position) {
            return (String) this.headers.get(position);
        }
        return "";
    }

    public QuizSession getExam() {
        return this.exam;
    }

    /**
     * Indexes the list built in setUpExam, one entry per question, so a position outside the
     * question list throws.
     */
    public String getQuestionText(int index) {
        return (String) this.questionTexts.get(index);
    }

    public String getExplanation(int index) {
        return (String) this.explanations.get(index);
    }

    public boolean isRunning() {
        return this.running;
    }

    /**
     * Removes the results views and empties the adapter so the question list disappears, then
     * opens the summary dialog; closing that dialog triggers an ad.
     */
    public void showResults() {
        LinearLayout resultsContainer = (LinearLayout) findViewById(ViewIds.resultsLayout);
        if (resultsContainer != null) {
            resultsContainer.removeAllViews();
        }
        this.questionAdapter.clear();
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamActivity.this.adManager.showAd();
            }
        };
        // Exam settings are switched off only when there is no test, no real exam and the section
        // is not 101 (or there is none).
        if ((this.selectedTest == null) && (this.realExam == null) && ((this.section == null) || (this.section.intValue() != 101))) {
            // This runs before the summary text is built, so the isActive flag passed to
            // buildSummaryText already reflects the change.
            this.dataStore.getExamSettings().setActive(false);
        }
        int statusColor = this.dialogHelper.statusColor(this.exam);
        DialogFactory.showResultDialog(this, this,
                this.dialogHelper.buildSummaryText(this.exam, this.dataStore.getExamSettings().isActive()), this.isPortrait,
                statusColor, closeListener, this.exam, null);
    }

    /**
     * Handles the footer button of a row. App type 2 opens a browser on a URL built from the test
     * code and the question's topic id and level. App type 8 starts the activity registered under
     * 101 with the current topic, test and section. The two checks are independent, and other app
     * types do nothing.
     */
    public void onQuestionAction(Question question) {
        Intent viewIntent;
        if (this.dataStore.getAppInfo().getAppType() == 2) {
            UrlBuilder urlBuilder = new UrlBuilder(this, this.selectedTest.getCode(),
                    this.dataStore);
            String officialUrl = urlBuilder.buildUrl(question.getTopicId().intValue(),
                    question.getLevel().intValue());
            viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(officialUrl));
            startActivity(viewIntent);
        }
        if (this.dataStore.getAppInfo().getAppType() == 8) {
            Map dialogData = new HashMap();
            dialogData.put("temaSeleccionado", this.selectedTopic);
            dialogData.put("temaTestSeleccionado", this.selectedTest);
            dialogData.put("seccion", this.section);
            dialogData.put("vieneDeUnTest", 1);
            startActivityWithExtras(this,
                    (Class) this.activityClasses.get(101), dialogData,
                    getString(StringIds.testTitle));
        }
    }

    /**
     * Builds the whole screen in a fixed order: window flags, base init, layout, then loadExamData
     * before anything that reads questions or exam. After that come the timer, the per-question
     * strings, the button drawables and the adapter. On a fresh start it also shows the intro
     * dialog, then starts the timer and draws the header and score views.
     */
    public void setUpExam(Bundle savedInstanceState, AppSettings settings, Map classMap) {
        // Full screen without a title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.initBase(savedInstanceState, settings);
        setContentView(LayoutRes.examActivity);
        this.activityClasses = classMap;
        this.dataStore = settings;
        this.screenWidth = getScreenWidth();
        this.screenHeight = getHeightPixels();
        this.adManager = new AdManager(this, this, settings, this.screenWidth);
        this.running = true;
        this.dialogHelper = new QuestionTextBuilder(this);
        this.timer = ((Chronometer) findViewById(IdRes.chronometer));
        this.pauseButton = ((Button) findViewById(IdRes.pauseButton));
        this.infoLayout = ((LinearLayout) findViewById(IdRes.scoreLayout));
        TopicDao topicDao = new TopicDao(this, settings);
        RealExamRepository examRepository = new RealExamRepository(this);
        Button endButton = (Button) findViewById(IdRes.endButton);
        this.isPortrait = isPortrait();
        if (settings.getTopicSettings().isEnabled()) {
            // Lets getTopicLabel turn a question's topic id into a topic name.
            this.topicsById = topicDao.findMapById();
        }
        // Must come before the ItemViewBuilder and the loop below, because both read questions,
        // section and exam.
        loadExamData();
        // Rows are laid out 14 pixels narrower than the screen.
        this.itemViewBuilder = new ItemViewBuilder(this, settings, this.screenWidth - 14,
                this.isPortrait);
        this.examInfo = new QuizController(this, settings);
        CountdownDisplay countdownDisplay = new CountdownDisplay(this,
                (ImageView) findViewById(IdRes.digitImage1),
                (ImageView) findViewById(IdRes.digitImage2),
                (ImageView) findViewById(IdRes.digitImage3),
                (ImageView) findViewById(IdRes.digitImage4),
                (ImageView) findViewById(IdRes.digitImage5), this.screenWidth,
                this.isPortrait);
        // The display starts from the elapsed seconds stored in the session, so a restored exam
        // resumes its clock rather than restarting at zero.
        countdownDisplay.setElapsedSeconds(this.exam.getPosition());
        this.timer.setOnChronometerTickListener(countdownDisplay);
        this.timer.stop();
        AppUtils.setPauseIcon(this, this.pauseButton, this.screenWidth, this.screenHeight);
        AppUtils.setEndIcon(this, endButton, this.screenWidth, this.screenHeight);
        this.headers = new ArrayList();
        this.questionTexts = new ArrayList();
        this.explanations = new ArrayList();
        String topicHeader;
        // Builds the three per-question lists in the same order as questions, so the adapter can
        // look them up by row position.
        for (int i = 0; i < this.questions.size(); i++) {
            Question question = (Question) this.questions.get(i);
            topicHeader = getTopicLabel(question);
            if (!topicHeader.equals("")) {
                this.headers.add(topicHeader);
            }
            // For the third of 20 questions this yields "<b>" + label + " 3/20:</b> " + statement,
            // where the label string depends on orientation.
            String questionLabel = "<b>"
                    + getString(this.isPortrait ? StringRes.questionLabelPortrait : StringRes.questionLabelLandscape) + " "
                    + (i + 1) + "/" + this.questions.size() + ":</b> "
                    + question.getStatement();
            // The official-exam note is added unless the section is 3 or the real exam id is -1.
            if (((this.section == null) || (this.section.intValue() != 3))
                    && (question.getRealExamId().intValue() != -1)) {
                // The real exam id is resolved to a name through RealExamRepository for the note
                // shown under the statement.
                questionLabel = questionLabel + "<br><i>(Pregunta del examen oficial: '"
                        + examRepository.getExam(question.getRealExamId()).getName() + "'.)</i>";
            }
            this.questionTexts.add(questionLabel);
            this.explanations.add(question.getLabel());
        }
        // Answer buttons are square: a 720-pixel-wide screen gives 120 pixels in portrait and 60
        // in landscape.
        int buttonSize = this.isPortrait ? this.screenWidth / 6 : this.screenWidth / 12;
        // Maps drawable names to resource ids. QuestionAdapter finds entries by joining
        // "boton_respuesta_", a lowercase letter a to d, and a state suffix, so only those twelve
        // keys exist.
        Map buttonDrawables = new HashMap();
        buttonDrawables.put("boton_respuesta_a_correcta",
                AppUtils.getDrawableId(this, "boton_respuesta_a_correcta"));
        buttonDrawables.put("boton_respuesta_b_correcta",
                AppUtils.getDrawableId(this, "boton_respuesta_b_correcta"));
        buttonDrawables.put("boton_respuesta_c_correcta",
                AppUtils.getDrawableId(this, "boton_respuesta_c_correcta"));
        buttonDrawables.put("boton_respuesta_d_correcta",
                AppUtils.getDrawableId(this, "boton_respuesta_d_correcta"));
        buttonDrawables.put("boton_respuesta_a_activa",
                AppUtils.getDrawableId(this, "boton_respuesta_a_activa"));
        buttonDrawables.put("boton_respuesta_b_activa",
                AppUtils.getDrawableId(this, "boton_respuesta_b_activa"));
        buttonDrawables.put("boton_respuesta_c_activa",
                AppUtils.getDrawableId(this, "boton_respuesta_c_activa"));
        buttonDrawables.put("boton_respuesta_d_activa",
                AppUtils.getDrawableId(this, "boton_respuesta_d_activa"));
        buttonDrawables.put("boton_respuesta_a_seleccionada",
                AppUtils.getDrawableId(this, "boton_respuesta_a_seleccionada"));
        buttonDrawables.put("boton_respuesta_b_seleccionada",
                AppUtils.getDrawableId(this, "boton_respuesta_b_seleccionada"));
        buttonDrawables.put("boton_respuesta_c_seleccionada",
                AppUtils.getDrawableId(this, "boton_respuesta_c_seleccionada"));
        buttonDrawables.put("boton_respuesta_d_seleccionada",
                AppUtils.getDrawableId(this, "boton_respuesta_d_seleccionada"));
        // Any exception while building or attaching the adapter is printed to standard output and
        // setup carries on.
        try {
            this.questionAdapter = new QuestionAdapter(this,
                    android.R.layout.simple_list_item_1, this.questions, settings,
                    buttonDrawables, this.screenWidth, this.screenHeight,
                    buttonSize,
                    this.itemViewBuilder, this.isPortrait);
            this.questionAdapter.notifyDataSetChanged();
            setListAdapter(this.questionAdapter);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
        } catch (Exception error) {
            System.out.println(error.toString());
        }
        // Only on a fresh start: answers are blocked (running false) and the intro dialog is shown
        // with the topic title and exam details; a recreated activity skips both.
        if (savedInstanceState == null) {
            this.running = false;
            Topic topic = this.selectedTopic;
            DialogFactory.showDialog(this, this.dataStore, this, topic != null ? topic.getTitle() : "",
                    this.dialogHelper.buildDetailsText(this.questions.size(),
                            this.exam, null, Boolean.TRUE, false), null);
        }
        // The timer starts in both cases; while it is stopped or paused, no ticks reach the
        // countdown display.
        this.timer.start();
        refreshViews();
    }

    /**
     * Called on setup, on refresh and after every answer tap. With 20 questions and 7 answered it
     * shows a remaining count of 13.
     */
    public void showScore() {
        int remainingQuestions = this.exam.getTotal() - this.exam.getAnswerCount();
        String scoreText = getString(StringIds.remainingQuestions) + ": "
                + remainingQuestions;
        // Newlines become line breaks in portrait and spaces in landscape.
        scoreText = scoreText.replace("\n", this.isPortrait ? "<br>" : " ");
        // The panel takes a third of the width in portrait and width / 4.5 in landscape, for
        // example 240 or 160 pixels on a 720-pixel screen.
        int panelWidth = this.isPortrait ? this.screenWidth / 3 : (int) (this.screenWidth / 4.5D);
        this.infoLayout.removeAllViews();
        ImageKeyboard score = new ImageKeyboard(
                this, this.screenWidth, Collections.singletonList(scoreText), panelWidth, false);
        score.populateLayout(this.infoLayout, scoreText, null);
    }

    /**
     * Only called by bindHeader for non-empty headers, and those exist only when initHeaderPanel
     * has built textPanel.
     */
    public void renderText(LinearLayout layout, String text) {
        this.textPanel.populateLayout(layout, text, null);
    }

    @Override
    public void reload() {
        // The results screen opens only for a finished exam with a class registered under 102; in
        // every case this activity then finishes.
        if ((this.exam.isFinished())
                && (this.activityClasses.get(Integer.valueOf(102)) != null)) {
            Map extras = new HashMap();
            extras.put("examen", this.exam);
            extras.put("titulo", this.examInfo.buildTitle());
            startActivityWithExtras(this,
                    (Class) this.activityClasses.get(Integer.valueOf(102)), extras,
                    getString(StringIds.resultsTitle));
        }
        finish();
    }

    @Override
    public void onElapsedChanged(int seconds) {
        // Saves the elapsed seconds into the session so that a recreated screen can resume the
        // countdown from there.
        this.exam.setPosition(seconds);
    }

    /**
     * Also reached from the end button. It marks the session finished, stops the clock, grades
     * each question into an ExamResult and then shows the results.
     */
    @Override
    public void onTimeExpired() {
        this.exam.setFinished(true);
        this.timer.stop();
        List questionResults = new ArrayList();
        double scoreDelta = 0.0D;
        // The loop counter is one-based because it doubles as the result number and the session's
        // correct/wrong index; the question itself comes from i - 1.
        for (int i = 1; i <= this.questions.size(); i++) {
            ExamResult result = new ExamResult();
            Question question = (Question) this.questions.get(i - 1);
            String selectedAnswer = this.exam.getAnswer(question.getIdentifier());
            result.setNumber(i);
            result.setStatement(question.getStatement());
            result.setChoices(question.getChoices());
            result.setDescription(question.getDescription());
            // A stored answer of the literal string "null" is recorded as blank.
            result.setSelectedAnswer(selectedAnswer.equals("null") ? "" : selectedAnswer);
            result.setTag(question.getTag());
            result.setCategory(question.getCategory());
            result.setLabel(question.getLabel());
            result.setSubject(question.getSubject());
            // Status codes: 2 for unanswered, 0 for correct (matches the question's description),
            // 1 for wrong.
            if (selectedAnswer.equals("null")
                    || selectedAnswer.equals("")) {
                result.setStatus(2);
            } else if (question.getDescription().equals(selectedAnswer)) {
                result.setStatus(0);
                scoreDelta += 1.0D;
                this.exam.markCorrect(i);
            } else {
                result.setStatus(1);
                // A question already marked wrong is not marked again and gets no second mark
                // entry.
                if (!this.exam.isWrong(i)) {
                    this.exam.markWrong(i);
                    this.exam.addMark(question.getIdentifier());
                }
                // Each wrong answer costs a share of a point
                scoreDelta -= 1.0D / question.countChoices();
            }
            questionResults.add(result);
        }
        // No section passes 0, a selection that changes nothing.
        this.itemViewBuilder.handleSelection(this.selectedTest,
                this.section == null ? 0 : this.section, this.exam, this.realExam);
        // The raw score is stored as is. For example, with 4-choice questions, 3 right, 2 wrong
        // and 1 blank give 3 - 2 × 0.25 = 2.5.
        this.exam.setPercentScore(scoreDelta);
        this.exam.setQuestions(questionResults);
        showResults();
    }

    @Override
    public void setCompact(boolean ongoing) {
        // The pause button calls this with false to block answers and with true to allow them
        // again.
        this.running = ongoing;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void clear() {
    }

    public void onClickButtonTerminar(View button) {
        // Does nothing while paused or once the exam is finished, so grading runs at most once
        // through this path.
        if ((isRunning()) && (!this.exam.isFinished())) {
            onTimeExpired();
        }
    }

    /**
     * Each press alternates between stopping the timer with the continue icon and restarting it
     * with the pause icon, and answer taps are gated to match.
     */
    public void onClickPausar(View button) {
        if (this.paused) {
            this.timer.start();
            AppUtils.setPauseIcon(this, this.pauseButton,
                    this.screenWidth, this.screenHeight);
            this.paused = false;
            setCompact(true);
        } else {
            this.timer.stop();
            AppUtils.setContinueIcon(this,
                    this.pauseButton, this.screenWidth, this.screenHeight);
            this.paused = true;
            setCompact(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation and screen size are read again before refreshViews rebuilds the header,
        // score and title for the new layout.
        this.isPortrait = isPortrait();

        this.screenWidth = getScreenWidth();
        this.screenHeight = getHeightPixels();
        refreshViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key opens the ad manager's exit dialog, and its return value decides
            // whether the key event counts as handled.
            return this.adManager.showExitDialog(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Does nothing here when questions are already loaded. A restored exam that had already
        // finished shows its results again.
        loadExamData();
        if ((savedInstanceState != null) && (this.exam.isFinished())) {
            showResults();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    protected void loadExamData() {
        // Runs only while questions is null, so later calls keep the data already loaded.
        // Questions passed under "listaPreguntas" bring their test, real exam, section, session
        // and topic from extras too; otherwise a QuizController loads all of them from settings.
        if (this.questions == null) {
            Topic topicToStore;
            this.questions = ((ArrayList) getIntent().getSerializableExtra("listaPreguntas"));
            if (this.questions == null) {
                QuizController questionLoader = new QuizController(this, this.dataStore);
                questionLoader.loadQuestions();
                this.questions = questionLoader.getQuestions();
                this.selectedTest = questionLoader.getSelectedTest();
                this.realExam = questionLoader.getRealExam();
                this.section = questionLoader.getSection();
                this.exam = questionLoader.getResultReport();
                topicToStore = questionLoader.getSelectedTopic();
            } else {
                this.selectedTest = ((AdTest) getIntent().getSerializableExtra("testSeleccionado"));
                this.realExam = ((PlayerProgress) getIntent().getSerializableExtra("examenReal"));
                this.section = ((Integer) getIntent().getSerializableExtra("seccion"));
                this.exam = ((QuizSession) getIntent().getSerializableExtra("examen"));
                topicToStore = (Topic) getIntent().getSerializableExtra("temaSeleccionado");
            }
            this.selectedTopic = topicToStore;
        }
    }

    public void refreshViews() {
        // Rebuilds the header panel, remaining-question count and title bar from current fields;
        // used at setup and after a configuration change.
        initHeaderPanel(this.headers);
        showScore();
        SectionHeader profileHeader = new SectionHeader(this,
                (LinearLayout) findViewById(ViewIds.headerLayout),
                this.isPortrait, this.screenWidth, this.examInfo.buildTitle());
        profileHeader.setEnabled(true);
        profileHeader.setSubtitle("");
        profileHeader.show();
    }

    public void initHeaderPanel(List headers) {
        // With no headers, textPanel stays unset, which is fine because no row then asks to render
        // a header.
        if (headers.size() <= 0) {
            return;
        }
        int headerWidth = this.screenWidth - 20;
        this.textPanel = new ImageKeyboard(this,
                this.screenWidth, headers, headerWidth);
    }

    /**
     * For app type 2, a level label appears only for language "es" and section 1 or 2. Other app
     * types get a topic label when the section is null or 1 and topic settings are enabled. The
     * label shows the topic's name, or 'General' when the id is -1, the map is missing or the id
     * is not in it. Every other case returns an empty string.
     */
    public String getTopicLabel(Question question) {
        StringBuilder label = new StringBuilder();
        String labelText;
        if (this.dataStore.getAppInfo().getAppType() == 2) {
            if ((this.dataStore.getAppInfo().getLanguage().equals("es"))
                    && (this.section != null)
                    && ((this.section.intValue() == 1) || (this.section.intValue() == 2))) {
                label.append(getString(StringRes.levelLabel))
                        .append("  ").append(question.getLevel());
                labelText = label.toString();
            } else {
                labelText = "";
            }
        } else if ((this.section == null) || (this.section.intValue() == 1)) {
            if (this.dataStore.getTopicSettings().isEnabled()) {
                if ((question.getTopicId().intValue() != -1)
                        && (this.topicsById != null)) {
                    if (this.topicsById.get(question.getTopicId()) != null) {
                        Topic topic = (Topic) this.topicsById.get(question.getTopicId());
                        label.append(getString(StringRes.topicLabel)).append(": '").append(topic.getName()).append("'");
                    } else {
                        label.append(getString(StringRes.topicLabel)).append(": 'General'");
                    }
                } else {
                    label.append(getString(StringRes.topicLabel)).append(": 'General'");
                }
                labelText = label.toString();
            } else {
                labelText = "";
            }
        } else {
            labelText = "";
        }
        return labelText;
    }
}
