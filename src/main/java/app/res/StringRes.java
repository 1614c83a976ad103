/*
 * Keeps twenty-five string resource ids copied from the generated R class on first use. Three of
 * them hold the same ids as fields in app.resources.R_StringIds, so the same text is reachable
 * under either class.
 */
package app.res;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * String resource ids. Not final, so callers read the values at runtime.
 */
public abstract class StringRes {

	public static int answer_given = R.string.answer_given;
	public static int answers_label = R.string.answers_label;
	public static int app_label = R.string.app_label;
	public static int comments_label = R.string.comments_label;
	public static int correct_answer = R.string.correct_answer;
	public static int explanation_label = R.string.explanation_label;
	public static int levelLabel = R.string.level_label;
	/**
	 * Holds R.string.loading, the same id as app.res.StringIds.loadingMessage.
	 */
	public static int loading = R.string.loading;
	public static int other_answer = R.string.other_answer;
	public static int pausedMessage = R.string.paused_message;
	public static int question = R.string.question;
	public static int question_intro = R.string.question_intro;
	/**
	 * questionLabelLandscape and questionLabelPortrait hold the same ids as the fields of those
	 * names in R_StringIds.
	 */
	public static int questionLabelLandscape = R.string.question_label_landscape;
	public static int questionLabelPortrait = R.string.question_label_portrait;
	/**
	 * The upper case name does not make this a constant: it is a mutable static field like the
	 * others.
	 */
	public static int REMOVE_ADS = R.string.remove_ads;
	public static int selected_answer_label = R.string.selected_answer_label;
	public static int send_chooser_title = R.string.send_chooser_title;
	public static int solution_label = R.string.solution_label;
	public static int status_blank = R.string.status_blank;
	public static int status_correct = R.string.status_correct;
	public static int status_wrong = R.string.status_wrong;
	public static int technical_note = R.string.technical_note;
	/**
	 * Holds the same id as R_StringIds.topicLabel.
	 */
	public static int topicLabel = R.string.topic_label;
	public static int your_answer = R.string.your_answer;
	public static int your_wrong_answer = R.string.your_wrong_answer;

}
