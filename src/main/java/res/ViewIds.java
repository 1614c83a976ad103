/*
 * Three view ids, each copied from the generated R.id field of the same name.
 */
package res;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * View ids used by the settings screen. Not final, so callers read the values at runtime.
 */
public abstract class ViewIds {

	public static int iconLayout = R.id.iconLayout;
	public static int optionsLayout = R.id.optionsLayout;
	public static int titleLayout = R.id.titleLayout;

}
