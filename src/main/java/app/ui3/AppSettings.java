/*
 * Groups the app's fixed options into twenty-one nested value objects plus one topic-order flag.
 * Each group is created once in a final field and returned by its getter. Most fields are set only
 * by their initializers, so the defaults here are the running values. A few groups have setters,
 * and because every getter returns the same object, such a change is seen by every holder of this
 * AppSettings. Every nested class is static, so serializing a group does not bring in an outer
 * instance.
 */
package app.ui3;

import java.io.Serializable;

/**
 * This app's fixed configuration, built by LayoutFactory.create() for every screen. It travels in
 * the "parametrosApp" extra, so it and every group in it are Serializable. The user's own
 * choices are not here: they are stored by UserSettings.
 */
public class AppSettings implements Serializable {
    /**
     * A fixed id keeps a serialized AppSettings readable as long as the class changes only in
     * compatible ways. The nested groups declare none, so their ids are computed from their
     * members.
     */
    private static final long serialVersionUID = 1L;

    /**
     * No group is ever replaced, so a reference taken early stays current.
     */
    private final AppInfo appInfo = new AppInfo();
    private final Options options = new Options();
    private final OptionVisibility optionVisibility = new OptionVisibility();
    private final QuizOptions quizOptions = new QuizOptions();
    private final Section section = new Section();
    private final Avatar avatar = new Avatar();
    private final DisplaySettings displaySettings = new DisplaySettings();
    private final MusicSettings musicSettings = new MusicSettings();
    private final ExamSettings examSettings = new ExamSettings();
    private final ResultOptions resultOptions = new ResultOptions();
    private final DisplayOptions displayOptions = new DisplayOptions();
    private final ExamConfig examConfig = new ExamConfig();
    private final GameConfig gameConfig = new GameConfig();
    private final Flags flags = new Flags();
    private final Features features = new Features();
    private final Modes modes = new Modes();
    private final TopicSettings topicSettings = new TopicSettings();
    private final Tracker tracker = new Tracker();
    private final DatabaseInfo databaseInfo = new DatabaseInfo();
    private final TestOptions testOptions = new TestOptions();
    private final GameMode gameMode = new GameMode();
    /**
     * This flag has no setter, so only this initializer decides the topic order.
     */
    private boolean sortTopicsById = true;

    public AppInfo getAppInfo() { return appInfo; }

    // The app type is one value: the data layer and the screens read it under these names too.
    public AppInfo getAppConfig() { return appInfo; }
    /**
     * All four return the same AppInfo as getAppInfo, so they read one app type.
     */
    public AppInfo getEdition() { return appInfo; }
    public AppInfo getProfile() { return appInfo; }
    public AppInfo getTestSettings() { return appInfo; }

    public Options getOptions() { return options; }
    public OptionVisibility getOptionVisibility() { return optionVisibility; }
    public QuizOptions getQuizOptions() { return quizOptions; }
    public Section getSection() { return section; }
    public Avatar getAvatar() { return avatar; }

    // One layout mode: ItemViewBuilder and AnswerLayoutBuilder switch the same modes 1-4.
    public DisplaySettings getDisplaySettings() { return displaySettings; }
    /**
     * This is the same object as getDisplaySettings, so a setLayoutMode through either one is seen
     * through both.
     */
    public DisplaySettings getLayoutSettings() { return displaySettings; }

    public MusicSettings getMusicSettings() { return musicSettings; }
    public ExamSettings getExamSettings() { return examSettings; }
    public ResultOptions getResultOptions() { return resultOptions; }
    public DisplayOptions getDisplayOptions() { return displayOptions; }
    public ExamConfig getExamConfig() { return examConfig; }
    public GameConfig getGameConfig() { return gameConfig; }
    public Flags getFlags() { return flags; }
    public Features getFeatures() { return features; }
    public Modes getModes() { return modes; }
    public TopicSettings getTopicSettings() { return topicSettings; }
    public Tracker getTracker() { return tracker; }
    public DatabaseInfo getDatabaseInfo() { return databaseInfo; }
    public TestOptions getTestOptions() { return testOptions; }
    public GameMode getGameMode() { return gameMode; }
    public boolean isSortTopicsById() { return sortTopicsById; }

    /** Names and app type. Types 2, 3, 8, 9 and 13 switch on flows of other apps; 1 is none. */
    public static class AppInfo implements Serializable {
        /**
         * This has the same default text as Section's name, but it is kept in a separate field.
         */
        private String name = "Test de Primaria";
        private String promoText = "";
        private int appType = 1;
        private String language = "es";

        public String getName() { return name; }
        public String getAppTitle() { return name; }
        public String getPromoText() { return promoText; }
        public String getLanguage() { return language; }
        /**
         * getAppType, getType and getTestType all return this one int.
         */
        public int getAppType() { return appType; }
        public int getType() { return appType; }
        public int getTestType() { return appType; }
    }

    public static class Options implements Serializable {
        /** True starts the timed exam (SimularExamenListadoActivity) at once, false goes through the redirect screen. */
        private boolean enabled = false;
        /**
         * Sharing and the question count are on by default, and neither has a setter.
         */
        private boolean shareEnabled = true;
        private boolean questionCountShown = true;

        public boolean isEnabled() { return enabled; }
        public boolean isShareEnabled() { return shareEnabled; }
        public boolean showQuestionCount() { return questionCountShown; }
    }

    /** Which rows the settings screen shows. */
    public static class OptionVisibility implements Serializable {
        /**
         * One flag answers all seven visibility questions, so the settings rows can only be shown
         * or hidden together.
         */
        private boolean visible = true;

        public boolean isOrderToggleVisible() { return visible; }
        public boolean isTextSizeVisible() { return visible; }
        public boolean isExamModeVisible() { return visible; }
        public boolean isResetVisible() { return visible; }
        public boolean isQuestionCountVisible() { return visible; }
        public boolean isTimeLimitVisible() { return visible; }
        public boolean isPassPercentVisible() { return visible; }
    }

    public static class QuizOptions implements Serializable {
        /** Default share of right answers needed to pass, until the user picks another. */
        private int passPercent = 60;

        /**
         * There is no setter, so every reader of this object sees 60.
         */
        public int getPassPercent() { return passPercent; }
    }

    public static class Section implements Serializable {
        private String name = "Test de Primaria";
        /**
         * Nothing here sets finished, so it stays false.
         */
        private boolean finished = false;

        public String getName() { return name; }
        public boolean isFinished() { return finished; }
    }

    public static class Avatar implements Serializable {
        /** Drawable shown in the dialogs. */
        private String imageName = "avatar_dialogo";

        public String getImageName() { return imageName; }
    }

    /** Layout modes: 1 text beside images, 2 images beside text, 3 images over text, 4 text over images. */
    public static class DisplaySettings implements Serializable {
        private int layoutMode = 1;
        /**
         * ButtonStyler multiplies an image width by this ratio: a width of 360 pixels gives a
         * height of 270.
         */
        private float imageRatio = 0.75f;
        /**
         * This flag is read through getTextStyle.
         */
        private boolean capitalize = true;
        private boolean questionLinkEnabled = false;

        public int getLayoutMode() { return layoutMode; }
        public void setLayoutMode(int layoutMode) { this.layoutMode = layoutMode; }
        /**
         * This writes the same layoutMode as setLayoutMode; the two can be used in place of each
         * other.
         */
        public void setImageSizeMode(int layoutMode) { this.layoutMode = layoutMode; }
        public float getImageRatio() { return imageRatio; }
        public boolean getTextStyle() { return capitalize; }
        public boolean isQuestionLinkEnabled() { return questionLinkEnabled; }
    }

    public static class MusicSettings implements Serializable {
        /** Raw resource of the background music; -1 is none. */
        private int resourceId = -1;
        private int volume = 50;

        /**
         * Neither music value has a setter, so both keep their initial values.
         */
        public int getResourceId() { return resourceId; }
        public int getVolume() { return volume; }
    }

    public static class ExamSettings implements Serializable {
        private boolean examMode = true;
        /**
         * active is the only ExamSettings field with a setter; examMode keeps its initial true.
         */
        private boolean active = true;

        public boolean isExamMode() { return examMode; }
        public boolean isActive() { return active; }
        public void setActive(boolean active) { this.active = active; }
    }

    public static class ResultOptions implements Serializable {
        /**
         * setEnabled can switch enabled; style stays false and is read through getStyle.
         */
        private boolean enabled = true;
        private boolean style = false;

        public boolean isEnabled() { return enabled; }
        public void setEnabled(boolean enabled) { this.enabled = enabled; }
        public boolean getStyle() { return style; }
    }

    public static class DisplayOptions implements Serializable {
        private boolean animated = true;
        /**
         * Animation is on and the other flag is off; neither can change after construction.
         */
        private boolean enabled = false;

        public boolean isAnimated() { return animated; }
        public boolean isEnabled() { return enabled; }
    }

    public static class ExamConfig implements Serializable {
        private boolean directExam = false;
        private boolean tracking = true;

        public boolean isDirectExam() { return directExam; }
        /**
         * Direct exam is off and tracking is on; neither changes after construction.
         */
        public boolean isTracking() { return tracking; }
    }

    public static class GameConfig implements Serializable {
        private boolean graded = false;
        /** -1: no countdown. */
        private int countdown = -1;
        /** 6 hides the action button, 7 and 8 prefix the level; 0 is none of these. */
        private int mode = 0;

        /**
         * The game is not graded, has no countdown and uses mode 0, and none of these has a
         * setter.
         */
        public boolean isGraded() { return graded; }
        public int getCountdown() { return countdown; }
        public int getMode() { return mode; }
    }

    public static class Flags implements Serializable {
        /**
         * Each ad-order flag is its own boolean. As initialized, the interstitial flag and the
         * short-test skip are on, and both rewarded flags are off.
         */
        private boolean interstitialFirst = true;
        private boolean rewardedFirst = false;
        private boolean rewardedFirstUntilInstallDate = false;
        private boolean skipAdsOnShortTests = true;
        /**
         * primaryMode and topicSelection both start true and have no setters.
         */
        private boolean primaryMode = true;
        private boolean topicSelection = true;

        public boolean interstitialFirst() { return interstitialFirst; }
        public boolean rewardedFirst() { return rewardedFirst; }
        public boolean rewardedFirstUntilInstallDate() { return rewardedFirstUntilInstallDate; }
        public boolean skipAdsOnShortTests() { return skipAdsOnShortTests; }
        public boolean isPrimaryMode() { return primaryMode; }
        public boolean hasTopicSelection() { return topicSelection; }
    }

    public static class Features implements Serializable {
        /**
         * Chapter links are off, and effects and topic mode are on; all three are fixed.
         */
        private boolean chapterLinkEnabled = false;
        private boolean effectEnabled = true;
        private boolean topicMode = true;

        public boolean isChapterLinkEnabled() { return chapterLinkEnabled; }
        public boolean isEffectEnabled() { return effectEnabled; }
        public boolean isTopicMode() { return topicMode; }
    }

    public static class Modes implements Serializable {
        /**
         * Free mode is off and topic tests are on, both fixed at these values.
         */
        private boolean freeMode = false;
        private boolean topicTestEnabled = true;

        public boolean isFreeMode() { return freeMode; }
        public boolean isTopicTestEnabled() { return topicTestEnabled; }
    }

    public static class TopicSettings implements Serializable {
        private boolean enabled = true;

        public boolean isEnabled() { return enabled; }
    }

    /** Analytics events; analytics are not part of this build, so nothing is sent. */
    public static class Tracker implements Serializable {
        /**
         * The class keeps no state, so a serialized Tracker carries no data.
         */
        public void trackEvent(int event) {
        }
    }

    public static class DatabaseInfo implements Serializable {
        /** Version of the shipped databases: a change makes the splash copy them again. */
        private int version = 1;

        /**
         * There is no setter, so the version changes only when this initializer is edited.
         */
        public int getVersion() { return version; }
    }

    public static class TestOptions implements Serializable {
        /**
         * Answers are shuffled by default, and nothing here turns that off.
         */
        private boolean shuffleAnswers = true;

        public boolean isShuffleAnswers() { return shuffleAnswers; }
    }

    public static class GameMode implements Serializable {
        /** 1, 2, 5 and 6 are map games; this app has none. */
        private int id = 0;

        /**
         * This returns 0 for the whole life of the object, since id has no setter.
         */
        public int getId() { return id; }
    }
}
