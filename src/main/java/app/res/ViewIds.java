/*
 * Keeps fifty-three view ids copied from the generated R class when the class is initialized.
 * Numbered rows such as answerRow1 to answerRow5, keyRow1 to keyRow4 and row1Layout to row4Layout
 * are separate fields with no shared index. Code that walks them lists each field by hand.
 */
package app.res;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * View ids. Not final, so callers read the values at runtime.
 */
public abstract class ViewIds {

	public static int actionButton = R.id.actionButton;
	public static int activityBar = R.id.activityBar;
	public static int adContainer = R.id.adContainer;
	public static int answerLayout = R.id.answerLayout;
	/**
	 * Five answer rows, one more than the four answer buttons in IdRes. The two sets are separate
	 * and are not matched by index.
	 */
	public static int answerRow1 = R.id.answerRow1;
	public static int answerRow2 = R.id.answerRow2;
	public static int answerRow3 = R.id.answerRow3;
	public static int answerRow4 = R.id.answerRow4;
	public static int answerRow5 = R.id.answerRow5;
	public static int answersLayout = R.id.answersLayout;
	public static int bannerLayout = R.id.bannerLayout;
	public static int board = R.id.board;
	public static int contentLayout = R.id.contentLayout;
	public static int correctFrame = R.id.correctFrame;
	/**
	 * Tens and units are separate ids. The correct and wrong counters each have their own pair and
	 * their own frame.
	 */
	public static int correctTens = R.id.correctTens;
	public static int correctUnits = R.id.correctUnits;
	public static int extraButton = R.id.extraButton;
	public static int gameLayout = R.id.gameLayout;
	/**
	 * Holds R.id.headerLayout. IdRes.headerLayout, in the same package, holds
	 * R.id.itemHeaderLayout instead.
	 */
	public static int headerLayout = R.id.headerLayout;
	public static int hintButton = R.id.hintButton;
	public static int hintRow = R.id.hintRow;
	public static int iconLayout = R.id.iconLayout;
	public static int imageLayout = R.id.imageLayout;
	public static int itemLayout = R.id.itemLayout;
	public static int keyRow1 = R.id.keyRow1;
	public static int keyRow2 = R.id.keyRow2;
	public static int keyRow3 = R.id.keyRow3;
	public static int keyRow4 = R.id.keyRow4;
	public static int leadTextLayout = R.id.leadTextLayout;
	public static int mainScroll = R.id.mainScroll;
	public static int optionsLayout = R.id.optionsLayout;
	public static int overlay = R.id.overlay;
	public static int progressBar = R.id.progressBar;
	public static int progressRow = R.id.progressRow;
	public static int rootLayout = R.id.rootLayout;
	public static int row1Layout = R.id.row1Layout;
	public static int row2Layout = R.id.row2Layout;
	public static int row3Layout = R.id.row3Layout;
	public static int row4Layout = R.id.row4Layout;
	/**
	 * Holds R.id.scrollView, the same id as app.ids.ViewIds.scrollView.
	 */
	public static int scrollView = R.id.scrollView;
	public static int secondaryLayout = R.id.secondaryLayout;
	public static int sectionsLayout = R.id.sectionsLayout;
	public static int sectionsScroll = R.id.sectionsScroll;
	public static int soundButton = R.id.soundButton;
	public static int submitButton = R.id.submitButton;
	public static int testsLayout = R.id.testsLayout;
	public static int titleContainer = R.id.titleContainer;
	public static int titleLayout = R.id.titleLayout;
	public static int titleRow = R.id.titleRow;
	public static int topBanner = R.id.topBanner;
	public static int wrongFrame = R.id.wrongFrame;
	public static int wrongTens = R.id.wrongTens;
	public static int wrongUnits = R.id.wrongUnits;

}
