/*
 * Keeps three drawable ids for the menu backgrounds and bottom bar. The snake case field names
 * match their resource names.
 */
package app.res;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * Drawable resource ids used by the main menu. Not final, so callers read the values at runtime.
 */
public abstract class DrawableRes {

	public static int background_landscape = R.drawable.background_landscape;
	public static int background_portrait = R.drawable.background_portrait;
	public static int bottom_bar_background = R.drawable.bottom_bar_background;

}
