/*
 * Keeps two drawable resource ids, copied from the generated R class when this class is first
 * used.
 */
package app.ids;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * Drawable resource ids used by the info popup. Not final, so callers read the values at runtime.
 */
public abstract class DrawableIds {

	public static int closeIcon = R.drawable.close_icon;
	public static int popupBackground = R.drawable.popup_background;

}
