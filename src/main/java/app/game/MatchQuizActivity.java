/*
 * Shared logic for match screens where item views are dragged onto cells. A LayoutHelper passed in
 * through initScreen tracks the current item and swaps views. handleDrop uses it to place the
 * dragged item on a free cell, markMatched turns an item green and counts it, flashWrongAnimation
 * flashes a cell red, and startBlinking pulses the current unmatched item until markMatched
 * cancels it. matchedCount and the selected flags on itemViews are the state these methods share.
 */
package app.game;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Map;

import app.model.SelectableItem;
import app.model.SignSource;
import app.model.WordSignIndex;
import app.ui3.AppSettings;
import app.ui3.AppUtils;
import app.ui3.KeyboardProvider;

public abstract class MatchQuizActivity extends ExamActivity {

	protected List<SelectableItem> itemViews;
	protected List<SelectableItem> cellList;
	protected SignSource labelProvider;
	/**
	 * Index into itemViews taken from the layout helper; -1 means there is no current item, and
	 * handleDrop and startBlinking both return early on it.
	 */
	protected int currentIndex;
	protected int matchedCount;
	/**
	 * Kept so markMatched can stop the pulse on the item it has just matched.
	 */
	protected ScaleAnimation blinkAnimation;
	protected LayoutHelper layoutHelper;

	protected void markMatched(int cellPos, int letterPos) {

		((SelectableItem) itemViews.get(letterPos)).select();
		// The green background name comes from the target cell's title plus _verde, not from the
		// item itself.
		String tag = ((SelectableItem) cellList.get(cellPos)).getTitle();
		((SelectableItem) itemViews.get(letterPos)).getView().setBackgroundResource(
				AppUtils.getDrawableId(this, tag + "_verde"));

		matchedCount++;

		// select() runs before the cancel, so the blink listener's onAnimationEnd sees the item as
		// selected and leaves the green background in place.
		if (blinkAnimation != null) {
			blinkAnimation.cancel();
		}

	}

	public void handleDrop(LinearLayout destView) {

		currentIndex = layoutHelper.getCurrentIndex();
		if (currentIndex == -1) {
			return;
		}

		SelectableItem clip = (SelectableItem) itemViews.get(currentIndex);

		if (destView != null) {

			// El tag de la celda destino es su posición
			int destId = Integer.parseInt((String) destView.getTag());
			// A cell that is already matched is left alone, so a drop there changes nothing.
			if (!((SelectableItem) cellList.get(destId)).isSelected()) {
				LinearLayout myDragView = (LinearLayout) clip.getView();

				layoutHelper.swapViews((LinearLayout) ((SelectableItem) cellList.get(destId)).getView(),
						myDragView);

			}
		}

	}

	protected void flashWrongAnimation(int destCell) {

		final SelectableItem neg = (SelectableItem) cellList.get(destCell);
		final int normalDrawableId = AppUtils.getDrawableId(this, neg.getTitle());
		// Without a label provider the number-shape drawable names are used; the red variant adds
		// _rojo, e.g. forma_numero_rojo.
		String signName = labelProvider != null ? labelProvider.getSignName(neg.getDescription()) : "forma_numero";
		final int redAlarmDrawableId = AppUtils.getDrawableId(this, signName + "_rojo");
		Animation negAnim = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		negAnim.setDuration(250);
		// Five runs of 250 ms, about 1.25 s in all: red at the start, then normal, red, normal,
		// red on the four repeats, and normal again at the end, so the cell never stays red.
		negAnim.setRepeatCount(4);

		negAnim.setAnimationListener(new Animation.AnimationListener() {

			boolean flip = true;

			public void onAnimationStart(Animation animation) {
				neg.getView().setBackgroundResource(redAlarmDrawableId);
			}

			public void onAnimationRepeat(Animation animation) {
				flip = !flip;
				if (flip) {
					neg.getView().setBackgroundResource(redAlarmDrawableId);
				}
				else {
					neg.getView().setBackgroundResource(normalDrawableId);
				}
			}

			public void onAnimationEnd(Animation animation) {
				neg.getView().setBackgroundResource(normalDrawableId);
			}
		});

		neg.getView().startAnimation(negAnim);

	}

	public void initScreen(Bundle savedInstanceState, AppSettings appSettings, List flashingTiles,
			QuizScreen quizScreen, KeyboardProvider keyboardProvider, QuizSource quizSource,
			Map screenActivities, LayoutHelper helper) {

		super.initialize(savedInstanceState, appSettings, flashingTiles, quizScreen, keyboardProvider,
				quizSource, screenActivities);
		// handleDrop and startBlinking read this helper, so neither works until initScreen has
		// run.
		layoutHelper = helper;

	}

	/**
	 * The result dialog shows the boards right as a percent of the total.
	 */
	@Override
	public void completeRound() {
		exam.setPercentScore(exam.countCorrect());
		super.completeRound();
	}

	protected void highlightPunctuation() {

		boolean highlightedTrue = false;
		// Stops at the first unselected comma item, so each call marks at most one; that item gets
		// the dot drawable and is counted like a match.
		for (int i = 0; i < itemViews.size() && !highlightedTrue; i++) {
			if (!((SelectableItem) itemViews.get(i)).isSelected()) {
				if (WordSignIndex.symbolName(",").equals(((SelectableItem) itemViews.get(i)).getDescription())) {
					((SelectableItem) itemViews.get(i)).select();
					((SelectableItem) itemViews.get(i)).getView().setBackgroundResource(
							AppUtils.getDrawableId(this, "forma_signo_punto_verde"));
					matchedCount++;
					highlightedTrue = true;
				}
			}
		}
	}

	protected void startBlinking() {

		currentIndex = layoutHelper.getCurrentIndex();
		if (currentIndex == -1)
			return;

		String backDrawableName = "letra_" + WordSignIndex.blankName;
		final int backDrawableId = AppUtils.getDrawableId(this, backDrawableName);
		String front = labelProvider instanceof WordSignIndex ? "letra_en_blanco_verde" : "forma_numero_verde";
		final int frontDrawableId = AppUtils.getDrawableId(this, front);

		if (!((SelectableItem) itemViews.get(currentIndex)).isSelected()) {

			blinkAnimation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF,
					0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			blinkAnimation.setDuration(500);
			// Runs until cancelled, e.g. by markMatched, switching between the front and back
			// drawables every 500 ms.
			blinkAnimation.setRepeatCount(Animation.INFINITE);
			blinkAnimation.setRepeatMode(Animation.RESTART);

			// The listener keeps the item it was started for: the field currentIndex may later
			// change, or hold -1 when no item is left.
			final int index = currentIndex;
			blinkAnimation.setAnimationListener(new Animation.AnimationListener() {

				boolean flip = true;

				public void onAnimationStart(Animation animation) {
					((SelectableItem) itemViews.get(index)).getView().setBackgroundResource(frontDrawableId);
				}

				public void onAnimationRepeat(Animation animation) {
					flip = !flip;
					if (flip) {
						((SelectableItem) itemViews.get(index)).getView().setBackgroundResource(
								frontDrawableId);
					}
					else {
						// A matched item keeps its green background and is not reset to the blank
						// one.
						if (((SelectableItem) itemViews.get(index)).isSelected())
							return;
						((SelectableItem) itemViews.get(index)).getView().setBackgroundResource(
								backDrawableId);
					}
				}

				public void onAnimationEnd(Animation animation) {
					if (itemViews.get(index) != null &&
							!((SelectableItem) itemViews.get(index)).isSelected()) {
						((SelectableItem) itemViews.get(index)).getView().setBackgroundResource(
								backDrawableId);
					}
				}
			});

			((SelectableItem) itemViews.get(currentIndex)).getView().startAnimation(blinkAnimation);

		}
	}

}
