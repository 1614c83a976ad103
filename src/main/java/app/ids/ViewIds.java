/*
 * Keeps the view ids that the dialogs and puzzles look up, each copied from the generated R class
 * when the class is initialized. Since they are plain static fields, one reassignment affects
 * every screen that reads them afterwards.
 */
package app.ids;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * View ids used by the dialogs and the puzzles. Not final, so callers read the values at runtime.
 */
public abstract class ViewIds {

	public static int boardFrame = R.id.boardFrame;
	public static int boardLayout = R.id.boardLayout;
	/**
	 * The four choice rows are separate fields, not an array, so code that walks them has to name
	 * each one.
	 */
	public static int choiceRow1 = R.id.choiceRow1;
	public static int choiceRow2 = R.id.choiceRow2;
	public static int choiceRow3 = R.id.choiceRow3;
	public static int choiceRow4 = R.id.choiceRow4;
	/**
	 * The start and end border ids are distinct, so each side of the dialog frame is looked up on
	 * its own.
	 */
	public static int dialogBorderEnd = R.id.dialogBorderEnd;
	public static int dialogBorderStart = R.id.dialogBorderStart;
	public static int dialogButton = R.id.dialogButton;
	public static int dialogContainer = R.id.dialogContainer;
	public static int dialogFooter = R.id.dialogFooter;
	public static int dialogImage = R.id.dialogImage;
	public static int dialogMessage = R.id.dialogMessage;
	public static int dialogTitle = R.id.dialogTitle;
	public static int firstRow = R.id.firstRow;
	/**
	 * Holds R.id.headerLayout, the same id as headerLayout in app.common.ViewIds and
	 * app.res.ViewIds.
	 */
	public static int headerLayout = R.id.headerLayout;
	public static int operandRow = R.id.operandRow;
	public static int resultLine = R.id.resultLine;
	public static int resultRow = R.id.resultRow;
	public static int rowsLayout = R.id.rowsLayout;
	public static int scrollView = R.id.scrollView;
	public static int secondRow = R.id.secondRow;
	public static int spareLayout = R.id.spareLayout;
	public static int thirdRow = R.id.thirdRow;
	public static int wordRow = R.id.wordRow;

}
