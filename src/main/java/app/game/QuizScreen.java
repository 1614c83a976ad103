package app.game;

import android.view.View;

import app.quiz2.LayoutConfigurable;

/**
 * onClickVolverAhacer takes a View so it can be bound as a click handler.
 */
public interface QuizScreen extends LayoutConfigurable {

	public int getWidth();

	public int getHeight();

	public void setButtonsEnabled(boolean enabled);

	public void showAd();

	/**
	 * Called by the result banner once its animation has run, to move on to the result dialog.
	 */
	public void completeRound();

	public void onClickVolverAhacer(View v);

}
