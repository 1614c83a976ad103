/*
 * Holds the single layout id of the settings screen.
 */
package res;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * Layout resource ids. Not final, so callers read the values at runtime.
 */
public abstract class LayoutIds {

	public static int settingsScreen = R.layout.settings_screen;

}
