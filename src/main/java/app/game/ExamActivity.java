/*
 * Base activity for exam screens: it loads a question session, draws progress, plays audio and
 * walks the player from the last answer to a result dialog. initialize must run first, because it
 * stores the collaborators and then calls setupScreen, which builds the sound, music and layout
 * helpers that the later methods use. loadSession then finds the views and reads the session,
 * either from intent extras or from the QuizSource. Answers are counted through the shared
 * QuizSession in exam. Progress is shown either as rows of tiles (buildLayouts, highlightCurrent,
 * highlightTile) or as two-digit counters (updateFrames). checkGameOver or scheduleCheck leads to
 * finishIfDone, then to showResult or a result banner, then to showFinalDialog and markFinished.
 */
package app.game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.quiz2.UserSettings;
import app.quiz2.QuestionTextBuilder;
import app.quiz2.Reloadable;
import app.quiz2.ScreenActivity;

import app.quiz.data.MapTileRepository;
import app.quiz.data.QuestionDao;
import app.quiz.data.TemaRepository;
import app.quiz.data.TopicDao;

import app.model.AdTest;
import app.model.AnimatedTile;
import app.model.DetailedGameLevel;
import app.model.LayoutItem;
import app.model.LessonItem;
import app.model.PlayerProgress;
import app.model.QuizSession;
import app.model.Question;
import app.model.Topic;

import app.ui3.AnimationHelper;
import app.ui3.AnswerLayoutBuilder;
import app.ui3.AppSettings;
import app.ui3.AppUtils;
import app.ui3.DialogFactory;
import app.ui3.HintOverlay;
import app.ui3.ImageKeyboard;
import app.ui3.ItemSyncHelper;
import app.ui3.KeyboardProvider;
import app.ui3.MusicPlayer;
import app.ui3.SoundManager;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.StringIds;
import app.res.ViewIds;

/**
 * Base class for exam (test) screens. Owns the exam state, animated-tile
 * progress indicators, hint overlay and result presentation.
 */
public abstract class ExamActivity extends ScreenActivity implements
		QuizScreen, Reloadable {

	/**
	 * Built in initialize; used by showAd and by the back-key exit dialog.
	 */
	private AdManager adManager;
	protected AnswerLayoutBuilder answerLayoutBuilder;
	public LessonItem statistics;
	protected int textLeft;
	protected int textRight;
	public QuizSession exam;
	/**
	 * tileViews, secondaryTileViews and extraViews start as empty lists in setupScreen.
	 */
	public List tileViews;
	public List secondaryTileViews;
	public List extraViews;
	/**
	 * Replaced with a new empty list by findViews and again by clearOverlays.
	 */
	public List overlayViews;
	/**
	 * Set from the list passed to initialize, or an empty list when that is null; entries may be
	 * null, and every loop over it skips them.
	 */
	protected List animatedTiles;
	public AppSettings appSettings;
	public Map activityClasses;
	public AdTest selectedTest;
	public Integer testMode;
	public Integer section;
	public PlayerProgress realExam;
	protected Integer pageNumber;
	public ScrollView scrollView;
	protected LinearLayout llRow;
	public ImageView correctFrame;
	public ImageView wrongFrame;
	public ImageView correctTensImage;
	public ImageView correctUnitsImage;
	public ImageView wrongTensImage;
	public ImageView wrongUnitsImage;
	/**
	 * Both maps are keyed from 1 by buildLayouts, so key 0 is never present. In graded mode every
	 * question tile goes into correctTiles and this map stays empty.
	 */
	private Map wrongTiles;
	private Map correctTiles;
	protected LinearLayout textLayout;
	protected String title;
	/**
	 * Set false in setupScreen; while false, onWindowFocusChanged resizes the progress row on
	 * every focus gain.
	 */
	protected boolean focusHandled;
	protected RelativeLayout gameLayout;
	protected HintOverlay hintOverlay;
	protected RelativeLayout secondaryLayout;
	protected float density;
	protected Rect screenRect;
	/**
	 * Lets initAnimations create the tile layouts only once per screen.
	 */
	protected boolean animationsReady;
	protected int textTop;
	protected UserSettings settings;
	/**
	 * The counts last drawn. updateFrames and scheduleCheck compare them with the session's
	 * counts, so only a changed count animates a badge or lights a tile.
	 */
	protected int lastCorrectCount;
	protected int lastWrongCount;
	/**
	 * Set to a fifteenth of the screen width in setupScreen; buildLayouts caps tile width at this
	 * minus 6.
	 */
	protected int maxTileSize;
	protected DetailedGameLevel gameLevel;
	protected boolean portraitMode;
	protected Topic selectedTopic;
	protected AdTest pendingTest;
	protected Question currentQuestion;
	protected String topicSource = "";
	/**
	 * Stays -1 until loadState takes it from the level or the topic; buildSummary branches on it.
	 */
	protected int gameType = -1;
	protected int jokerCount;
	/**
	 * Stays -1 until updateFrames sizes the counters.
	 */
	protected int tileSize = -1;
	protected MusicPlayer musicPlayer;
	/**
	 * Set to the counter frame drawables in initialize; updateFrames applies a background only
	 * when the id is positive.
	 */
	private int wrongFrameBackground;
	private int correctFrameBackground;
	/**
	 * A fifth of the screen width, set in initialize; returned by getSlideDistance.
	 */
	protected int spacing;
	/**
	 * The parent screen passed to initialize; showResult and the exit dialog call it.
	 */
	protected QuizScreen quizScreen;
	protected Button soundBtn;
	protected Button actionBtn;
	protected Button extraButton;

	// Initialises audio, layout helpers and tile storage for the screen.
	public void setupScreen(Bundle savedInstanceState,
							AppSettings appSettings) {
		this.appSettings = appSettings;
		// The display density is read once and kept for layout code that converts sizes.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(
				metrics);
		density = metrics.density;
		// The sound manager starts muted or unmuted according to the saved user setting.
		soundManager = new SoundManager(this);
		settings = new UserSettings(this, appSettings);
		soundManager.setSoundEnabled(settings
				.isSoundEnabled());
		musicPlayer = new MusicPlayer(this, appSettings,
				soundManager);
		correctTiles = new HashMap();
		wrongTiles = new HashMap();
		tileViews = new ArrayList();
		secondaryTileViews = new ArrayList();
		extraViews = new ArrayList();
		// The page number may be null when the intent has no such extra.
		pageNumber = (Integer) getIntent().getSerializableExtra(
				"numeroPaginaSeleccionada");
		// Relies on screenWidth being set already; initialize calls onCreateScreen before this
		// method. Example: a width of 1080 gives 72.
		maxTileSize = screenWidth / 15;
		answerLayoutBuilder = new AnswerLayoutBuilder(this,
				appSettings, screenWidth);
		// Resets the per-screen flags, so views and animations are set up again after a fresh
		// call.
		animationsReady = false;
		focusHandled = false;
		textTop = 0;
		// Orientation is read once here; the builder below and the badge and frame sizing depend
		// on it.
		portraitMode = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

		textBuilder = new QuestionTextBuilder(this);
		itemViewBuilder = new ItemViewBuilder(this, appSettings, screenWidth,
				portraitMode);
		hintOverlay = new HintOverlay(this, appSettings, this);
	}

	/**
	 * The QuizSource passed to initialize; loadState and reload read questions, title and session
	 * from it.
	 */
	protected QuizSource database;
	protected ArrayList<Question> questionList;
	protected ItemViewBuilder itemViewBuilder;
	public QuestionTextBuilder textBuilder;
	protected SoundManager soundManager;

	/**
	 * Tiles whose layout has not yet been created by initAnimations are skipped, so this is safe
	 * to call before the result screen.
	 */
	protected void setTilesVisibility(int flag) {
		for (int index = 0; index < animatedTiles.size(); ++index) {
			if (animatedTiles.get(index) == null)
				continue;
			if (((AnimatedTile) animatedTiles.get(index)).getLayout() == null)
				continue;
			((AnimatedTile) animatedTiles.get(index)).getLayout()
					.setVisibility(flag);
		}
	}

	/**
	 * Stops the music and plays the fanfare, then waits about 200 ms on a worker thread before
	 * posting showResult(false) to the UI thread. The wait on the thread's own monitor only serves
	 * as a delay.
	 */
	public void endExamWrong() {
		musicPlayer.stop();
		soundManager.playFanfare();
		new Thread() {
			public void run() {
				try {
					synchronized (this) {
						wait(200);
						runOnUiThread(new Runnable() {
							public void run() {
								showResult(false);
							}
						});
					}
				} catch (InterruptedException exception) {
					exception.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Runs the onBeforeStart hook and the correct sound, then after the same 200 ms delay posts
	 * showResult(true) to the UI thread.
	 */
	public void endExamCorrect() {
		onBeforeStart();
		soundManager.playCorrect();
		new Thread() {
			public void run() {
				try {
					synchronized (this) {
						wait(200);
						runOnUiThread(new Runnable() {
							public void run() {
								showResult(true);
							}
						});
					}
				} catch (InterruptedException exception) {
					exception.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Both listeners hide the tiles, turn the buttons off and hand over to the ad screen. Only the
	 * colour and the result options differ between the two cases.
	 */
	public void showFinalDialog(boolean passed) {
		setButtonsEnabled(false);
		View.OnClickListener continueListener = new View.OnClickListener() {
			public void onClick(View view) {
				hideAllTiles();
				setButtonsEnabled(false);
				showAd();
			}
		};
		View.OnClickListener exitListener = new View.OnClickListener() {
			public void onClick(View view) {
				hideAllTiles();
				setButtonsEnabled(false);
				showAd();
			}
		};
		// The status colour is taken from the session before the branch below may reset it to -1.
		int statusColor = textBuilder.statusColor(exam);
		View.OnClickListener listener;
		// With no selected test, no real exam and a section other than 101 (or none), result
		// options are turned off and the dialog gets no status colour (-1).
		if (selectedTest == null && realExam == null
				&& (section == null || section.intValue() != 101)) {
			appSettings.getResultOptions().setEnabled(false);
			statusColor = -1;
			listener = exitListener;
		} else {
			// On a pass, a session that can advance loops the tile animation 2000 times through
			// prepareAnimation; otherwise finishTiles picks a final animation.
			if (passed) {
				if (exam.canAdvance())
					prepareAnimation(2000);
				else
					finishTiles();
			}
			listener = continueListener;
		}
		// The summary text is built after the branch above, so it reflects result options that may
		// just have been turned off.
		DialogFactory.showResultDialog(this, this, textBuilder
				.buildSummaryText(exam, appSettings.getResultOptions().isEnabled()), portraitMode,
				statusColor, listener, exam, statistics);
		// The session is marked finished once the dialog has been shown.
		markFinished();
	}

	/**
	 * Shows a toast only while more than one question is unanswered, and only when 0, 1 or 2 more
	 * correct answers are needed. Any other count returns with no toast. Example: with 3
	 * unanswered and 1 needed, the text is the "one" prefix, " 1 " and the "one" suffix. A direct
	 * exam uses its own set of suffixes.
	 */
	public void showStatusToast() {
		String status = null;
		int neededToPass = exam.countNeededToPass();
		if (exam.getUnanswered() > 1) {

			if (appSettings.getExamConfig().isDirectExam()) {
				if (neededToPass == 0)
					status = getString(StringIds.noneRemainingDirect);
				else if (neededToPass == 1)
					status = getString(StringIds.remainingOnePrefix) + " "
							+ exam.countNeededToPass() + " "
							+ getString(StringIds.remainingOneSuffixDirect);
				else if (neededToPass == 2)
					status = getString(StringIds.remainingTwoPrefix) + " "
							+ exam.countNeededToPass() + " "
							+ getString(StringIds.remainingTwoSuffixDirect);
			} else if (neededToPass == 0)
				status = getString(StringIds.noneRemaining);
			else if (neededToPass == 1)
				status = getString(StringIds.remainingOnePrefix) + " "
						+ exam.countNeededToPass() + " "
						+ getString(StringIds.remainingOneSuffix);
			else if (neededToPass == 2)
				status = getString(StringIds.remainingTwoPrefix) + " "
						+ exam.countNeededToPass() + " "
						+ getString(StringIds.remainingTwoSuffix);
			if (status == null)
				return;
			Toast.makeText(this, status, Toast.LENGTH_LONG).show();
		}
	}

	protected void hideAllTiles() {
		setTilesVisibility(View.GONE);
	}

	/**
	 * Hook with no body here; finishIfDone calls it on a direct-exam pass, just before
	 * endExamCorrect.
	 */
	public void onExamEnd() {
	}

	/**
	 * Lays each tile out against the given view and height, passing whether there is no extra
	 * button, then shows it.
	 */
	protected void animateAllTiles(View view, int tileHeight) {
		for (int tileIndex = 0; tileIndex < animatedTiles.size(); ++tileIndex) {
			if (animatedTiles.get(tileIndex) == null)
				continue;
			((AnimatedTile) animatedTiles.get(tileIndex)).layoutFromView(view,
					tileHeight, extraButton == null);
			((AnimatedTile) animatedTiles.get(tileIndex)).show();
		}
	}

	/**
	 * Reads the session from one of three sources. If questionList is already set, nothing is
	 * reloaded and only the derived values below are recomputed. If the intent carries
	 * "listaPreguntas", every field comes from intent extras. Otherwise the QuizSource loads the
	 * questions and supplies each field.
	 */
	protected void loadState() {
		if (questionList == null) {

			questionList = (ArrayList) getIntent().getSerializableExtra("listaPreguntas");

			if (questionList == null) {

				database.loadQuestions();

				questionList = database.getQuestions();
				selectedTest = database.getSelectedTest();
				statistics = database.getStatistics();
				realExam = database.getRealExam();
				section = database.getSection();
				testMode = database.getTestMode();
				exam = database.getResultReport();
				selectedTopic = database.getSelectedTopic();
				title = database.buildTitle();
				gameLevel = database.getSelectedMapCard();
			} else {
				statistics = (LessonItem) getIntent().getSerializableExtra("estadistica");
				realExam = (PlayerProgress) getIntent().getSerializableExtra("examenReal");
				section = (Integer) getIntent().getSerializableExtra("seccion");

				testMode = (Integer) getIntent().getSerializableExtra("modoTest");
				title = (String) getIntent().getSerializableExtra("titulo");
				selectedTopic = (Topic) getIntent().getSerializableExtra("temaSeleccionado");
				selectedTest = (AdTest) getIntent()
						.getSerializableExtra("testSeleccionado");
				gameLevel = (DetailedGameLevel) getIntent().getSerializableExtra("fichaMapaSeleccionado");

				exam = (QuizSession) getIntent().getSerializableExtra("examen");
				androidx.activity.result.d_2.a(getIntent().getSerializableExtra("paqueteMapaSeleccionado"));
			}
		}

		// exam must be non-null by now on every path. These baselines stop the first progress
		// update from animating answers that were counted earlier.
		lastCorrectCount = exam.countCorrect();
		lastWrongCount = exam.countWrong();

		// The level's time limit sets the game type first; the topic's game type is used only
		// while gameType is still -1.
		if (gameLevel != null)
			gameType = gameLevel.getTimeLimit();
		if (gameType == -1 && selectedTopic != null)
			gameType = selectedTopic.getGameType();

		// Status is applied only when tracking is on, no statistics item came in, and there is a
		// test or a real exam to apply it to.
		if (appSettings.getExamConfig().isTracking() && statistics == null
				&& (selectedTest != null || realExam != null))
			itemViewBuilder.applyStatus(selectedTest, section == null ? 0 : section, realExam);
		// topicSource is "" unless a topic supplies a source.
		topicSource = "";
		if (selectedTopic != null)
			topicSource = selectedTopic.getSource();
		if (topicSource.equals(""))
			;
	}

	/**
	 * Does nothing unless questionList is set and the first question's source contains "audio_"; a
	 * non-null list must then hold at least one question. That source is the sound loaded. When
	 * updateAllSame returns true, the sound loads asynchronously and plays once loading completes.
	 * Otherwise it is loaded synchronously.
	 */
	protected void loadAudio() {
		String audioName;
		if (questionList != null
				&& (audioName = questionList.get(0).getSource()).contains("audio_")) {
			if (soundManager.updateAllSame(questionList)) {
				soundManager
						.setSelectedId(soundManager
								.loadSoundAsync(
										audioName,
										new SoundPool.OnLoadCompleteListener() {
											public void onLoadComplete(
													SoundPool pool,
													int id, int status) {
												// Only the load whose id is still the selected one
												// plays, so a completion from an earlier load is
												// ignored.
												if (soundManager
														.getSelectedId() == id)
													soundManager
															.playSound(audioName);
											}
										}));
			} else
				soundManager.loadSound(audioName);
		}
	}

	/**
	 * Flies a copy of the correct or wrong counter frame from its place on screen toward the
	 * horizontal centre while growing it. In portrait the target height is a quarter of the screen
	 * height. In landscape it is the height minus two frame sizes. Example: a landscape screen of
	 * 1500 by 900 gives framePx 300 and a target y of 300.
	 */
	public void animateBadge(boolean isCorrect) {
		int bgColorRes = isCorrect ? correctFrameBackground : wrongFrameBackground;
		View frameView = isCorrect ? correctFrame : wrongFrame;

		int[] frameLocation = new int[2];
		frameView.getLocationOnScreen(frameLocation);

		final int framePx = portraitMode ? getScreenWidth() / 3 : getScreenWidth() / 5;
		// The overlay starts as a 1 by 2 pixel image at the frame's screen position.
		ImageView scaledFrame = createOverlay(bgColorRes, frameLocation[0], frameLocation[1], 1, 2);

		int canvasX = screenWidth / 2;
		int canvasY = portraitMode ? screenHeight / 4 : screenHeight - framePx * 2;
		int localY = frameLocation[1];
		// A frame above the top of the screen reports a negative y, so the target y is used
		// instead and the vertical move then comes only from the scroll offset.
		if (localY < 0) localY = canvasY;

		// Adding the scroll offset counts the part of the content scrolled out of view.
		// setFillAfter keeps the overlay at its end point.
		TranslateAnimation translateAnim = new TranslateAnimation(0, canvasX - frameLocation[0], 0, canvasY - localY + scrollView.getScrollY());
		translateAnim.setDuration(300);
		translateAnim.setFillAfter(true);

		// The overlay starts 1 px by 2 px, so a scale factor of framePx grows it to framePx by 2 *
		// framePx around its centre. Example: a width of 1500 gives framePx 500 in portrait and
		// 300 in landscape.
		ScaleAnimation scaleIn = new ScaleAnimation(0, framePx, 0, framePx, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleIn.setDuration(500);
		scaleIn.setRepeatMode(Animation.RESTART);

		// With false, each animation keeps its own interpolator.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(scaleIn);
		animationSet.addAnimation(translateAnim);

		scaledFrame.startAnimation(animationSet);
	}

	// concrete types may override but we fall-through with a no-op here
	public void onExamFinished() {
	}

	/**
	 * Turns off the parent's controls, creates the flashing tiles and shows the result banner,
	 * then saves the outcome. The save writes theme and topic status, syncs map items, and marks
	 * answered questions.
	 */
	public void showResult(boolean passed) {
		quizScreen.setButtonsEnabled(false);
		initAnimations();
		ResultBannerBuilder.showResultBanner(this, this, appSettings, gameLayout,
				passed, animatedTiles, exam);

		// The lock state comes from the level in the intent rather than the gameLevel field. A
		// state of 2 skips all theme and topic status writes.
		DetailedGameLevel selectedLevel = (DetailedGameLevel) getIntent().getSerializableExtra("fichaMapaSeleccionado");
		boolean isLocked = selectedLevel != null && selectedLevel.getState() == 2;

		TemaRepository temaRepo = new TemaRepository(this, appSettings);
		// Test status is written only when the theme table has rows and the level is not in state
		// 2. Status 21 means passed and 22 failed, keyed by the test id or the level number.
		if (temaRepo.hasTemas() && !isLocked) {
			int elementId;
			int status;
			if (selectedTest != null) {
				elementId = selectedTest.getId();
				status = passed ? 21 : 22;
			} else {
				// gameLevel must be non-null whenever there is no selected test.
				elementId = gameLevel.getNumber();
				status = passed ? 21 : 22;
			}
			temaRepo.setTestState(elementId, status);

			// On a locked level the topic moves to status 2 only on a pass. Otherwise it gets 1
			// until the theme repository reports the topic passed, then 2.
			if (selectedTopic != null) {
				TopicDao subjectRepo = new TopicDao(this, appSettings);
				if (subjectRepo.hasSections()) {
					if (gameLevel.isLocked()) {
						if (passed)
							subjectRepo.updateStatus(selectedTopic, 2);
					} else {
						if (!temaRepo.isTemaPassed(selectedTopic))
							subjectRepo.updateStatus(selectedTopic, 1);
						else
							subjectRepo.updateStatus(selectedTopic, 2);
					}
				}
			}
		}

		// Items are synced only when the map tile table exists, the exam was passed and the
		// intent level has a state of 0.
		if (new MapTileRepository(this).hasTable() && passed && selectedLevel != null) {
			if (selectedLevel.getState() == 0) {
				ItemSyncHelper.syncItems(this,
						Arrays.asList(new DetailedGameLevel[]{selectedLevel}));
			}
		}

		// The onExamFinished hook runs only on a pass.
		if (passed)
			onExamFinished();

		// On a pass outside state 2, every selected question index in the session is marked
		// answered with 1, when the question table reports answered data.
		if (passed && gameLevel.getState() != 2) {
			QuestionDao examRepo = new QuestionDao(this, appSettings);
			if (examRepo.isAnswered()) {
				Set<Integer> selectedIndices = (Set<Integer>) exam.getSelected();
				for (final Integer selectedIndex : selectedIndices) {
					examRepo.updateAnswered(selectedIndex, 1);
				}
			}
		}
	}

	/**
	 * Runs once per screen. For each tile without a layout, it creates the layout at screen size,
	 * adds it to the game layout, applies its layout params and starts the flashing. Tiles that
	 * already have a layout are left as they are.
	 */
	protected void initAnimations() {
		if (animationsReady)
			return;
		animationsReady = true;
		for (int index = 0; index < animatedTiles.size(); ++index) {
			if (animatedTiles.get(index) == null)
				continue;
			if (((AnimatedTile) animatedTiles.get(index)).getLayout() != null)
				continue;
			((AnimatedTile) animatedTiles.get(index)).initialize(this,
					screenWidth, screenHeight);
			ViewGroup layoutGroup = (RelativeLayout) findViewById(ViewIds.gameLayout);
			layoutGroup.addView(((AnimatedTile) animatedTiles.get(index))
					.getLayout());
			((AnimatedTile) animatedTiles.get(index)).applyLayoutParams();
			((AnimatedTile) animatedTiles.get(index)).startFlashing();
		}
	}

	/**
	 * With an empty prefix the summary starts with a bare "<br>".
	 */
	public String getSummary() {
		return buildSummary("");
	}

	/**
	 * Builds the tile row inside container. In graded mode there is one empty tile per question in
	 * the session, and the counts passed in are ignored. Otherwise correct tiles come first, then
	 * a half-width spacer, then wrong tiles. Tiles are keyed from 1.
	 */
	public void buildLayouts(ViewGroup container, int correctTileCount,
			int wrongTileCount) {
		int objectTotal = correctTileCount + wrongTileCount + 1;
		Rect containerRect = new Rect();
		// The row's drawing rect gives its width, so the row must already be laid out for a useful
		// size.
		llRow.getDrawingRect(containerRect);
		int rightBound = containerRect.right;
		int maxWidth = maxTileSize - 6;
		LinearLayout.LayoutParams params;
		// Each object takes its width plus 8 px of margin, and the +1 makes room for the spacer.
		// Example: a row 700 px wide with 5 correct and 3 wrong gives (700 - 72 - 6) / 9 = 69,
		// capped at maxTileSize - 6.
		int maxWidthObj = (rightBound - objectTotal * 8 - 6) / objectTotal;
		if (maxWidthObj > maxWidth)
			maxWidthObj = maxWidth;
		if (appSettings.getGameConfig().isGraded()) {
			for (int index = 0; index < exam.getTotal(); ++index) {
				LinearLayout layout = new LinearLayout(this);
				params = new LinearLayout.LayoutParams(maxWidthObj,
						maxWidthObj);
				params.setMargins(4, 0, 4, 0);
				layout.setLayoutParams(params);
				layout.setBackgroundResource(DrawableIds.tileEmpty);
				((ViewGroup) container).addView(layout);
				correctTiles.put(index + 1, new LayoutItem(layout));
			}
		} else {
			for (int index = 0; index < correctTileCount; ++index) {
				LinearLayout layout = new LinearLayout(this);
				params = new LinearLayout.LayoutParams(maxWidthObj,
						maxWidthObj);
				params.setMargins(4, 0, 4, 0);
				layout.setLayoutParams(params);
				layout.setBackgroundResource(DrawableIds.tileCorrectEmpty);
				((ViewGroup) container).addView(layout);
				correctTiles.put(index + 1, new LayoutItem(layout));
			}
			LinearLayout spacer = new LinearLayout(this);
			LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(
					maxWidthObj / 2, maxWidthObj);
			spacer.setLayoutParams(spacerParams);
			((ViewGroup) container).addView(spacer);
			for (int index = 0; index < wrongTileCount; ++index) {
				LinearLayout layout = new LinearLayout(this);
				params = new LinearLayout.LayoutParams(maxWidthObj,
						maxWidthObj);
				// Wrong tiles get 8 px side margins, against 4 px for correct tiles.
				params.setMargins(8, 0, 8, 0);
				layout.setLayoutParams(params);
				layout.setBackgroundResource(DrawableIds.tileWrongEmpty);
				((ViewGroup) container).addView(layout);
				wrongTiles.put(index + 1, new LayoutItem(layout));
			}
		}
	}

	/**
	 * Adds a plain image over the whole activity and positions it absolutely by its top-left
	 * margins. The cast works because the content parent is a FrameLayout, which converts the
	 * params to its own type when the view is added.
	 */
	protected ImageView createOverlay(int backgroundRes, int leftMargin,
			int topMargin, int width, int height) {
		ImageView overlay = new ImageView(getBaseContext());
		overlay.setBackgroundResource(backgroundRes);
		addContentView(overlay, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) overlay
				.getLayoutParams();
		layoutParams.leftMargin = leftMargin;
		layoutParams.topMargin = topMargin;
		layoutParams.width = width;
		layoutParams.height = height;
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		overlay.setLayoutParams(layoutParams);
		overlay.requestLayout();
		return overlay;
	}

	/**
	 * Builds an HTML summary with "<br>" line breaks. With a null exam, only the prefix, any
	 * countdown limit and the closing message appear.
	 */
	public String buildSummary(String str) {
		StringBuffer buf = new StringBuffer();
		buf.append(str + "<br>");
		if (exam != null) {
			// Type 26 lists the item count and type 8 shows only the challenge label. Every other
			// type lists the question count and the pass requirement, plus the grade out of 10
			// when grading is on.
			if (gameType == 26)
				buf.append("- " + getString(StringIds.itemsLabel) + ": "
						+ exam.getTotal() + "<br>");
			else if (gameType == 8)
				buf.append("- " + getString(StringIds.challengeLabel) + ":<br>");
			else {
				buf.append("- " + getString(StringIds.questionsLabel) + ": "
						+ exam.getTotal() + "<br>");
				if (appSettings.getExamConfig().isDirectExam())
					buf.append("- " + getString(StringIds.passRequirementLabel)
							+ ":<br> ");
				else
					buf.append("- " + getString(StringIds.passRequirementShortLabel) + ": ");
				buf.append(exam.getPassingCount() + " "
						+ getString(StringIds.answersWord) + "." + "<br>");
				if (appSettings.getGameConfig().isGraded())
					buf.append("- " + getString(StringIds.gradeLabel)
							+ ": " + exam.getPassingRatio() + "/10"
							+ "<br>");
			}

		}
		// A countdown of -1 means no time limit, so no limit line is added.
		if (appSettings.getGameConfig().getCountdown() != -1)
			buf.append("- "
					+ getString(StringIds.limitLabel)
					+ ": " + appSettings.getGameConfig().getCountdown() + " "
					+ getString(StringIds.limitUnit)
					+ "<br>");
		buf.append("<br>" + "       ¡¡  " + getString(StringIds.cheerMessage)
				+ " !! ");
		return buf.toString();
	}

	public void markFinished() {
		exam.setFinished(true);
		// Selection tracking runs only when tracking is on and no statistics item was supplied.
		// No section passes 0, a selection that changes nothing.
		if (appSettings.getExamConfig().isTracking() && statistics == null)
			itemViewBuilder.handleSelection(selectedTest, section == null ? 0 : section, exam,
					realExam);
	}

	/**
	 * The drawable is found by name at run time, so the icon follows the sound manager's current
	 * state.
	 */
	private void updateSoundIcon() {
		if (soundBtn != null) {
			String iconName;
			if (soundManager.isSoundEnabled())
				iconName = "icono_altavoz_on";
			else
				iconName = "icono_altavoz_off";
			soundBtn.setBackgroundResource(AppUtils.getDrawableId(this, iconName));
		}
	}

	/**
	 * The sound, action and extra buttons are sized to a fifteenth of the screen width and stay
	 * invisible until setButtonsEnabled(true). Any of them may be absent from the layout.
	 */
	protected void findViews() {
		soundBtn = (Button) findViewById(ViewIds.soundButton);
		if (soundBtn != null) {
			AppUtils.setTopCenterSize(soundBtn, screenWidth / 15,
					screenWidth / 15);
			updateSoundIcon();
			soundBtn.setVisibility(View.INVISIBLE);
		}
		actionBtn = (Button) findViewById(ViewIds.actionButton);
		if (actionBtn != null) {
			AppUtils.setTopCenterSize(actionBtn, screenWidth / 15,
					screenWidth / 15);
			actionBtn.setVisibility(View.INVISIBLE);
		}
		extraButton = (Button) findViewById(ViewIds.extraButton);
		if (extraButton != null) {
			AppUtils.setTopCenterSize(extraButton, screenWidth / 15,
					screenWidth / 15);
			extraButton.setVisibility(View.INVISIBLE);
		}
		secondaryLayout = (RelativeLayout) findViewById(ViewIds.secondaryLayout);
		llRow = (LinearLayout) findViewById(ViewIds.progressRow);
		overlayViews = new ArrayList();
	}

	/**
	 * The finished flag means that only the first call acts, even though the delayed check and
	 * checkGameOver can both reach here. A direct exam clears the overlays and goes through
	 * endExamCorrect or endExamWrong to showResult. Any other exam plays a sound and shows the
	 * banner directly.
	 */
	protected void finishIfDone() {
		if (appSettings.getExamConfig().isDirectExam()) {
			if (!exam.isFinished()) {
				clearOverlays();
				exam.setFinished(true);
				setButtonsEnabled(false);
				if (exam.hasPassed()) {
					onExamEnd();
					endExamCorrect();
				} else
					endExamWrong();
			}
		} else {
			if (scrollView != null) {
				// Posted so that the scroll to the top runs after the current layout pass.
				scrollView.post(new Runnable() {
					public void run() {
						if (scrollView != null)
							scrollView.fullScroll(View.FOCUS_UP);
					}

				});
			}
			if (!exam.isFinished()) {
				exam.setFinished(true);
				setButtonsEnabled(false);
				if (exam.hasPassed())
					soundManager.playCorrect();
				else {
					soundManager.playEndJingle();
					musicPlayer.stop();
				}
				// The results are saved by the result dialog that follows the banner.
				hideAllTiles();
				ResultBannerBuilder.showResultBanner(this, this, appSettings,
						gameLayout, exam.hasPassed(), animatedTiles, exam);
			}
		}
	}

	public void onBeforeStart() {
	}

	/**
	 * The digit counters are used when the layout has them. Otherwise the tile rows are updated.
	 */
	public void updateProgress() {
		if (correctTensImage != null)
			updateFrames();
		else
			scheduleCheck();
	}

	/**
	 * Redraws the correct and wrong counters as two digit images each and animates whichever count
	 * changed since the last call.
	 */
	private void updateFrames() {
		// Example: a width of 1600 in portrait gives tileSize 80, a border of 10 and a frame
		// size of 70.
		tileSize = isPortrait() ? getScreenWidth() / 20 : getScreenWidth() / 30;

		int border = tileSize / 8;
		int normalTileSize = tileSize - border;

		int correctCount = exam.countCorrect();
		// Example: 23 correct gives tens 2 and ones 3. A count of 100 or more gives a tens digit
		// of 10 or more in the drawable name.
		int ones = correctCount % 10;
		int tens = correctCount / 10;

		int failedCount = exam.countWrong();
		int failedOnes = failedCount % 10;
		int failedTens = failedCount / 10;

		// The frames are one border narrower than the digit images.
		resizeImage(correctFrame, normalTileSize);
		resizeImage(correctTensImage, tileSize);
		resizeImage(correctUnitsImage, tileSize);
		resizeImage(wrongFrame, normalTileSize);
		resizeImage(wrongTensImage, tileSize);
		resizeImage(wrongUnitsImage, tileSize);

		if (correctFrameBackground > 0)
			correctFrame.setBackgroundResource(correctFrameBackground);
		if (wrongFrameBackground > 0)
			wrongFrame.setBackgroundResource(wrongFrameBackground);

		correctTensImage.setImageDrawable(AppUtils.loadDrawable(this, "forma_numero_verde_con_borde_" + tens));
		correctUnitsImage.setImageDrawable(AppUtils.loadDrawable(this, "forma_numero_verde_con_borde_" + ones));
		wrongTensImage.setImageDrawable(AppUtils.loadDrawable(this, "forma_numero_rojo_con_borde_" + failedTens));
		wrongUnitsImage.setImageDrawable(AppUtils.loadDrawable(this, "forma_numero_rojo_con_borde_" + failedOnes));

		if (lastCorrectCount != exam.countCorrect()) {
			animateBadge(true);
			if (correctFrame != null) {
				AnimationHelper.fadeIn(correctFrame);
			}
			AnimationHelper.fadeIn(correctTensImage);
			AnimationHelper.fadeIn(correctUnitsImage);
			lastCorrectCount = exam.countCorrect();
		}
		if (lastWrongCount != exam.countWrong()) {
			animateBadge(false);
			if (wrongFrame != null) {
				AnimationHelper.fadeIn(wrongFrame);
			}
			AnimationHelper.fadeIn(wrongTensImage);
			AnimationHelper.fadeIn(wrongUnitsImage);
			lastWrongCount = exam.countWrong();
		}
	}

	/**
	 * Sets a width and twice that height; the image must sit in a LinearLayout for the cast.
	 */
	private void resizeImage(ImageView image, int size) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
		params.width = size;
		params.height = size * 2;
		image.setLayoutParams(params);
		image.requestLayout();
	}

	/**
	 * Lights the tile whose number equals the new count. Example: with a passing count of 7, the
	 * seventh correct answer lights tile 7 and, 500 ms later, finishIfDone runs on the UI thread.
	 */
	private void scheduleCheck() {
		if (lastCorrectCount != exam.countCorrect()) {
			highlightTile(exam.countCorrect(), true);
			lastCorrectCount = exam.countCorrect();
		}
		if (lastWrongCount != exam.countWrong()) {
			highlightTile(exam.countWrong(), false);
			lastWrongCount = exam.countWrong();
		}

		// The checks use equality, so the end is triggered on the answer that reaches a threshold.
		if (lastCorrectCount == exam.getPassingCount() || lastWrongCount == exam.getPointsToPass()) {
			new Thread() {
				public void run() {
					try {
						synchronized (this) {
							wait(500);

							runOnUiThread(new Runnable() {
								public void run() {
									finishIfDone();
								}
							});
						}
					} catch (InterruptedException exception) {
						exception.printStackTrace();
					}
				}
			}.start();
		}
	}

	/**
	 * Updates the tiles first, then ends an ungraded exam when the pass count or the wrong limit
	 * is reached. A points-to-pass of -1 ends the exam on the first wrong answer.
	 */
	protected void checkGameOver() {
		highlightCurrent();
		int correctCount = exam.countCorrect();
		int failedCount = exam.countWrong();

		if (!appSettings.getGameConfig().isGraded()
				&& (correctCount == exam.getPassingCount()
				|| failedCount == exam.getPointsToPass() || (exam
				.getPointsToPass() == -1 && failedCount > 0))) {
			finishIfDone();
		}
	}

	@Override
	public int getWidth() {
		return screenWidth;
	}

	@Override
	public int getHeight() {
		return screenHeight;
	}

	/**
	 * The result banner has run its course: the result dialog follows.
	 */
	@Override
	public void completeRound() {
		showFinalDialog(exam.hasPassed());
	}

	/**
	 * The intro and result dialogs switch the screen's controls off while they show.
	 */
	@Override
	public void setCompact(boolean compact) {
		setButtonsEnabled(compact);
	}

	/**
	 * Screens that keep per-question results fill the session's result list here.
	 */
	public void saveResults() {
	}

	/**
	 * Hook with no body here.
	 */
	public void showNextQuestion() {
	}

	/**
	 * Distance in pixels that questions and boards slide in and out by.
	 */
	public int getSlideDistance() {
		return spacing;
	}

	/**
	 * Looks up the views and loads the questions and session; a second call reloads nothing.
	 */
	protected void loadSession() {
		findViews();
		loadState();
	}

	/**
	 * The order matters: onCreateScreen runs first, then the collaborators and frame drawables are
	 * stored, and setupScreen runs last, because it uses screenWidth and builds the audio.
	 */
	public void initialize(Bundle savedInstanceState, AppSettings appSettings,
			List flashingTiles, QuizScreen parent,
			KeyboardProvider keyboardProvider, QuizSource questionDatabase,
			Map screenActivities) {
		super.onCreateScreen(savedInstanceState, appSettings);
		this.quizScreen = parent;
		animatedTiles = flashingTiles == null ? new ArrayList() : flashingTiles;
		adManager = new AdManager(this, this, appSettings, screenWidth);
		database = questionDatabase;
		activityClasses = screenActivities;
		if (keyboardProvider != null)
			keyboardProvider.getLayout();

		correctFrameBackground = DrawableIds.correctCounterFrame;
		wrongFrameBackground = DrawableIds.wrongCounterFrame;
		// Example: a width of 1080 gives a slide distance of 216.
		spacing = screenWidth / 5;
		setupScreen(savedInstanceState, appSettings);
	}

	@Override
	public void onClickVolverAhacer(View view) {
		soundManager.release();
		musicPlayer.stop();
		finish();
		startActivity(getIntent());
	}

	/**
	 * Asks for confirmation in a dialog that cannot be cancelled. The button text is blank because
	 * icons are drawn on the buttons in onShow, where they first exist. Confirming empties the
	 * game and answer layouts and hands over to the parent's ad screen. The negative button only
	 * closes the dialog.
	 */
	public void onClickCerrarJuego(View view) {
		String message = getString(StringIds.exitMessage);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(StringIds.exitTitle));
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(" ", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ViewGroup layout = (RelativeLayout) findViewById(ViewIds.gameLayout);
				if (layout != null)
					layout.removeAllViews();
				layout = (LinearLayout) findViewById(ViewIds.answersLayout);
				if (layout != null)
					layout.removeAllViews();
				quizScreen.showAd();
			}
		});
		builder.setNegativeButton(" ", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		Dialog dialog = builder.create();
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			public void onShow(DialogInterface dialog) {
				AlertDialog alertDialog = (AlertDialog) dialog;
				Button button = alertDialog
						.getButton(DialogInterface.BUTTON_POSITIVE);
				AppUtils.setBottomIconSquare(button, AppUtils.loadDrawable(
						ExamActivity.this, "icono_ok_fondo_gris"),
						screenWidth / 10);
				button.setBackgroundColor(getResources().getColorStateList(
						ColorRes.positiveButton).getDefaultColor());
				button = alertDialog
						.getButton(DialogInterface.BUTTON_NEGATIVE);
				AppUtils.setBottomIconSquare(button, AppUtils.loadDrawable(
						ExamActivity.this, "icono_cerrar_fondo_blanco"),
						screenWidth / 10);
				button.setBackgroundColor(getResources().getColorStateList(
						ColorRes.negativeButton)
						.getDefaultColor());
			}
		});
		dialog.show();
	}

	public void onClickReproducirSonido(View view) {
		// toggleSound flips the saved setting and returns the new state; the music then plays or
		// pauses to match it.
		UserSettings soundSettings = new UserSettings(this, appSettings);
		soundManager.setSoundEnabled(soundSettings.toggleSound());
		updateSoundIcon();
		if (soundManager.isSoundEnabled())
			musicPlayer.play();
		else
			musicPlayer.pause();
	}

	@Override
	public void clear() {
		soundManager.release();
		musicPlayer.stop();
	}

	@Override
	public void reload() {
		clear();
		if (activityClasses.get(102) != null
				&& exam.getQuestions().size() > 0) {
			Intent intent = getIntent();
			intent.setClass(this,
					(Class<?>) activityClasses
							.get(102));
			// getExtras returns a copy, so the changed bundle has to be put back on the intent.
			Bundle extras = intent.getExtras();
			extras.putSerializable("listaPreguntas", database.getQuestions());
			extras.putSerializable("titulo", database.buildTitle());
			extras.putSerializable("examen", database.getResultReport());
			intent.putExtras(extras);
			startActivity(intent);
		}
		finish();
	}

	/**
	 * Lights tiles for answers not yet shown. A tile counts as shown once its visible flag is set,
	 * so repeat calls do nothing more.
	 */
	public void highlightCurrent() {
		// In graded mode only the tile keyed by the answered count is lit, green or red according
		// to that question's result, with a scale from 4x down to 1x.
		if (appSettings.getGameConfig().isGraded()) {
			if (correctTiles.get(exam.getAnswered()) == null)
				return;
			if (((LayoutItem) correctTiles.get(exam.getAnswered()))
					.getLayout() == null)
				return;
			if (((LayoutItem) correctTiles.get(exam.getAnswered()))
					.isVisible())
				return;
			if (exam.isCorrect(exam.getAnswered()))
				((LayoutItem) correctTiles.get(exam.getAnswered()))
						.getLayout()
						.setBackgroundResource(DrawableIds.tileCorrect);
			else
				((LayoutItem) correctTiles.get(exam.getAnswered()))
						.getLayout()
						.setBackgroundResource(DrawableIds.tileWrong);
			((LayoutItem) correctTiles.get(exam.getAnswered())).getLayout()
					.requestLayout();
			ScaleAnimation animation = new ScaleAnimation(4, 1, 4, 1,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(300);
			animation.setRepeatMode(Animation.RESTART);
			((LayoutItem) correctTiles.get(exam.getAnswered())).getLayout()
					.startAnimation(animation);
			((LayoutItem) correctTiles.get(exam.getAnswered()))
					.setVisible(true);
		} else {
			// Loops from 0 to the count inclusive, and key 0 is never present. Every unlit tile up
			// to the count is lit, but only the newest is animated. Example: with 3 correct and
			// tiles 1 and 2 lit, tile 3 is lit and scaled in.
			for (int index = 0; index <= exam.countCorrect(); ++index) {
				if (correctTiles.get(index) == null)
					continue;
				if (((LayoutItem) correctTiles.get(index)).getLayout() == null)
					continue;
				if (((LayoutItem) correctTiles.get(index)).isVisible())
					continue;
				((LayoutItem) correctTiles.get(index)).getLayout()
						.setBackgroundResource(DrawableIds.tileCorrect);
				((LayoutItem) correctTiles.get(index)).getLayout()
						.requestLayout();
				if (index == exam.countCorrect()) {
					ScaleAnimation animation = new ScaleAnimation(4, 1, 4, 1,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					animation.setDuration(300);
					animation.setRepeatMode(Animation.RESTART);
					((LayoutItem) correctTiles.get(index)).getLayout()
							.startAnimation(animation);
				}
				((LayoutItem) correctTiles.get(index)).setVisible(true);
			}
			for (int index = 0; index <= exam.countWrong(); ++index) {
				if (wrongTiles.get(index) == null)
					continue;
				if (((LayoutItem) wrongTiles.get(index)).getLayout() == null)
					continue;
				if (((LayoutItem) wrongTiles.get(index)).isVisible())
					continue;
				((LayoutItem) wrongTiles.get(index)).getLayout()
						.setBackgroundResource(DrawableIds.tileWrong);
				((LayoutItem) wrongTiles.get(index)).getLayout()
						.requestLayout();
				if (index == exam.countWrong()) {
					ScaleAnimation animation = new ScaleAnimation(4, 1, 4, 1,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					animation.setDuration(300);
					animation.setRepeatMode(Animation.RESTART);
					((LayoutItem) wrongTiles.get(index)).getLayout()
							.startAnimation(animation);
				}
				((LayoutItem) wrongTiles.get(index)).setVisible(true);
			}
		}
	}

	/**
	 * Once the passing count is reached in an untimed session, screens with digit counters skip
	 * the animation and the rest loop it 10000 times. Otherwise a repetition count of 1 spins
	 * every tile once, and any other value is passed on to animateTiles.
	 */
	protected void prepareAnimation(int repetitions) {
		if (exam.getPassingCount() == exam.countCorrect() && !exam.isTimed()) {
			if (correctTensImage == null)
				repetitions = 10000;
			else
				return;
		} else if (repetitions == 1) {
			for (int index = 0; index < animatedTiles.size(); ++index) {
				if (animatedTiles.get(index) == null)
					continue;
				((AnimatedTile) animatedTiles.get(index)).startSpin();
			}
			return;
		}
		animateTiles(repetitions);
	}

	/**
	 * Each tile loops its primary animation the given number of times in the configured result
	 * style.
	 */
	protected void animateTiles(int repetitions) {
		for (int index = 0; index < animatedTiles.size(); ++index) {
			if (animatedTiles.get(index) == null)
				continue;
			((AnimatedTile) animatedTiles.get(index)).animateWithPrimary(
					repetitions, appSettings.getResultOptions().getStyle());
		}
	}

	/**
	 * A finished session that hit the wrong-answer limit loops the tertiary animation 10000 times;
	 * any other case spins each tile once.
	 */
	protected void finishTiles() {
		if (exam.getPointsToPass() == exam.countWrong()
				&& exam.isFinished()) {
			for (int index = 0; index < animatedTiles.size(); ++index) {
				if (animatedTiles.get(index) == null)
					continue;
				((AnimatedTile) animatedTiles.get(index))
						.animateWithTertiary(10000, appSettings.getResultOptions()
								.getStyle());
			}
		} else {
			for (int index = 0; index < animatedTiles.size(); ++index) {
				if (animatedTiles.get(index) == null)
					continue;
				((AnimatedTile) animatedTiles.get(index)).startSpinOnce();
			}
		}
	}

	/**
	 * Overlays in the first half of the list are removed from gameLayout at once. Each overlay is
	 * then removed from secondaryLayout if that exists, or slid out of gameLayout with its index.
	 * The list then starts empty.
	 */
	protected void clearOverlays() {
		for (int index = 0; index < overlayViews.size(); ++index) {
			View overlay = (View) overlayViews.get(index);
			if (index < overlayViews.size() / 2)
				gameLayout.removeView(overlay);
			if (secondaryLayout != null)
				secondaryLayout.removeView(overlay);
			else {
				RelativeLayout layout = secondaryLayout != null ? secondaryLayout
						: gameLayout;
				if (layout == null)
					continue;
				AnimationHelper.slideOutAndRemove(overlay, layout, index, getWidth());
			}
		}
		overlayViews = new ArrayList();
	}

	/**
	 * The title is stored even when there is no title view yet, so updateTitle can use it later.
	 * It is drawn through an image keyboard into one centred row as wide as the title view.
	 * textTop is set below the drawn title.
	 */
	public void showTitle(String title, int type) {
		this.title = title;
		if (textLayout == null)
			return;
		if (title == null)
			return;
		textLayout.setVisibility(View.VISIBLE);
		textLayout.removeAllViews();
		textLayout.setBackgroundColor(getResources().getColorStateList(
				ColorRes.titleBackground).getDefaultColor());
		textLeft = 0;
		// The width is 0 until the title view has been laid out.
		textRight = textLayout.getWidth();
		LinearLayout textContainer = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textRight,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textContainer.setLayoutParams(params);
		textContainer.setOrientation(LinearLayout.HORIZONTAL);
		textContainer.setPadding(0, 2, 0, 2);
		textContainer.setGravity(Gravity.CENTER);
		textContainer.setVerticalGravity(Gravity.CENTER_VERTICAL);
		textLayout.addView(textContainer);
		ImageKeyboard keyboard = new ImageKeyboard(this, screenWidth,
				Arrays.asList(new String[] { title }), textRight);
		keyboard.populateLayout(textContainer, title, null);
		int textHeight = keyboard.measureHeight(title);
		textTop = textLayout.getTop() + textHeight;
	}

	@Override
	public void setButtonsEnabled(boolean enabled) {
		if (soundBtn != null) {
			if (enabled)
				soundBtn.setVisibility(View.VISIBLE);
			soundBtn.setEnabled(enabled);
		}
		if (actionBtn != null) {
			if (enabled)
				actionBtn.setVisibility(View.VISIBLE);
			if (appSettings.getGameConfig().getMode() == 6)
				actionBtn.setVisibility(View.GONE);
			actionBtn.setEnabled(enabled);
		}
		if (extraButton != null) {
			if (enabled)
				extraButton.setVisibility(View.VISIBLE);
			extraButton.setEnabled(enabled);
		}
	}

	@Override
	public void showAd() {
		clear();
		adManager.showAd();
	}

	/**
	 * Builds the full-screen rect on first use only.
	 */
	protected void initRect() {
		if (screenRect != null)
			return;
		screenRect = new Rect(0, 0, screenWidth, screenHeight);
	}

	/**
	 * Builds the title text and passes it to showTitle. With no level, the stored title is used as
	 * it is. Modes 7 and 8 and some time limits put the level prefix before the description.
	 * Otherwise the description or the QuizSource title is used.
	 */
	public void updateTitle() {
		String finalTitle = "";
		if (gameLevel == null) {
			finalTitle = title;
		} else {
			if (appSettings.getGameConfig().getMode() == 7)
				finalTitle = finalTitle + getString(StringIds.levelPrefix) + " "
						+ gameLevel.getDescription();
			else if (appSettings.getGameConfig().getMode() == 8)
				finalTitle = finalTitle + getString(StringIds.levelPrefix) + " "
						+ gameLevel.getDescription();
			else if (gameLevel.getTimeLimit() == 17
					|| gameLevel.getTimeLimit() == 2
					|| gameLevel.getTimeLimit() == 1
					|| gameLevel.getTimeLimit() == 8
					|| gameLevel.getTimeLimit() == 6
					|| gameLevel.getTimeLimit() == 8) {
				// The prefix is added only when the description does not already contain it.
				if (gameLevel.getDescription().contains(
						getString(StringIds.levelPrefix)))
					finalTitle = finalTitle + "";
				else
					finalTitle = finalTitle + ""
							+ getString(StringIds.levelPrefix);
				finalTitle = finalTitle + " " + gameLevel.getDescription();
			} else if (selectedTopic != null)
				finalTitle = finalTitle + ""
						+ gameLevel.getDescription();
			else if (gameLevel.isLocked())
				finalTitle = finalTitle + ""
						+ gameLevel.getDescription();
			else
				finalTitle = finalTitle + "" + database.buildTitle();
			finalTitle = finalTitle.trim();
			// A non-empty title gets ". " unless it already ends with a period.
			if (!finalTitle.equals("") && !finalTitle.endsWith("."))
				finalTitle = finalTitle + ". ";
			if (exam != null) {
				// Example: 4 of 20 answered gives " " plus the upper-cased question label and "
				// 4/20".
				String examProgress = " "
						+ getString(StringIds.questionLabel).toUpperCase()
						+ " "
						+ exam.getAnswered()
						+ "/"
						+ exam.getTotal();
				// A title too long to fit with the progress text gets a line break, placed before
				// the test word or at the end.
				if (finalTitle.length() + examProgress.length() > ImageKeyboard.MAX_TITLE_LENGTH) {
					if (finalTitle.contains("Test"))
						finalTitle = finalTitle
								.replace(
										getString(StringIds.testWord),
										"<br>"
												+ getString(StringIds.testWord));
					else
						finalTitle = finalTitle + "<br>";
				}
				// Progress is shown only for a direct exam with more than one question.
				if (exam.getTotal() > 1)
					if (appSettings.getExamConfig().isDirectExam())
						finalTitle = finalTitle + examProgress;
			}
		}
		showTitle(finalTitle, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		musicPlayer.pause();
		musicPlayer.release();
		soundManager.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return adManager.showExitDialog(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (soundManager.isSoundEnabled())
			musicPlayer.play();
		else
			musicPlayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		jokerCount = settings.getJokerCount();
		updateTitle();
	}

	@Override
	protected void onStop() {
		super.onStop();
		musicPlayer.pause();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		textLayout =(LinearLayout)findViewById(ViewIds.titleLayout);
		gameLayout = (RelativeLayout) findViewById(ViewIds.gameLayout);
		scrollView = (ScrollView) findViewById(ViewIds.scrollView);
		correctFrame = (ImageView) findViewById(ViewIds.correctFrame);
		wrongFrame = (ImageView) findViewById(ViewIds.wrongFrame);
		correctTensImage = (ImageView) findViewById(ViewIds.correctTens);
		correctUnitsImage = (ImageView) findViewById(ViewIds.correctUnits);
		wrongTensImage = (ImageView) findViewById(ViewIds.wrongTens);
		wrongUnitsImage = (ImageView) findViewById(ViewIds.wrongUnits);

		// The progress row is resized to one fifteenth of the width each time focus is gained
		// while focusHandled is false.
		if (hasFocus && !focusHandled && llRow != null) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llRow.getLayoutParams();
			params.height = getScreenWidth() / 15;
			params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			llRow.setLayoutParams(params);
			llRow.requestLayout();
		}
	}

	/**
	 * Counts of 0 or less are ignored, since tiles are keyed from 1; an index with no tile does
	 * nothing.
	 */
	public void highlightTile(int index, boolean correct) {
		if (index > 0) {
			Map<Integer, LayoutItem> tileGroup = (correct ? correctTiles
					: wrongTiles);
			if (tileGroup.get(index) != null) {
				if (correct)
					tileGroup.get(index).getLayout()
							.setBackgroundResource(DrawableIds.tileCorrect);
				else
					tileGroup.get(index).getLayout()
							.setBackgroundResource(DrawableIds.tileWrong);
				tileGroup.get(index).getLayout().requestLayout();
				ScaleAnimation animation = new ScaleAnimation(4, 1, 4, 1,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setDuration(300);
				animation.setRepeatMode(Animation.RESTART);
				tileGroup.get(index).getLayout().startAnimation(animation);
			}
		}
	}

}
