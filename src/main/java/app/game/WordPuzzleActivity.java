/*
 * Runs a long-division puzzle screen where the player drags digit tiles onto blank slots and then
 * submits the whole layout for checking. setUpLevel builds each level from the current question.
 * The dividend and divisor appear as tiles at the top, below them are a quotient row and up to
 * four step rows of blank slots, and a keypad of draggable tiles sits underneath. Key tiles and
 * answer slots are held in keyTiles and answerSlots, and each view's string tag is its index in
 * that list, which is how the drag, clear and check handlers find the model item. A correct
 * submission records the result and advances the answered count, then after a one-second delay
 * builds the next level.
 */
package app.game;

import android.content.ClipData;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.model.DigitSignIndex;
import app.model.DivisionSteps;
import app.model.SelectableItem;
import app.model.SignSource;
import app.model.WordSignIndex;

import app.quiz2.UserSettings;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import app.ui3.AnimationHelper;
import app.ui3.AppSettings;
import app.ui3.AppUtils;
import app.ui3.DialogFactory;
import app.ui3.ImageKeyboard;
import app.ui3.KeyboardProvider;

/**
 * Relies on ExamActivity's exam, questionList, currentQuestion, soundManager and screen sizes,
 * which the methods below read and update.
 */
public abstract class WordPuzzleActivity extends ExamActivity {
	private LinearLayout boardLayout;
	private ScrollView scrollView;
	/**
	 * Recomputed for each level by computeTileSize and used by every tile, slot and clear button
	 * built afterwards.
	 */
	private int tileSize;
	private int margin;
	private LinearLayout hintRow;
	/**
	 * Key tiles in keypad order; a key tile's tag is its index in this list.
	 */
	private List keyTiles;
	/**
	 * Slots from all answer rows in creation order; a slot's tag is its index here, and
	 * checkAnswer compares slot i with character i of the rendered solution.
	 */
	private List answerSlots;
	private DivisionSteps level;
	private SignSource alphabet;
	private LinearLayout keyRow1;
	private LinearLayout keyRow2;
	private LinearLayout keyRow3;
	private LinearLayout keyRow4;
	private LinearLayout answerRow1;
	private LinearLayout answerRow2;
	private LinearLayout answerRow3;
	private LinearLayout answerRow4;
	private LinearLayout answerRow5;
	private LinearLayout overlay;
	private LinearLayout progressBar;
	private LinearLayout submitButton;
	private LinearLayout titleRow;
	/**
	 * Set once in initViews and used as the upper bound for tileSize.
	 */
	private int maxTileSize;

	/**
	 * Shows the divisor one tile per character, mapping each character to a drawable name through
	 * the alphabet.
	 */
	private void populateTitleRow() {
		for (int i = 0; i < level.getDivisor().length(); i++) {
			addTile(alphabet.getSignName("" + level.getDivisor().charAt(i)), titleRow);
		}
	}

	private void updateProgressBar() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressBar
				.getLayoutParams();
		// The bar spans the longest text line, e.g. tileSize 98 and margin 4 give 106 per tile, so
		// a length of 6 makes it 636 pixels wide.
		layoutParams.width = (tileSize + 2 * margin)
				* level.getMaxTextLength();

		progressBar.setBackgroundColor(Color.BLACK);
		progressBar.setLayoutParams(layoutParams);
		progressBar.requestLayout();
		progressBar.setVisibility(LinearLayout.VISIBLE);
	}

	private void darkenOverlay() {
		overlay.setBackgroundColor(Color.BLACK);
	}

	/**
	 * Starts a drag on touch-down and passes the touched key tile as local state, which
	 * DropListener reads back; the clip data is empty because only the local state is used.
	 */
	private final class DragStartListener implements View.OnTouchListener {
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
				view.startDrag(ClipData.newPlainText("", ""), shadowBuilder,
						view, 0);
				return true;
			} else {
				return false;
			}
		}
	}

	class DropListener implements View.OnDragListener {

		@Override
		public boolean onDrag(View targetView, DragEvent event) {
			// Returns true for every event, including the drag start, so the slot keeps receiving
			// events up to the drop.
			switch (event.getAction()) {
			case DragEvent.ACTION_DROP:
				LinearLayout sourceLayout = (LinearLayout) event.getLocalState();
				if (sourceLayout != null && targetView != null) {
					moveTile(sourceLayout, (LinearLayout) targetView);
				} else {
					System.out.println("Habría un error");
				}
				break;
			default:
			}
			return true;
		}
	}

	/**
	 * Copies the dragged key's value into the target slot's model, redraws the slot with the key's
	 * drawable, then overlays a tile-sized clear button. Dropping onto a filled slot replaces its
	 * value, because removeAllViews drops the old clear button first.
	 */
	private void moveTile(LinearLayout sourceLayout, LinearLayout targetLayout) {
		// Both tags are list indices assigned when the key tiles and slots were built.
		int sourceIndex = Integer.parseInt((String) sourceLayout.getTag());
		String tileDescription = ((SelectableItem) keyTiles.get(sourceIndex)).getDescription();
		int targetIndex = Integer.parseInt((String) targetLayout.getTag());
		((SelectableItem) answerSlots.get(targetIndex)).setDescription(tileDescription);
		
		String tileDrawable = ((SelectableItem) keyTiles.get(sourceIndex)).getTitle();
		targetLayout.removeAllViews();
		targetLayout.setBackgroundResource(AppUtils.getDrawableId(this, tileDrawable));
		View button = new LinearLayout(this);
		button.setBackgroundResource(AppUtils.getDrawableId(this, "imagen_icono_superior_derecha_eliminar"));
		targetLayout.addView(button);
		// Params are read after addView because the parent supplies them when the view is added.
		LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) button.getLayoutParams();
		int imageSize = tileSize;
		buttonParams.height = imageSize;
		buttonParams.width = imageSize;
		button.setLayoutParams(buttonParams);
		button.setTag(targetLayout.getTag()); // sets its tag to that of the parent so it will be cleared by the listener
		button.requestLayout();
		button.bringToFront();
		button.setOnTouchListener(new TileClearListener()); 
	}
	
	/**
	 * Acts on touch-down only; the touched clear button carries its slot's index as its tag.
	 */
	final class TileClearListener implements View.OnTouchListener {
		public boolean onTouch(View view, MotionEvent motionEvent) {
			System.out.println("motionEvent.getAction(): " + motionEvent.getAction());
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				clearTile(view);
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Finds the slot through the touched view's tag and empties its value in answerSlots, then
	 * removes the touched view's children and gives it the blank drawable.
	 */
	private void clearTile(View view) {
		int answerIndex = Integer.parseInt((String) view.getTag());
		((SelectableItem) answerSlots.get(answerIndex)).setDescription("");
		String signName = "letra_" + WordSignIndex.blankName; 
		LinearLayout linearlayout = (LinearLayout)view;
		linearlayout.removeAllViews();
		linearlayout.setBackgroundResource(AppUtils.getDrawableId(this, signName));
	}

	/**
	 * Starts new slot and key lists so that tags numbered from zero in the next level match list
	 * indices again.
	 */
	private void clearBoard() {
		hintRow.removeAllViews();
		titleRow.removeAllViews();
		answerRow1.removeAllViews();
		answerRow2.removeAllViews();
		answerRow3.removeAllViews();
		answerRow4.removeAllViews();
		answerRow5.removeAllViews();
		answerSlots = new ArrayList();
		keyRow1.removeAllViews();
		keyRow2.removeAllViews();
		keyRow3.removeAllViews();
		keyRow4.removeAllViews();
		keyTiles = new ArrayList();
	}
	
	/**
	 * exam.getAnswered() is one-based here: the first call comes after it is raised from 0 to 1,
	 * so answered 1 loads question index 0.
	 */
	private void setUpLevel() {
		updateProgress();
		// A negative remainder means the answered count has passed the total, so the round is
		// closed out before any board is built.
		if (!exam.isFinished() && exam.getTotal() - exam.getAnswered() < 0) {
			finishIfDone();
		}
		if (!exam.isFinished()) {
			clearBoard();
			currentQuestion = questionList.get(exam.getAnswered() - 1);
			
			level = new DivisionSteps(currentQuestion);

			alphabet = new DigitSignIndex();
			alphabet.prepare();
			// Must come before any tile is added, since addTile and the slot rows read tileSize
			// and margin.
			computeTileSize();
			updateTitle();
			setButtonsEnabled(true);
			populateHintRow();
			populateTitleRow();
			// Quotient first, then steps 1 to 4, so slot indices run from the top row down, the
			// order checkAnswer compares against.
			fillAnswerSlots(level.getQuotient(), answerRow1);
			fillSlotRow(level.getStep(1), answerRow2);
			fillSlotRow(level.getStep(2), answerRow3);
			fillSlotRow(level.getStep(3), answerRow4);
			fillSlotRow(level.getStep(4), answerRow5);
			updateProgressBar();
			darkenOverlay();
			populateKeys();
			setUpSubmitButton();
			AnimationHelper.slideInFromLeft(boardLayout, getSlideDistance());
			// Posted so the scroll runs after the new rows are laid out, leaving the board
			// scrolled to the top.
			scrollView.post(new Runnable() { 
		        public void run() { 
		            if (scrollView!=null) { 
		            		scrollView.fullScroll(ScrollView.FOCUS_UP); 
		            } 
		        }
		    }); 			
		}
	}
	
	/**
	 * Compares each slot with the character at the same index of level.render(), which must be at
	 * least as long as answerSlots. Right slots turn green and lose any clear button, empty slots
	 * return to blank, and wrong filled slots turn red and get a new clear button so the player
	 * can retry.
	 */
	private void checkAnswer() {
		boolean answerIsRight = true;
		String expectedAnswer = level.render();
		for (int i = 0; i < answerSlots.size(); i++) {
			SelectableItem answerSlot = (SelectableItem)answerSlots.get(i);
			if (answerSlot.getDescription().equals("" + expectedAnswer.charAt(i))) {
				answerSlot.select();
				String signName = alphabet.getSignName(answerSlot.getDescription());
				String drawableName = signName + "_verde";
				LinearLayout linearlayout = (LinearLayout) answerSlot.getView();
				linearlayout.removeAllViews();
				answerSlot.getView().setBackgroundResource(AppUtils.getDrawableId(this, drawableName));
			} else {
				answerIsRight = false;
				answerSlot.deselect();
				if (answerSlot.getDescription().equals("")) {
					String signName = "letra_" + WordSignIndex.blankName; 
					LinearLayout linearlayout = (LinearLayout) answerSlot.getView();
					linearlayout.removeAllViews();
					answerSlot.getView().setBackgroundResource(AppUtils.getDrawableId(this, signName));
				} else {
					String signName = alphabet.getSignName(answerSlot.getDescription());
					String drawableName = signName + "_rojo";
					LinearLayout linearlayout = (LinearLayout) answerSlot.getView();
					linearlayout.removeAllViews();
					answerSlot.getView().setBackgroundResource(AppUtils.getDrawableId(this, drawableName));
					View button = new LinearLayout(this);
					button.setBackgroundResource(AppUtils.getDrawableId(this, "imagen_icono_superior_derecha_eliminar"));
					((LinearLayout) answerSlot.getView()).addView(button);
					LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) button.getLayoutParams();
					int imageSize = this.tileSize;
					buttonParams.height = imageSize;
					buttonParams.width = imageSize;
					button.setLayoutParams(buttonParams);
					button.setTag(answerSlot.getView().getTag());
					button.requestLayout();
					button.bringToFront(); 
					button.setOnTouchListener(new TileClearListener()); 
				}
			}
		}
		if (answerIsRight) {
			soundManager.playCorrect();
			// A question already marked wrong stays wrong even when it is later solved.
			if (!exam.isWrong(exam.getAnswered())) {
				exam.markCorrect(exam.getAnswered());
			}
			
			prepareAnimation(5);
			
			checkGameOver();
			// The count advances before the delay, so the setUpLevel in onAnimationEnd loads the
			// next question.
			exam.incrementAnswered();
			// A zero-distance translation that serves only as a one-second timer on the submit
			// button; the submit listener ignores taps until it ends.
			TranslateAnimation trans = new TranslateAnimation(0.0f, 0.0f, 0.0f,0.0f);
			trans.setDuration(1000);
			trans.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					AnimationHelper.slideOutTo(boardLayout, getSlideDistance());
					setUpLevel();
				}
			});
			submitButton.startAnimation(trans);
		} else {
			// Only the first wrong submission for a question plays the sound, marks it wrong and
			// records the mark; later tries only recheck and show the toast.
			if (!exam.isWrong(exam.getAnswered())) {
				soundManager.playIncorrect();
				exam.markWrong(exam.getAnswered());
				exam.addMark(currentQuestion.getIdentifier());
			}
			checkGameOver();
			showStatusToast();
		}

	}

	/**
	 * Places keys three per row by their position in the alphabet items: 0–2 in row 1, 3–5 in row
	 * 2, 6–8 in row 3, the rest in row 4. An "x" item is skipped but still uses its position,
	 * while tags count only placed keys, so tags stay equal to keyTiles indices.
	 */
	private void populateKeys() {
		keyRow1.removeAllViews();
		keyRow2.removeAllViews();
		keyRow3.removeAllViews();
		keyRow4.removeAllViews();
		int tagCounter = 0;
		for (int i = 0; i < alphabet.getItems().size(); i++) {
			LinearLayout superparent = ((i == 0) || (i == 1) || (i == 2)) ? keyRow1
				:(((i == 3) || (i == 4) || (i == 5)) ? keyRow2
				:(((i == 6) || (i == 7) || (i == 8)) ? keyRow3
				: keyRow4));
			String key = (String) alphabet.getItems().get(i);
			if (key.equals("x")) {
				continue;
			}
			String signName = alphabet.getSignName(key);
			tagCounter++;
			LinearLayout button = addTile(signName, superparent);
			button.setTag("" + (tagCounter - 1));
			button.bringToFront();
			button.setOnTouchListener(new DragStartListener());
			// The title holds the drawable name and the description holds the key character;
			// moveTile reads both.
			keyTiles.add(new SelectableItem(button, signName, key));
		}

	}

	private void setUpSubmitButton() {
		submitButton.removeAllViews();
		submitButton
				.setBackgroundResource(DrawableIds.submitButtonBackground);
		View.OnClickListener clicker = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps while the delay after a right answer runs on this button are ignored.
				if (submitButton.getAnimation() == null || submitButton.getAnimation().hasEnded())
					checkAnswer();
			}
		};
		// E.g. a 1080-pixel screen gives 360 as the keyboard estimate and a 370-pixel button.
		int buttonWidthEstimate = screenWidth / 3; 
		int buttonWidth = buttonWidthEstimate + 10;

		Configuration aConfiguration = getResources().getConfiguration();
		UserSettings userSettings = new UserSettings(this, appSettings);
		String language = "" + userSettings.getLanguage();
		// With no saved language the device locale is used, so "es_ES" becomes "es".
		if (language.equals("")) {
			String aLanguageFromConfig = "" + aConfiguration.locale;
			language = aLanguageFromConfig.split("_")[0].toLowerCase();
		}
		String checkingPrefix = "";
		if (language.equals("es")) {
			checkingPrefix = "¡¡ ";
		} 
		ImageKeyboard keyboard = new ImageKeyboard(this, screenWidth, Arrays
				.asList(checkingPrefix + getString(StringIds.submitLabel) + " !!"), buttonWidthEstimate);
		String text = checkingPrefix + getString(StringIds.submitLabel) + " !!";
		keyboard.populateLayout(this.submitButton, text, clicker);

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.submitButton
				.getLayoutParams();
		layoutParams.width = buttonWidth; 
		int height = keyboard.measureHeight(text);
		// The height is the larger of the measured text height and one tile.
		if (tileSize > height) {
			height = tileSize;
		}
		layoutParams.height = height;

		this.submitButton.setLayoutParams(layoutParams);
		this.submitButton.requestLayout();

		this.submitButton.setOnClickListener(clicker);
	}

	 /**
	  * Adds a tile-sized view with the named drawable to the row and returns it. Names containing
	  * forma_signo_ get ten times the horizontal margin, e.g. 40 pixels per side instead of 4 when
	  * margin is 4.
	  */
	 private LinearLayout addTile(String signName, LinearLayout superParent) {
		LinearLayout layout = new LinearLayout(this);

		layout.setBackgroundResource(AppUtils.getDrawableId(this,signName));

		superParent.addView(layout);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout
				.getLayoutParams();
		if (signName.contains("forma_signo_")) {
			layoutParams.setMargins(10 * margin, margin, 10 * margin, margin);
		} else {
			layoutParams.setMargins(margin, margin, margin, margin);
		}

		layoutParams.height = tileSize;
		layoutParams.width = tileSize;
		layout.setLayoutParams(layoutParams);
		layout.requestLayout();
		return layout;
	}

	/**
	 * Adds one blank slot per character of the pattern, while an "x" adds an untagged gap tile
	 * that is not a slot. Tags continue from the current size of answerSlots, e.g. with 3 slots
	 * already present, "1x2" makes slots 3 and 4 with a gap between them. An empty pattern hides
	 * the row.
	 */
	private void fillAnswerSlots(String quotient, LinearLayout rowToFill) {
		int offset = answerSlots.size();
		int tagCounter = 0;
		String signName = "letra_" + WordSignIndex.blankName;
		if (quotient.length() > 0) {
			rowToFill.setVisibility(LinearLayout.VISIBLE);
			for (int i = 0; i < quotient.length(); i++) {
				String char1 = WordSignIndex.unquoteString(WordSignIndex.unquoteString("" + quotient.charAt(i)));
				signName = "letra_" + WordSignIndex.blankName;
				if (char1.equals("x")) {
					addTile("generar_hueco", rowToFill);
				} else {
					tagCounter++;
					LinearLayout layout = addTile(signName, rowToFill);
					layout.setTag("" + (offset + tagCounter - 1));
					layout.setOnDragListener(new DropListener());
					layout.bringToFront();
					answerSlots.add(new SelectableItem(layout, signName,""));
				}
			}
		} else {
			rowToFill.setVisibility(LinearLayout.GONE);
		}
	}

	/**
	 * Builds one step row of the division in the same way as fillAnswerSlots, continuing the same
	 * slot numbering.
	 */
	private void fillSlotRow(String digits, LinearLayout rowToFill) {
		int offset = answerSlots.size();
		int tagCounter = 0;
		String signName = "letra_" + WordSignIndex.blankName;
		if (digits.length() > 0) {
			rowToFill.setVisibility(LinearLayout.VISIBLE);
			for (int i = 0; i < digits.length(); i++) {
				String char1 = WordSignIndex.unquoteString(WordSignIndex.unquoteString("" + digits.charAt(i)));
				signName = "letra_" + WordSignIndex.blankName;
				if (char1.equals("x")) {
					addTile("generar_hueco", rowToFill);
				} else {
					tagCounter++;
					LinearLayout layout = addTile(signName, rowToFill);
					layout.setTag("" + (offset + tagCounter - 1));
					layout.setOnDragListener(new DropListener());
					layout.bringToFront();
					answerSlots.add(new SelectableItem(layout, signName,""));
				}
			}
		} else {
			rowToFill.setVisibility(LinearLayout.GONE);
		}
	}

	/**
	 * Shows the dividend one tile per character.
	 */
	private void populateHintRow() {
		for (int i = 0; i < level.getDividend().length(); i++) {
			addTile(alphabet.getSignName("" + level.getDividend().charAt(i)), hintRow);
		}
	}

	/**
	 * Binds the layout's views, resets the exam's answered count and states, and hides the board.
	 * On a fresh start the board appears and the first level is built only when the intro dialog
	 * is tapped; after a restore, onRestoreInstanceState builds it instead.
	 */
	public void initViews(Bundle savedInstanceState, AppSettings settings,
			List flashingTiles, KeyboardProvider keyboardProvider,
			QuizSource source, Map screenActivities) {
		super.initialize(savedInstanceState, settings, flashingTiles, this, keyboardProvider, source, screenActivities);
		setContentView(LayoutIds.puzzleScreen);
		scrollView = (ScrollView) this.findViewById(ViewIds.scrollView);
		boardLayout = (LinearLayout) this.findViewById(ViewIds.board);
		hintRow = (LinearLayout) findViewById(ViewIds.hintRow);
		titleRow = (LinearLayout) findViewById(ViewIds.titleRow);
		answerRow1 = (LinearLayout) findViewById(ViewIds.answerRow1);
		answerRow2 = (LinearLayout) findViewById(ViewIds.answerRow2);
		answerRow3 = (LinearLayout) findViewById(ViewIds.answerRow3);
		answerRow4 = (LinearLayout) findViewById(ViewIds.answerRow4);
		answerRow5 = (LinearLayout) findViewById(ViewIds.answerRow5);
		progressBar = (LinearLayout) findViewById(ViewIds.progressBar);
		overlay = (LinearLayout) findViewById(ViewIds.overlay);

		keyRow1 = (LinearLayout) this.findViewById(ViewIds.keyRow1);
		keyRow2 = (LinearLayout) this.findViewById(ViewIds.keyRow2);
		keyRow3 = (LinearLayout) this.findViewById(ViewIds.keyRow3);
		keyRow4 = (LinearLayout) this.findViewById(ViewIds.keyRow4);

		this.submitButton = (LinearLayout) findViewById(ViewIds.submitButton);

		// E.g. a 1920-pixel-high screen caps tiles at 274 pixels.
		maxTileSize = screenHeight / 7;
		
		loadSession();
		loadState();
		exam.setAnswered(0);
		exam.clearStates();
		boardLayout.setVisibility(LinearLayout.GONE);
		if (savedInstanceState == null) {
			loadAudio();
			View.OnClickListener listener = new View.OnClickListener() {
				public void onClick(View v) {
					initAnimations();
					animateAllTiles(boardLayout, maxTileSize);
					// Raises answered from 0 to 1, which setUpLevel reads as the first question.
					exam.incrementAnswered();
					boardLayout.setVisibility(LinearLayout.VISIBLE);
					setUpLevel();
				}
			};
			DialogFactory.showDialog(this, settings, this, topicSource, getSummary(), listener);
		}
		
	}
	
	/**
	 * The result dialog shows the divisions right as a percent of the total.
	 */
	@Override
	public void completeRound() {
		// Set before the superclass completes the round, so the score is current when that step
		// runs.
		exam.setPercentScore(exam.countCorrect());
		super.completeRound();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		loadSession();
		// Leaves answered unchanged when it is above zero (3 becomes 2, then 3 again) and raises 0
		// to 1, then rebuilds that level; a finished exam is closed out and setUpLevel builds
		// nothing.
		if (savedInstanceState != null) {
			if (exam.isFinished()) {
				finishIfDone();
			} else if (exam.getAnswered() > 0) {
				exam.decrementAnswered();
			}
			exam.incrementAnswered();
			setUpLevel();
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Layouts are built only once, guarded by focusHandled, while the hint is shown on every
		// focus change.
		if (!focusHandled) {
			buildLayouts(llRow, exam.getPassingCount(),exam.getPointsToPass());
			focusHandled = true;
		}
		hintOverlay.showHint(10, screenHeight/3, gameLayout, getString(StringIds.screenHint), 1); 
	}
	
	// Fits the widest row of tiles into the screen width, capped at maxTileSize.
	public void computeTileSize() {
		// Makes room for the columns plus five more slots, and one extra slot per ten for margins:
		// 5 columns give 10 + 1 = 11, so a 1080-pixel screen gets 98-pixel tiles and a margin of
		// 4.
		int slotCount = level.getColumnCount() + 2 + 3;
		int slotsWithSpacing = slotCount + slotCount / 10;
		int size = screenWidth / slotsWithSpacing;
		int maxSize = this.maxTileSize;
		if (size > maxSize) {
			size = maxSize;
		}
		tileSize = size;
		margin = size / 20;
	}

}
