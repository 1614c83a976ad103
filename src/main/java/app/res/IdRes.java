/*
 * Keeps the view ids for the menu, question and results screens, each copied from the generated R
 * class on first use. Answer buttons and layouts A to D, and digit images 1 to 5, are separate
 * fields rather than arrays. Loops over them therefore have to name every field.
 */
package app.res;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * View ids. Not final, so callers read the values at runtime.
 */
public abstract class IdRes {

	/**
	 * Four buttons and four layouts, A to D. A fifth answer would need new fields here and
	 * matching views in the layouts.
	 */
	public static int answerButtonA = R.id.answerButtonA;
	public static int answerButtonB = R.id.answerButtonB;
	public static int answerButtonC = R.id.answerButtonC;
	public static int answerButtonD = R.id.answerButtonD;
	public static int answerLayoutA = R.id.answerLayoutA;
	public static int answerLayoutB = R.id.answerLayoutB;
	public static int answerLayoutC = R.id.answerLayoutC;
	public static int answerLayoutD = R.id.answerLayoutD;
	public static int bottom_bar = R.id.bottom_bar;
	public static int buttons_layout = R.id.buttons_layout;
	public static int menuScroll = R.id.menuScroll;
	public static int chronometer = R.id.chronometer;
	public static int correct_answer_button = R.id.correct_answer_button;
	public static int correct_answer_text = R.id.correct_answer_text;
	/**
	 * Five digit image ids with no shared index. Callers choose one by field name.
	 */
	public static int digitImage1 = R.id.digitImage1;
	public static int digitImage2 = R.id.digitImage2;
	public static int digitImage3 = R.id.digitImage3;
	public static int digitImage4 = R.id.digitImage4;
	public static int digitImage5 = R.id.digitImage5;
	public static int endButton = R.id.endButton;
	public static int explanationLayout = R.id.explanationLayout;
	public static int extra_image_button = R.id.extra_image_button;
	public static int footerLayout = R.id.footerLayout;
	public static int gallery = R.id.gallery;
	public static int headerContainer = R.id.headerContainer;
	/**
	 * Holds R.id.itemHeaderLayout, not R.id.headerLayout. app.res.ViewIds.headerLayout, in the
	 * same package, finds a different view under the same field name.
	 */
	public static int headerLayout = R.id.itemHeaderLayout;
	public static int image_answer_layout = R.id.image_answer_layout;
	public static int image_button = R.id.image_button;
	public static int more_apps_layout = R.id.more_apps_layout;
	public static int my_answer_text = R.id.my_answer_text;
	public static int pauseButton = R.id.pauseButton;
	public static int pulsing_layout = R.id.pulsing_layout;
	public static int question_text = R.id.question_text;
	public static int questionLayout = R.id.questionLayout;
	/**
	 * menuRoot and menuScroll are separate ids, so the root view and the scroll container can be
	 * found independently.
	 */
	public static int menuRoot = R.id.menuRoot;
	public static int scoreLayout = R.id.scoreLayout;
	public static int square_layout = R.id.square_layout;
	public static int technical_text = R.id.technical_text;
	public static int text_layout = R.id.text_layout;
	public static int title = R.id.title;
	public static int user_answer_button = R.id.user_answer_button;
	public static int wide_banner_alt_layout = R.id.wide_banner_alt_layout;
	public static int wide_banner_layout = R.id.wide_banner_layout;
	public static int wide_text_layout = R.id.wide_text_layout;

}
