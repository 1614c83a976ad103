/*
 * Runs a spelling puzzle one question per round. Each question is split into up to four lines;
 * each line becomes a row of blank answer slots, and the question's signs become tappable option
 * tiles. Slots are kept in the inherited itemViews and tiles in cellList, and each view's tag is
 * an index that swapViews uses to look up the offered and expected text. startRound rebuilds
 * everything for the current question. swapViews scores each placement and, once matchedCount
 * equals the slot count, advances the exam and starts the next round after a one-second delay.
 * Types 12 and 14 place some tiles automatically; type 12 also adds a hint button and a source
 * text panel.
 */
package app.game;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.SelectableItem;
import app.model.WordSignIndex;
import app.model.WrappedText;

import app.ui3.AppSettings;
import app.ui3.AppUtils;
import app.ui3.DialogFactory;
import app.ui3.KeyboardProvider;
import app.ui3.TextPanelFactory;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

//---------------------------------------------------------------------------
public abstract class WordPuzzleActivity2 extends MatchQuizActivity implements
		LayoutHelper {

	private LinearLayout answerLayout;
	private LinearLayout imageLayout;
	private LinearLayout row1Layout;
	private LinearLayout row2Layout;
	private LinearLayout row3Layout;
	private LinearLayout row4Layout;
	private LinearLayout optionsLayout;
	private Button hintButton;
	private LinearLayout rootLayout;

	/**
	 * Holds the current question split into lines, rebuilt at the start of each round.
	 */
	private WrappedText puzzle;

	/**
	 * Side length in pixels of every slot and tile in the current round, taken from
	 * computeTileSize.
	 */
	private int tileSize;
	/**
	 * Upper bound for tileSize, a seventh of the screen height, set in onCreateGame.
	 */
	private int maxTileSize;


	/**
	 * Places some tiles before play. Type 12 fills as many as the second line has characters, or
	 * total length divided by screen density when that line is empty. Type 14 tries every tile,
	 * and any other type leaves count at -1 so the loop never runs. Tiles are taken from the end
	 * of cellList backwards, each going into the first open slot whose description equals its
	 * text.
	 */
	private void hideUsedTiles() {
		int count=-1;
		if (gameType == 12) {
			count = puzzle.getLine2().length();
			if (count == 0) {
				count = puzzle.getTotalLength() / displayMetrics.densityDpi;
			}
		} else if (gameType == 14) {
			count=cellList.size();
		}
		for (int j=0;j<count;j++) {
			int index = cellList.size() - j - 1;
			String text = cellList.get(index).getDescription();
			boolean found = false;
			for (int i = 0; i < itemViews.size() && !found; i++) {
				if (!itemViews.get(i).isSelected()) {
					if (text.equals(itemViews.get(i).getDescription())) {
						found = true;
						consumeTile((LinearLayout) cellList.get(index).getView(), index, i);
						// consumeTile has already made the tile INVISIBLE; GONE also removes the
						// space it took in the options row.
						cellList.get(index).getView().setVisibility(View.GONE);
					}
				}
			}
		}

		// Type 14 reopens every slot whose expected text is the underscore name. It clears the
		// selection, shows the blank image and gives the slot the next character of the normalized
		// answer, so the k-th such slot expects character k. matchedCount drops by one for each
		// reopened slot.
		if (gameType == 14) {
			int k = 0;
			for (int i=0;i<itemViews.size();i++) {
				if (itemViews.get(i).getDescription().equals(WordSignIndex.underscoreName)) {
					itemViews.get(i).deselect();
					itemViews.get(i).getView().setBackgroundResource(AppUtils.getDrawableId(this, "letra_" + WordSignIndex.blankName));
					itemViews.get(i).setDescription(WordSignIndex.normalizeWord(currentQuestion.getDescription()).substring(k, k + 1));
					k++;
					matchedCount--;
				}
			}
		}
	}

	//---------------------------------------------------------------------------
	private void clearRows() {
		imageLayout.removeAllViews();
		row1Layout.removeAllViews();
		row2Layout.removeAllViews();
		row3Layout.removeAllViews();
		row4Layout.removeAllViews();
		// Fresh lists matter because fillAnswerRow and createOptionTiles append to them and use
		// list positions as tags; stale entries would shift every index.
		itemViews = new ArrayList<SelectableItem>();
		optionsLayout.removeAllViews();
		cellList = new ArrayList<SelectableItem>();
	}

	//---------------------------------------------------------------------------
	private void startRound() {

		updateProgress();

		// Only true when answered has passed the question total.
		if (!exam.isFinished() && (exam.getTotal() - exam.getAnswered()) < 0) {
			finishIfDone();
		}

		if (!exam.isFinished()) {
			clearRows();

			// answered is 1-based here. onCreateGame raises it from 0 to 1 before the first round,
			// so the first round reads questionList.get(0).
			currentQuestion = questionList.get(exam.getAnswered()-1);
			puzzle = new WrappedText(currentQuestion,gameType);
			matchedCount = 0;

			labelProvider = new WordSignIndex(puzzle.getLine1()+puzzle.getLine2()+puzzle.getLine3()+puzzle.getLine4(),puzzle.getPrefix());
			labelProvider.prepare();

			// Must run before any row or tile is built, since createTile sizes every view from
			// tileSize.
			tileSize = computeTileSize();

			updateTitle();

			setButtonsEnabled(true);

			layoutHint();

			setupImage();

			// The offset is the number of characters in earlier rows, so slot tags continue across
			// rows: lines of 4 and 4 characters give tags 0-3 and 4-7, each equal to the slot's
			// position in itemViews.
			fillAnswerRow (puzzle.getLine1(), row1Layout, 0);
			fillAnswerRow (puzzle.getLine2(), row2Layout, puzzle.getLine1().length());
			fillAnswerRow (puzzle.getLine3(), row3Layout, puzzle.getLine1().length()+puzzle.getLine2().length());
			fillAnswerRow (puzzle.getLine4(), row4Layout, puzzle.getLine1().length()+puzzle.getLine2().length()+puzzle.getLine3().length());

			createOptionTiles();

			// Runs only after both slots and tiles exist, because it matches one list against the
			// other.
			hideUsedTiles();
			startBlinking();

			// A zero-distance move serves only as a 3-second timer; when it ends, the scroll view
			// is scrolled to the bottom.
			Animation animation = new TranslateAnimation(0, 0, 0, 0);
			animation.setDuration(3000);

			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationEnd(Animation animation) {
					View view = scrollView;
					if (view != null) {
						view.post(new Runnable() {
							public void run() {
								// Checked again because the posted runnable runs later.
								if (scrollView != null) {
									scrollView.fullScroll(ScrollView.FOCUS_DOWN);
								}
							}
						});
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationStart(Animation animation) {
				}

			});

			answerLayout.startAnimation(animation);
		}
	}


	//---------------------------------------------------------------------------
	private void consumeTile(LinearLayout tile, int sourceIndex, int targetIndex) {
		markMatched(sourceIndex,targetIndex);
		// INVISIBLE hides the tile but keeps its place in the row, so the other tiles don't shift.
		tile.setVisibility(View.INVISIBLE);
	}

	//---------------------------------------------------------------------------
	private void createOptionTiles() {
		// Whitespace-only items get no tile. A tile's tag is its index in labelProvider's items,
		// not its position in cellList, so swapViews can read the item text from that tag.
		for (int i = 0; i < labelProvider.getSignCount(); i++) {
			String text = labelProvider.getItems().get(i);
			if (!text.trim().equals("")) {
				String nombreImagen = labelProvider.getSignName(text);
				final LinearLayout letterTile = createTile(nombreImagen, optionsLayout);
				letterTile.setTag("" + i);
				letterTile.bringToFront();
				letterTile.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						handleDrop((LinearLayout) view);
					}
				});
				cellList.add(new SelectableItem(letterTile, nombreImagen, text));
			}
		}
	}

	//---------------------------------------------------------------------------
	private LinearLayout createTile(String imageName, LinearLayout container) {
		LinearLayout tile = new LinearLayout(this);
		// When the drawable lookup returns 0, only the name is logged; the tile is still created.
		if (AppUtils.getDrawableId(this, imageName)==0) {
			System.out.println("NombreImagen: " + imageName);
		}
		tile.setBackgroundResource(AppUtils.getDrawableId(this, imageName));
		container.addView(tile);
		// Read after addView, which gives the child default LinearLayout params. Margins are a
		// twentieth of the side: tileSize 80 gives 4 px on each side.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tile
				.getLayoutParams();
		params.setMargins(tileSize / 20, tileSize / 20, tileSize / 20,
				tileSize / 20);
		params.height = params.width = tileSize;
		tile.setLayoutParams(params);
		tile.requestLayout();

		return tile;
	}

	//---------------------------------------------------------------------------
	private void layoutHint() {
		answerLayoutBuilder.populate(answerLayout, currentQuestion, gameLevel, soundManager);
		// The hint button is hidden for every type except 12.
		hintButton.setVisibility(View.GONE);
		if (gameType == 12) {
			int minSize = AppUtils.minOf(screenWidth, screenHeight);
			// The icon unit is a seventh of the shorter screen side minus 6: 720 gives 96, so the
			// icon is 192 by 96.
			int unit = (minSize / 7) - 6;
			Drawable labelImage = AppUtils.loadDrawable(this, "boton_pedir_pista");
			int iconH = unit;
			int iconW = unit * 2;
			AppUtils.setRightIconSized(hintButton, labelImage, iconW, iconH);
			hintButton.setVisibility(View.VISIBLE);
		}
	}

	//---------------------------------------------------------------------------
	private void fillAnswerRow(String chunk, LinearLayout targetRow, int offset) {
		// An empty line hides its row rather than leaving an empty strip.
		if (chunk.length() > 0) {
			targetRow.setVisibility(View.VISIBLE);
			for (int j = 0; j < chunk.length(); j++) {
				String letter = WordSignIndex.normalizeWord("" + chunk.charAt(j));
				String drawableName = WordSignIndex.symbolName(letter);
				String baseImage = "letra_" + WordSignIndex.blankName;
				LinearLayout dropSlot = createTile(baseImage, targetRow);
				dropSlot.setTag("" + (j + offset));
				dropSlot.bringToFront();
				// Each slot keeps the blank image name as its title and the expected letter's
				// symbol name as its description; swapViews compares the tile text against that
				// description.
				itemViews.add(new SelectableItem(dropSlot, baseImage, drawableName));
			}
		} else {
			targetRow.setVisibility(View.GONE);
		}
	}

	//---------------------------------------------------------------------------
	private void setupImage() {
		// The text panel appears only for type 12 with non-empty source text; otherwise the image
		// area is hidden.
		if ((gameType == 12) && !puzzle.getSourceText().equals("")) {
			LinearLayout cell = new LinearLayout(this);
			TextPanelFactory.addPanel(this, screenWidth, cell, "aa", puzzle.getSourceText(), null, portrait) ;
			imageLayout.addView(cell);
			imageLayout.setVisibility(View.VISIBLE);
		} else {
			imageLayout.setVisibility(View.GONE);
		}
	}

	//---------------------------------------------------------------------------
	public void onCreateGame(Bundle savedInstanceState,
			AppSettings settings, List flashingTiles,
			KeyboardProvider keyboardProvider, QuizSource source, Map screenActivities) {

		super.initScreen(savedInstanceState, settings, flashingTiles, this, keyboardProvider, source, screenActivities, this);

		setContentView(LayoutIds.wordPuzzle);

		hintButton = (Button) findViewById(ViewIds.hintButton);
	
		rootLayout = (LinearLayout) findViewById(ViewIds.rootLayout);

		answerLayout = (LinearLayout) findViewById(ViewIds.answerLayout);
		imageLayout = (LinearLayout) findViewById(ViewIds.imageLayout);
		row1Layout = (LinearLayout) findViewById(ViewIds.row1Layout);
		row2Layout = (LinearLayout) findViewById(ViewIds.row2Layout);
		row3Layout = (LinearLayout) findViewById(ViewIds.row3Layout);
		row4Layout = (LinearLayout) findViewById(ViewIds.row4Layout);
		optionsLayout = (LinearLayout) findViewById(ViewIds.optionsLayout);

		// A screen height of 1400 caps tiles at 200 px.
		maxTileSize = screenHeight / 7;

		loadSession();

		loadState();

		// Progress is reset on every creation, after the stored session and state are loaded.
		exam.setAnswered(0);
		exam.clearStates();

		// On a fresh start the first round waits for a click in the intro dialog; with saved
		// state, onRestoreInstanceState starts the round instead.
		if (savedInstanceState == null) {

			View.OnClickListener listener = new View.OnClickListener() {
				public void onClick(View v) {
					initAnimations();
					animateAllTiles(rootLayout, maxTileSize);
					startRound();
				}
			};

			portrait=(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT);

			DialogFactory.showDialog(this, settings, this, topicSource,
					getSummary(), listener);

			exam.incrementAnswered();

		}
	}

	//---------------------------------------------------------------------------
	@Override
	public void swapViews (LinearLayout tile, LinearLayout slot) {
		// The tile's tag indexes labelProvider's items and the slot's tag indexes itemViews. A
		// placement on a slot that is already matched is ignored.
		if (tile!=null && slot!=null) {
			int sourceIndex = Integer.parseInt((String) tile.getTag());
			String sourceText = labelProvider.getItems().get(sourceIndex);
			int targetIndex = Integer.parseInt ((String) slot.getTag());
			boolean matched = itemViews.get(targetIndex).isSelected();
			String correctText = itemViews.get(targetIndex).getDescription();
			if (!matched) {
				if (sourceText.equalsIgnoreCase(correctText)) {
					consumeTile(tile,sourceIndex,targetIndex);
					if (matchedCount == itemViews.size()) {
						soundManager.playCorrect();
						// A question stays wrong once it is marked wrong: it is marked correct
						// only if no earlier attempt marked it wrong.
						if (!exam.isWrong(exam.getAnswered()))
							exam.markCorrect(exam.getAnswered());
						prepareAnimation(5);
						checkGameOver();
						exam.incrementAnswered();
						// A one-second timer on the slot starts the next round when it ends.
						// answered has already been raised by then, so startRound reads the next
						// question.
						Animation animation = new TranslateAnimation(0, 0, 0, 0);
						animation.setDuration(1000);
						animation.setAnimationListener(new Animation.AnimationListener() {

							@Override
							public void onAnimationEnd(Animation animation) {
								startRound();
							}

							@Override
							public void onAnimationRepeat(Animation animation) {}

							@Override
							public void onAnimationStart(Animation animation) {}

						});
						slot.startAnimation(animation);
					} else {
						soundManager.playStep();
						prepareAnimation(1);
						startBlinking();
					}
				} else {
					flashWrongAnimation(sourceIndex);
					soundManager.playIncorrect();
					// The wrong mark and the question identifier are recorded only on the first
					// wrong attempt. Later mistakes still play the sound, run checkGameOver and
					// show the toast.
					if (!exam.isWrong(exam.getAnswered())) {
						exam.markWrong(exam.getAnswered());
						exam.addMark(currentQuestion.getIdentifier());
					}
					checkGameOver();
					showStatusToast();
				} 
			} 
		}
	}

	//---------------------------------------------------------------------------
	@Override
	public int getCurrentIndex () {
		// Returns the first slot not yet matched, or -1 when every slot is matched or there are
		// none.
		int target=-1;
		for (int i=0;i<itemViews.size() && target==-1; i++) {
			if (!itemViews.get(i).isSelected()) {
				target=i;
			}
		} 
		return target;
	}

	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	public void onClickPedirPista(View v) {
		int index=getCurrentIndex();
		if (index==-1)
			return;
		final int correctBackground = AppUtils.getDrawableId(this, itemViews.get(index).getTitle());
		// The hint image is the expected sign's name plus "_verde"; correctBackground is the
		// slot's blank image, named by its title.
		final int hintBackground = AppUtils.getDrawableId(this, labelProvider.getSignName(itemViews.get(index).getDescription()) + "_verde");
		if (!itemViews.get(index).isSelected()) {
			Animation animation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			animation.setDuration(300);
			// Four repeats make five cycles of 300 ms, 1.5 s in all. Start shows the hint image
			// and each repeat flips it: hint, blank, hint, blank, hint. The end restores the blank
			// unless the slot was filled in the meantime.
			animation.setRepeatCount(4);

			animation.setAnimationListener(new Animation.AnimationListener() {
				boolean toggle = true;

				@Override
				public void onAnimationEnd(Animation animation) {
					if (!itemViews.get(index).isSelected())
						itemViews.get(index).getView().setBackgroundResource(correctBackground);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					toggle = !toggle;
					if (toggle) {
						itemViews.get(index).getView().setBackgroundResource(hintBackground);
					} else {
						if (itemViews.get(index).isSelected())
							return;
						itemViews.get(index).getView().setBackgroundResource(correctBackground);
					}
				}

				@Override
				public void onAnimationStart(Animation animation) {
					itemViews.get(index).getView().setBackgroundResource(hintBackground);
				}

			});

			itemViews.get(index).getView().startAnimation(animation);
		}
	}

	//---------------------------------------------------------------------------
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		loadSession();
		if (savedInstanceState != null) {
			// Traced: answered 3 is lowered to 2 and raised back to 3, so the same question is
			// rebuilt; answered 0 becomes 1, the first question.
			if (exam.isFinished()) {
				finishIfDone();
			} else if (exam.getAnswered() > 0)
				exam.decrementAnswered();
			exam.incrementAnswered();
			startRound();
		}
	}

	//---------------------------------------------------------------------------
	@Override
	public void onWindowFocusChanged (boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The layouts are built only once, because focusHandled stays true afterwards. The hint
		// overlay, by contrast, is shown on every focus change, whether focus is gained or lost.
		if (!focusHandled) {
			buildLayouts(llRow, exam.getPassingCount(), exam.getPointsToPass());
			focusHandled=true;
		}
		hintOverlay.showHint(screenWidth/8, screenHeight/3, gameLayout, getString(StringIds.bannerMessage), 4);
	}

	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	public int computeTileSize() {
		// Adds one slot plus a tenth to the longest line, then divides the screen width by the
		// result: longest 9 gives 10 and then 11, and width 1080 gives 98, capped at maxTileSize.
		// The +1 keeps the divisor at least 1 for an empty puzzle.
		int longest=puzzle.getLongestLength()+1;
		longest+=longest/10;
		int possibleSize=screenWidth/longest;
		return (possibleSize>maxTileSize) ? maxTileSize : possibleSize;
	}

}
