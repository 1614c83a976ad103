/*
 * Keeps ten color resource ids, copied from the generated R class on first use. cancelButton here
 * is a color id, while app.ids.StringIds.cancelButton is a string id. The two fields share a name
 * but never hold the same kind of resource.
 */
package app.res;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * Color resource ids. Not final, so callers read the values at runtime.
 */
public abstract class ColorRes {

	public static int alternateColor = R.color.alternate_color;
	public static int cancelButton = R.color.cancel_button;
	public static int failureBackground = R.color.failure_background;
	public static int idleColor = R.color.idle_color;
	public static int negativeButton = R.color.negative_button;
	public static int okButton = R.color.ok_button;
	public static int positiveButton = R.color.positive_button;
	public static int selectedColor = R.color.selected_color;
	public static int successBackground = R.color.success_background;
	public static int titleBackground = R.color.title_background;

}
