/*
 * Copies the question screen's view ids from the generated R.id class into static int fields,
 * which are filled once when this class is first loaded. The fields are not final, so code that
 * reads them gets the value at run time and not a constant compiled into its own class. The class
 * has no members beyond these fields.
 */
package app.resources;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * View ids used by the question screen. Not final, so callers read the values at runtime.
 */
public abstract class R_ViewIds {

	/**
	 * Each of the four answers, A to D, has a button id and a matching layout id.
	 */
	public static int answerAButton = R.id.answerAButton;
	public static int answerALayout = R.id.answerALayout;
	public static int answerBButton = R.id.answerBButton;
	public static int answerBLayout = R.id.answerBLayout;
	public static int answerCButton = R.id.answerCButton;
	public static int answerCLayout = R.id.answerCLayout;
	public static int answerDButton = R.id.answerDButton;
	public static int answerDLayout = R.id.answerDLayout;
	public static int answerTextLayout = R.id.answerTextLayout;
	public static int audioLayout = R.id.audioLayout;
	public static int contentLayout = R.id.contentLayout;
	public static int fontSizeButton = R.id.fontSizeButton;
	public static int headerLayout = R.id.headerLayout;
	/**
	 * The six image slots are listed by name, so Five and Four come before One; the order has no
	 * effect.
	 */
	public static int imageFive = R.id.imageFive;
	public static int imageFour = R.id.imageFour;
	public static int imageOne = R.id.imageOne;
	public static int imageSix = R.id.imageSix;
	public static int imageThree = R.id.imageThree;
	public static int imageTwo = R.id.imageTwo;
	public static int mainLayout = R.id.mainLayout;
	public static int navigationLayout = R.id.navigationLayout;
	public static int optionsBar = R.id.optionsBar;
	public static int optionsLayout = R.id.optionsLayout;
	public static int previousButton = R.id.previousButton;
	public static int questionImageLayout = R.id.questionImageLayout;
	public static int questionLayout = R.id.questionLayout;
	public static int questionTopicLine = R.id.questionTopicLine;
	public static int resultLayout = R.id.resultLayout;
	public static int timerLayout = R.id.timerLayout;
	public static int topicLayout = R.id.topicLayout;

}
