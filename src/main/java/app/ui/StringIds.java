/*
 * Holds the string ids for answer states, loading messages and titles, copied from R.string into
 * plain static ints when the class loads.
 */
package app.ui;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * String resource ids. Not final, so callers read the values at runtime.
 */
public abstract class StringIds {

	/**
	 * Blank, false and true are the three answer labels.
	 */
	public static int answer_blank = R.string.answer_blank;
	public static int answer_false = R.string.answer_false;
	public static int answer_true = R.string.answer_true;
	public static int loading = R.string.loading;
	public static int loading_test = R.string.loading_test;
	public static int no_topic_selected = R.string.no_topic_selected;
	public static int notice_title = R.string.notice_title;
	public static int topics_title = R.string.topics_title;

}
