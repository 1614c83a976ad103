/*
 * Holds the main menu's two center view ids, copied from R.id when the class loads.
 */
package app.shared;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * View ids used by the main menu. Not final, so callers read the values at runtime.
 */
public abstract class ViewIds {

	public static int center_frame = R.id.center_frame;
	public static int center_layout = R.id.center_layout;

}
