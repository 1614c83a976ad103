/*
 * Keeps four string resource ids for the quiz controller in static int fields. Each is copied from
 * the generated R class once, when this class is first initialized.
 */
package app.base;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * String resource ids used by the quiz controller. Not final, so callers read the values at runtime.
 */
public abstract class StringRes {

	public static int alternateTestTitle = R.string.alternate_test_title;
	public static int sessionSubtitle = R.string.session_subtitle;
	public static int sessionTitle = R.string.session_title;
	public static int testNameFormat = R.string.test_name_format;

}
