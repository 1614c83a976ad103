package app.game;

import java.util.ArrayList;

import app.model.AdTest;
import app.model.DetailedGameLevel;
import app.model.LessonItem;
import app.model.PlayerProgress;
import app.model.QuizResult;
import app.model.QuizSession;
import app.model.Topic;

/**
 * Everything a quiz screen reads about the current pack, topic, session and level. getQuestions
 * returns an untyped list, so callers cast each element.
 */
public interface QuizSource {

	public abstract QuizResult getResult();

	public abstract PlayerProgress getRealExam();

	public abstract Topic getSelectedTopic();

	public abstract QuizSession getResultReport();

	public abstract Integer getTestMode();

	public abstract AdTest getSelectedTest();

	public abstract Integer getSection();

	public abstract ArrayList getQuestions();

	public abstract void loadQuestions();

	public abstract DetailedGameLevel getSelectedMapCard();

	public abstract LessonItem getStatistics();

	public abstract String buildTitle();

}
