package app.game;

import java.util.ArrayList;

import app.model.AdTest;
import app.model.DetailedGameLevel;
import app.model.LessonItem;
import app.model.Pack;
import app.model.PlayerProgress;
import app.model.QuizSession;
import app.model.Topic;

/**
 * Everything a quiz screen reads about the current pack, topic, session and level. getItems
 * returns an untyped list, so callers cast each element.
 */
public interface QuizSource {

	public abstract Pack getPack();

	public abstract PlayerProgress getPlayerProgress();

	public abstract Topic getTopic();

	public abstract QuizSession getQuizSession();

	public abstract Integer getLevelCount();

	public abstract AdTest getAdTest();

	public abstract Integer getScoreLimit();

	public abstract ArrayList getItems();

	public abstract void reset();

	public abstract DetailedGameLevel getCurrentLevel();

	public abstract LessonItem getCurrentLesson();

	public abstract String getTitle();

}
