/*
 * Keeps four string resource ids copied from the generated R class on first use. Packages app.ids
 * and app.res also declare a StringIds class, and the import decides which set a caller gets.
 */
package app.common;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * String resource ids. Not final, so callers read the values at runtime.
 */
public abstract class StringIds {

	public static int defaultTestTitle = R.string.default_test_title;
	public static int remainingQuestions = R.string.remaining_questions;
	public static int resultsTitle = R.string.results_title;
	public static int testTitle = R.string.test_title;

}
