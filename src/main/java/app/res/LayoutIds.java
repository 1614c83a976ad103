/*
 * Keeps five layout resource ids copied from the generated R class. app.ids.LayoutIds has the same
 * simple name and different layouts, so the import decides which fields are reached.
 */
package app.res;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * Layout resource ids. Not final, so callers read the values at runtime.
 */
public abstract class LayoutIds {

	public static int appListItem = R.layout.app_list_item;
	public static int appListScreen = R.layout.app_list_screen;
	public static int puzzleScreen = R.layout.puzzle_screen;
	public static int sectionScreen = R.layout.section_screen;
	public static int wordPuzzle = R.layout.word_puzzle;

}
