/*
 * Shows one quiz section: a column of topic rows, each with a passed/total count, and a panel with
 * the selected topic's tests as a grid of buttons. initialize reads the section id from the
 * intent. setupLayout then derives all sizes from the screen width, loads the section's topics
 * with their tests, builds the text renderers and picks a default topic. onStart and regained
 * window focus call refresh, which rebuilds the rows and then the tests panel; on focus, topics
 * are reloaded first when one is selected. Tapping a topic shows its tests. Tapping a test
 * launches the activity that activityMap gives for the topic's time limit.
 */
package app.quiz2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.quiz.data.SectionDao;
import app.quiz.data.TemaRepository;
import app.quiz.data.TopicDao;

import app.model.AdTest;
import app.model.DetailedGameLevel;
import app.model.Section;
import app.model.Topic;

import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import app.ui3.AdBannerController;
import app.ui3.AppSettings;
import app.ui3.AppUtils;
import app.ui3.ImageKeyboard;
import app.ui3.SectionHeader;
import app.ui3.Stats;

abstract public class SectionActivity extends ScreenActivity {
    /**
     * Passed to AnswerGrid and used in setupLayout to derive cellWidth.
     */
    public static int columns = 5;
    private List topics;
    private LinearLayout sectionsLayout;
    private LinearLayout titleContainer;
    /**
     * Renderer for topic titles, shared by the topic rows and the header of the tests panel; it is
     * only created when the section has topics.
     */
    private ImageKeyboard listAdapter;
    private int rowHeight;
    private int columnWidth;
    private int lineHeight;
    private int margin;
    private Topic selectedTopic;
    /**
     * Read from the "idSeccion" extra; it selects both the section title and the topic query.
     */
    private Integer sectionId;
    private LinearLayout testsLayout;
    private LinearLayout contentLayout;
    private int cellWidth;
    /**
     * Renderer built over the labels 0 to 199 and handed to AnswerGrid for the test buttons.
     */
    private ImageKeyboard adapter;
    /**
     * Maps a topic's time limit to the activity class that runs its tests.
     */
    private Map activityMap;

    private AdBannerController adBanner;
    private AppSettings store;

    /**
     * Builds the level data for a test. Number and max score both come from the test's score, and
     * the state comes from the test's kind.
     */
    public static DetailedGameLevel buildMapData(Context context, Topic topic, AdTest test) {
        DetailedGameLevel data = new DetailedGameLevel();
        data.setNumber(test.getScore());
        // A numbering ending in "." gives the title plus a space before the test label; any other
        // numbering gives the title plus ". ".
        String title = topic.getNumbering().endsWith(".") ? topic.getTitle() + " " : topic.getTitle() + ". ";
        data.setDescription(title + test.formatLabel(context.getString(StringIds.testLabel)));
        data.setTimeLimit(topic.getTimeLimit());
        data.setMaxScore(test.getScore());
        data.setState(test.getKind());
        data.setLocked(false);
        return data;
    }

    /**
     * Reloads the topic and its tests from the store so results saved by a finished test show up,
     * keeps it as the selected topic, then rebuilds the tests panel as a header row for the topic
     * followed by a grid of test buttons.
     */
    public void showTopicTests(Topic selectedTopic) {
        TopicDao dao = new TopicDao(this, store);
        // The argument is replaced by a fresh copy from the store, so callers may pass a stale
        // object.
        selectedTopic = dao.findById(selectedTopic.getId());
        this.selectedTopic = selectedTopic;
        TemaRepository temaRepository = new TemaRepository(this, store);
        selectedTopic.setTests(temaRepository.getTestsByTemaId(selectedTopic.getId()));

        testsLayout = (LinearLayout) findViewById(ViewIds.testsLayout);
        testsLayout.removeAllViews();

        // Colours the chosen row and narrows the others before the panel is filled.
        highlightTopic(selectedTopic);

        testsLayout.removeAllViews();
        LinearLayout activityBar = (LinearLayout) findViewById(ViewIds.activityBar);
        // Throughout this screen, status 2 picks the alternate colour and any other status picks
        // the selected colour.
        activityBar.setBackgroundColor(selectedTopic.getStatus() == 2
                ? getResources().getColorStateList(ColorRes.alternateColor).getDefaultColor() : getResources()
                .getColorStateList(ColorRes.selectedColor).getDefaultColor());

        final LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(this.columnWidth, this
                .rowHeight);

        layout.gravity = Gravity.TOP | Gravity.LEFT;
        layout.setMargins(0, margin, 0, margin);

        final LinearLayout topicLayout = new LinearLayout(this);
        topicLayout.setLayoutParams(layout);
        topicLayout.setOrientation(LinearLayout.HORIZONTAL);
        topicLayout.setHorizontalGravity(Gravity.HORIZONTAL_GRAVITY_MASK & Gravity.CENTER_HORIZONTAL);
        topicLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        topicLayout.setBackgroundColor(selectedTopic.getStatus() == 2
                ? getResources().getColorStateList(ColorRes.alternateColor).getDefaultColor() : getResources()
                .getColorStateList(ColorRes.selectedColor).getDefaultColor());

        if (!selectedTopic.getIconName().equals("")) {
            listAdapter.setSeparatorIcon(selectedTopic.getIconName());
            listAdapter.setSeparatorSize(this.lineHeight);
        }

        listAdapter.populateLayout(topicLayout, selectedTopic.getTitle(), null);

        // The header grows past rowHeight when the wrapped title needs more room; for example, a
        // measured 90 plus 2 margins of 4 gives 98, which replaces a rowHeight of 77.
        int requiredHeight = listAdapter.measureHeight(selectedTopic.getTitle());
        requiredHeight += this.margin * 2;
        if (requiredHeight > layout.height) {
            layout.height = requiredHeight;
        }
        testsLayout.addView(topicLayout, layout);
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final LinearLayout subLayout = new LinearLayout(this);
        subLayout.setLayoutParams(gridParams);
        subLayout.setOrientation(LinearLayout.VERTICAL);
        subLayout.setGravity(Gravity.CENTER);
        subLayout.setBackgroundColor(Color.GRAY);

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final LinearLayout topicRow = new LinearLayout(this);
        topicRow.setLayoutParams(rowParams);
        topicRow.setOrientation(LinearLayout.HORIZONTAL);
        topicRow.setGravity(Gravity.CENTER);

        // AnswerGrid receives the first row and the vertical container; each addAnswerButton call
        // returns the row it is filling.
        AnswerGrid gridBuilder = new AnswerGrid(this, store, adapter, this.cellWidth, topicRow,
                subLayout, columns);
        LinearLayout rowTest = topicRow;
        int col = 0;
        for (final AdTest test : (List<AdTest>) selectedTopic.getTests()) {
            // Only tests with questions get a button, and col counts just those, so skipped tests
            // leave no gaps in the grid.
            if (test.getQuestionCount() > 0) {
                final Topic topic = selectedTopic;
                final View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openTest(test, topic);
                    }
                };
                rowTest = gridBuilder.addAnswerButton(test.getId() + "", col++, test, listener);
            }
        }

        // Attaches the row returned by the last addAnswerButton call, or the empty starting row
        // when no test has questions.
        subLayout.addView(rowTest);

        if (selectedTopic.getStatus() == 2) {
            subLayout.setBackgroundColor(getResources().getColorStateList(ColorRes.alternateColor).getDefaultColor());
            testsLayout.setBackgroundColor(getResources().getColorStateList(ColorRes.alternateColor).getDefaultColor());
        } else {
            subLayout.setBackgroundColor(getResources().getColorStateList(ColorRes.selectedColor).getDefaultColor());
            testsLayout.setBackgroundColor(getResources().getColorStateList(ColorRes.selectedColor).getDefaultColor());
        }

        testsLayout.addView(subLayout);
    }

    /**
     * Counts the passed tests (kind 21), shown as the first number of each topic's "x/y"
     * label and summed in onStart.
     */
    public int countPassedTests(Topic topic) {
        int result = 0;
        for (int i = 0; i < topic.getTests().size(); i++) {
            AdTest test = (AdTest) topic.getTests().get(i);
            if (test.getKind() == 21) {
                result++;
            }
        }
        return result;
    }

    /**
     * Picks the first topic with status 0 or 1, or else the first topic; an empty list makes
     * get(0) throw.
     */
    public Topic findDefaultTopic() {
        Topic selectedTopic = null;
        for (int i = 0; i < topics.size() && selectedTopic == null; i++) {
            final Topic topic = (Topic) topics.get(i);
            if (topic.getStatus() == 0 || topic.getStatus() == 1) {
                selectedTopic = topic;
            }
        }

        if (selectedTopic == null) {
            selectedTopic = (Topic) topics.get(0);
        }
        return selectedTopic;
    }

    /**
     * Returns null for an empty list. setupLayout passes 200 labels, so the test renderer it
     * builds is not null.
     */
    public ImageKeyboard createAdapter(List labels) {
        boolean fitText = false;
        int size = labels.size();
        if (size > 0) {
            return new ImageKeyboard(this, this.screenWidth, labels, this.cellWidth, fitText);
        }
        return null;
    }

    public void initialize(Bundle savedInstanceState, AppSettings dataStore, Map activityMap) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // store is needed by setupLayout below to load topics and tests; activityMap is read later
        // by openTest.
        this.store = dataStore;
        this.activityMap = activityMap;

        super.onCreateScreen(savedInstanceState, dataStore);

        setContentView(LayoutIds.sectionScreen);

        adBanner = new AdBannerController(this, this);

        adBanner.refreshAd();

        // Must be read before setupLayout, which uses it for the section title and the topic
        // query.
        this.sectionId = (Integer) getIntent().getSerializableExtra("idSeccion");
        this.screenWidth = this.getScreenWidth();

        // Both containers are looked up before setupLayout, which clears titleContainer.
        this.titleContainer = (LinearLayout) findViewById(ViewIds.titleContainer);
        contentLayout = (LinearLayout) findViewById(ViewIds.contentLayout);
        contentLayout.setBackgroundColor(Color.BLACK);
        this.setupLayout();
    }

    public void buildTopicButtons() {
        for (int i = 0; i < this.topics.size(); i++) {
            final Topic topic = (Topic) this.topics.get(i);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.columnWidth,
                    this.rowHeight);

            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            // The first row has no top margin, so the list starts flush with the top of its
            // container.
            if (i == 0) {
                layoutParams.setMargins(0, 0, 0, margin);
            } else {
                layoutParams.setMargins(0, margin, 0, margin);
            }

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTopicTests(topic);
                }
            };

            LinearLayout buttonLayout = new LinearLayout(this);
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            buttonLayout.setHorizontalGravity(Gravity.HORIZONTAL_GRAVITY_MASK & Gravity.CENTER_HORIZONTAL);
            buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            buttonLayout.setOnClickListener(listener);

            if (!topic.getIconName().equals("")) {
                listAdapter.setSeparatorIcon(topic.getIconName());
                listAdapter.setSeparatorSize(this.lineHeight);
            }

            listAdapter.populateLayout(buttonLayout, topic.getTitle(), listener);
            // The row grows in the same way as the tests panel header when the title wraps.
            int requiredHeight = listAdapter.measureHeight(topic.getTitle());
            requiredHeight += this.margin * 2;
            if (requiredHeight > layoutParams.height) {
                layoutParams.height = requiredHeight;
            }

            // Passed tests over the topic's declared count, for example "3/10"; the total comes
            // from getTestCount, not from the size of the loaded tests list.
            int completed = countPassedTests(topic);
            int totalTests = topic.getTestCount();
            TextView countView = new TextView(this);
            countView.setText(completed + "/" + totalTests);
            countView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            countView.setTextSize(12);
            countView.setPadding(25, 0, 0, 0);

            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setHorizontalGravity(Gravity.HORIZONTAL_GRAVITY_MASK & Gravity.CENTER_HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            rowLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
            // The listener is also on the whole row, so tapping the count opens the topic too.
            rowLayout.setOnClickListener(listener);
            rowLayout.addView(buttonLayout);
            rowLayout.addView(countView);
            this.sectionsLayout.addView(rowLayout, layoutParams);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // On the first start this uses the default topic from setupLayout; afterwards it uses the
        // last topic chosen or opened.
        this.refresh(this.selectedTopic);
        int completedExercises = 0;
        for (int i = 0; i < this.topics.size(); i++) {
            int completed = countPassedTests((Topic) this.topics.get(i));
            completedExercises += completed;
        }
        // The total of passed tests across every topic is stored through Stats on each start.
        Stats.saveCompletedCount(this, completedExercises);
    }

    /**
     * On regaining focus, topics are reloaded with fresh tests and the rows are rebuilt from them,
     * so a finished test shows in its topic's count, and a later onStart counts every topic.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (selectedTopic != null) {
                TopicDao dao = new TopicDao(this, store);
                selectedTopic = dao.findById(selectedTopic.getId());
                topics = dao.findBySection(sectionId);
                for (int i = 0; i < topics.size(); i++) {
                    TemaRepository temaRepository = new TemaRepository(this, store);
                    ((Topic) topics.get(i)).setTests(temaRepository.getTestsByTemaId(((Topic) topics.get(i))
                            .getId()));
                }
            }
            this.refresh(selectedTopic);
        }
    }

    public void openTest(AdTest test, Topic topic) {
        Map params = new HashMap();
        // Remembering the topic lets onWindowFocusChanged reload it when this screen regains focus
        // after the test.
        this.selectedTopic = topic;
        params.put("temaSeleccionado", topic);
        params.put("testSeleccionado", test);
        params.put("seccion", sectionId);
        DetailedGameLevel mapData = buildMapData(this, selectedTopic, test);
        params.put("fichaMapaSeleccionado", mapData);
        // The target class is the activityMap entry for the topic's time limit.
        this.startClassWithExtras(this, (Class) this.activityMap.get(selectedTopic.getTimeLimit()), params,
                getString(StringIds.loadingMessage));
    }

    public void highlightTopic(Topic selectedTopic) {
        for (int i = 0; i < this.topics.size(); i++) {
            // Row i is taken to be topic i, which holds because buildTopicButtons adds one row per
            // topic in list order.
            LinearLayout listLayout = (LinearLayout) this.sectionsLayout.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listLayout
                    .getLayoutParams();

            if (selectedTopic != null) {
                // Ids are compared as ints because == on two Integer objects compares references.
                if (selectedTopic.getId().intValue() == ((Topic) this.topics.get(i)).getId().intValue()) {
                    listLayout.setBackgroundColor(selectedTopic.getStatus() == 2
                            ? getResources().getColorStateList(ColorRes.alternateColor).getDefaultColor()
                            : getResources().getColorStateList(ColorRes.selectedColor).getDefaultColor());
                    layoutParams.width = this.columnWidth;
                } else {
                    listLayout.setBackgroundColor(getResources().getColorStateList(
                            ((Topic) this.topics.get(i)).getStatus() == 2 ? ColorRes.alternateColor : ColorRes.idleColor).getDefaultColor());
                    // Unselected rows lose 2 margins of width, for example 540 - 8 = 532, so the
                    // selected row stands out at full width.
                    layoutParams.width = this.columnWidth - this.margin * 2;
                }
            } else {
                // With no selection, every row gets the idle colour and the narrower width.
                listLayout.setBackgroundColor(getResources().getColorStateList(ColorRes.idleColor).getDefaultColor());
                layoutParams.width = this.columnWidth - this.margin * 2;
            }

            listLayout.setLayoutParams(layoutParams);

        }

    }

    public void setupLayout() {
        // With a width of 1080: columnWidth 540, rowHeight 77, lineHeight 77/3*2 = 50 (dividing
        // first), and cellWidth (540 - 50 - 5*10)/5 = 88.
        this.columnWidth = this.getScreenWidth() / 2;
        this.rowHeight = columnWidth / 7;
        this.lineHeight = rowHeight / 3 * 2;
        this.margin = 4;
        this.cellWidth = (this.getScreenWidth() / 2 - 50 - columns * 10) / columns;
        this.titleContainer.removeAllViews();

        String title;

        SectionDao sectionDao = new SectionDao(this);
        // When the section store is available, the title ends with the section name in upper case;
        // otherwise only the generic title is shown.
        if (sectionDao.isSectionAvailable()) {
            Section section = sectionDao.getSection(sectionId);
            title = getString(StringIds.sectionTitle) + " " + section.getName().toUpperCase();
        } else {
            title = getString(StringIds.sectionTitle);
        }

        final SectionHeader screenTitle = new SectionHeader(this, titleContainer, portrait, screenWidth,
                title);

        screenTitle.setShowTop(false);
        screenTitle.setShowBottom(false);
        screenTitle.setCenterText(true);
        screenTitle.setTarget((LinearLayout) findViewById(ViewIds.headerLayout));
        screenTitle.build();

        final ScrollView scroll = (ScrollView) findViewById(ViewIds.mainScroll);
        // Posting delays the scroll until after the pending layout pass, so it acts on measured
        // content and leaves the view at the top.
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.fullScroll(View.FOCUS_UP);
            }
        });

        final ScrollView scroll2 = (ScrollView) findViewById(ViewIds.sectionsScroll);
        scroll2.post(new Runnable() {
            @Override
            public void run() {
                scroll2.fullScroll(View.FOCUS_UP);
            }
        });

        TopicDao dao = new TopicDao(this, store);
        // Each topic gets its tests here so the counts and default selection below can read them.
        this.topics = dao.findBySection(sectionId);
        TemaRepository temaRepository = new TemaRepository(this, store);
        List labels = new ArrayList();
        for (int i = 0; i < this.topics.size(); i++) {
            labels.add(((Topic) this.topics.get(i)).getTitle());
            ((Topic) this.topics.get(i)).setTests(temaRepository.getTestsByTemaId(((Topic) this.topics.get(i))
                    .getId()));
        }

        List numberLabels = new ArrayList();
        // Labels 0 to 199 feed the number renderer used for test buttons.
        for (int i = 0; i < 200; i++) {
            numberLabels.add(i + "");
        }

        adapter = createAdapter(numberLabels);

        String icon = ((Topic) this.topics.get(0)).getIconName();
        int nameWidth = 0;
        // Room for an icon is reserved only when the first topic's icon resolves to a drawable. At
        // a column width of 540, nameWidth is 540 - 50 - 90 = 400 with an icon, or 450 without.
        if (labels.size() > 0) {
            if (!icon.equals("") && AppUtils
                    .getDrawableId(this, icon) > 0) {
                nameWidth = this.lineHeight;
            }
            nameWidth = this.columnWidth - nameWidth - this.columnWidth / 6;
            listAdapter = new ImageKeyboard(this, this.screenWidth, labels, nameWidth, false);

        }

        // Chosen once here; the first onStart's refresh shows this topic's tests.
        this.selectedTopic = findDefaultTopic();
    }

    /**
     * Rows are rebuilt before showTopicTests because highlightTopic indexes into them.
     */
    public void refresh(Topic defaultTopic) {
        this.sectionsLayout = (LinearLayout) findViewById(ViewIds.sectionsLayout);
        this.sectionsLayout.removeAllViews();
        // Every row is removed and rebuilt, so counts reflect the topics as last loaded.
        this.sectionsLayout.setBackgroundColor(Color.BLACK);
        this.buildTopicButtons();

        if (defaultTopic != null) {
            this.showTopicTests(defaultTopic);
        }

        // Scrolls the rebuilt topic list back to the top once layout has run.
        final ScrollView scroll2 = (ScrollView) findViewById(ViewIds.sectionsScroll);
        scroll2.post(new Runnable() {
            @Override
            public void run() {
                scroll2.fullScroll(View.FOCUS_UP);
            }
        });
    }
}
