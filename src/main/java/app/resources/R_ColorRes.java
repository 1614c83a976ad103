/*
 * Keeps two color resource ids for the question screen, copied from the generated R class on first
 * use.
 */
package app.resources;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * Color resource ids used by the question screen. Not final, so callers read the values at runtime.
 */
public abstract class R_ColorRes {

	public static int defaultBackground = R.color.default_background;
	public static int resultBackground = R.color.result_background;

}
