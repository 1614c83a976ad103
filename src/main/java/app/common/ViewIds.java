/*
 * Keeps two view ids from the generated R class. headerLayout holds the same id as the field of
 * that name in app.ids.ViewIds.
 */
package app.common;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * View ids used by the exam screen. Not final, so callers read the values at runtime.
 */
public abstract class ViewIds {

	public static int headerLayout = R.id.headerLayout;
	public static int resultsLayout = R.id.resultsLayout;

}
