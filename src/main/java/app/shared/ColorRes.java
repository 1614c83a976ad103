/*
 * Copies the blank, correct and wrong result color ids from R.color into static fields when the
 * class loads.
 */
package app.shared;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * Color resource ids used by the results list. Not final, so callers read the values at runtime.
 */
public abstract class ColorRes {

	public static int color_blank = R.color.color_blank;
	public static int color_correct = R.color.color_correct;
	public static int color_wrong = R.color.color_wrong;

}
