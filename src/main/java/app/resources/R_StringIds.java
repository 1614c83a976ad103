/*
 * Keeps ten string resource ids, copied from the generated R class when this class is first
 * initialized.
 */
package app.resources;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * String resource ids used by the question screen. Not final, so callers read the values at runtime.
 */
public abstract class R_StringIds {

	public static int chapterLabel = R.string.chapter_label;
	public static int nextQuestion = R.string.next_question;
	public static int previousQuestion = R.string.previous_question;
	/**
	 * These two ids, and topicLabel, are also held by fields of the same names in
	 * app.res.StringRes.
	 */
	public static int questionLabelLandscape = R.string.question_label_landscape;
	public static int questionLabelPortrait = R.string.question_label_portrait;
	/**
	 * Holds the same id as app.ids.StringIds.shareChooserTitle.
	 */
	public static int shareChooserTitle = R.string.share_chooser_title;
	public static int shareDownload = R.string.share_download;
	public static int shareQuestion = R.string.share_question;
	public static int topicLabel = R.string.topic_label;
	public static int viewTextTitle = R.string.view_text_title;

}
