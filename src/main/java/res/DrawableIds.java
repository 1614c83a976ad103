/*
 * Two drawable ids, one for a failed result and one for a passed one; the caller picks which one
 * the dialog shows.
 */
package res;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * Drawable resource ids for the result dialog image. Not final, so callers read the values at runtime.
 */
public abstract class DrawableIds {

	public static int statusFailed = R.drawable.status_failed;
	public static int statusPassed = R.drawable.status_passed;

}
