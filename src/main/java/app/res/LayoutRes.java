/*
 * Keeps seven layout resource ids, copied from the generated R class on first use, in mixed snake
 * and camel case.
 */
package app.res;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * Layout resource ids. Not final, so callers read the values at runtime.
 */
public abstract class LayoutRes {

	public static int activity_main_menu = R.layout.activity_main_menu;
	public static int banner_screen = R.layout.banner_screen;
	public static int detail_screen = R.layout.detail_screen;
	public static int examActivity = R.layout.exam_activity;
	public static int question_results_row = R.layout.question_results_row;
	public static int question_results_row_with_extradata = R.layout.question_results_row_with_extradata;
	/**
	 * questionItem holds R.layout.exam_question_item, so searching for the field name will not
	 * find the layout file.
	 */
	public static int questionItem = R.layout.exam_question_item;

}
