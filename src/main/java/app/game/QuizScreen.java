package app.game;

import android.view.View;

import app.quiz2.LayoutConfigurable;

/**
 * onClickVolverAhacer takes a View so it can be bound as a click handler.
 */
public interface QuizScreen extends LayoutConfigurable {

	public int getQuestionIndex();

	public int getQuestionCount();

	public void reset();

	public void onClickVolverAhacer(View v);

}
