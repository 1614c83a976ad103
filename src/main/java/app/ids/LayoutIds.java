/*
 * Keeps three layout resource ids in static fields, taken from the generated R class on first use
 * of this class.
 */
package app.ids;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * Layout resource ids. Not final, so callers read the values at runtime.
 */
public abstract class LayoutIds {

	public static int dialogLayout = R.layout.dialog_layout;
	public static int letterPuzzle = R.layout.letter_puzzle;
	public static int signPuzzle = R.layout.sign_puzzle;

}
