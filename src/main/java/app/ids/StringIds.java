/*
 * Keeps thirteen string resource ids, copied from the generated R class on first use. The
 * app.common and app.res packages have classes with the same simple name, so the import decides
 * which fields a caller sees.
 */
package app.ids;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * String resource ids. Not final, so callers read the values at runtime.
 */
public abstract class StringIds {

	public static int acceptButton = R.string.accept_button;
	/**
	 * Holds R.string.cancel, the same id as app.res.StringIds.cancelText, so both names give the
	 * same text.
	 */
	public static int cancelButton = R.string.cancel;
	public static int failedTitle = R.string.failed_title;
	public static int finishedTitle = R.string.finished_title;
	public static int lessonTitle = R.string.lesson_title;
	public static int passedTitle = R.string.passed_title;
	public static int progressTitle = R.string.progress_title;
	public static int rateButton = R.string.rate_button;
	public static int rateDialogMessage = R.string.rate_dialog_message;
	public static int rateDialogTitle = R.string.rate_dialog_title;
	public static int shareChooserTitle = R.string.share_chooser_title;
	/**
	 * These two fields keep the snake case of their resource names, unlike the other fields in
	 * this class.
	 */
	public static int through_puzzles_with_digits = R.string.through_puzzles_with_digits;
	public static int through_puzzles_with_letters = R.string.through_puzzles_with_letters;

}
