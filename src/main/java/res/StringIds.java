/*
 * Copies each R.string id into a static int whose name is the camelCase form of the resource name,
 * listed alphabetically; since the fields are static and not final, a value set at runtime is seen
 * by every reader.
 */
package res;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * String resource ids. Not final, so callers read the values at runtime.
 */
public abstract class StringIds {

	/**
	 * answer, neededLabel and timeUnit each come as a pair of ids, one ending in One and one
	 * ending in Many.
	 */
	public static int answerMany = R.string.answer_many;
	public static int answerMode = R.string.answer_mode;
	public static int answerOne = R.string.answer_one;
	public static int closingMessage = R.string.closing_message;
	public static int correct = R.string.correct;
	public static int correctAnswers = R.string.correct_answers;
	public static int current = R.string.current;
	/**
	 * examModeOff and examModeOn each have a Summary id beside them, as do orderOff and orderOn
	 * further down.
	 */
	public static int examModeOff = R.string.exam_mode_off;
	public static int examModeOffSummary = R.string.exam_mode_off_summary;
	public static int examModeOn = R.string.exam_mode_on;
	public static int examModeOnSummary = R.string.exam_mode_on_summary;
	public static int loading = R.string.loading;
	public static int minutes = R.string.minutes;
	public static int neededLabelMany = R.string.needed_label_many;
	public static int neededLabelOne = R.string.needed_label_one;
	public static int offlineNotice = R.string.offline_notice;
	public static int orderOffSummary = R.string.order_off_summary;
	public static int orderOnSummary = R.string.order_on_summary;
	public static int orderSubtitle = R.string.order_subtitle;
	public static int orderTitle = R.string.order_title;
	public static int outOf = R.string.out_of;
	/**
	 * passHigh, passLow and passMedium are three sibling ids, while passPercent is separate from
	 * them.
	 */
	public static int passHigh = R.string.pass_high;
	public static int passLow = R.string.pass_low;
	public static int passMedium = R.string.pass_medium;
	public static int passPercent = R.string.pass_percent;
	public static int pending = R.string.pending;
	public static int questionCount = R.string.question_count;
	public static int questionCountTitle = R.string.question_count_title;
	public static int questions = R.string.questions;
	public static int requiredToPass = R.string.required_to_pass;
	public static int requiredUnit = R.string.required_unit;
	/**
	 * reset has three companion ids: resetConfirm, resetDone and resetSummary.
	 */
	public static int reset = R.string.reset;
	public static int resetConfirm = R.string.reset_confirm;
	public static int resetDone = R.string.reset_done;
	public static int resetSummary = R.string.reset_summary;
	public static int score = R.string.score;
	public static int settingsTitle = R.string.settings_title;
	/**
	 * Each text size title, large and small, has its own Summary id.
	 */
	public static int textSizeLarge = R.string.text_size_large;
	public static int textSizeLargeSummary = R.string.text_size_large_summary;
	public static int textSizeSmall = R.string.text_size_small;
	public static int textSizeSmallSummary = R.string.text_size_small_summary;
	public static int timeLimit = R.string.time_limit;
	public static int timeLimitTitle = R.string.time_limit_title;
	public static int timeUnitMany = R.string.time_unit_many;
	public static int timeUnitOne = R.string.time_unit_one;
	public static int wrong = R.string.wrong;

}
