/*
 * Keeps fifteen drawable resource ids, set from the generated R class when the class is
 * initialized. DrawableRes in the same package holds a different set of drawables, so the two
 * classes are not interchangeable.
 */
package app.res;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * Drawable resource ids. Not final, so callers read the values at runtime.
 */
public abstract class DrawableIds {

	/**
	 * Fields in this class keep camel case, while DrawableRes in the same package uses snake case.
	 */
	public static int audioButton = R.drawable.audio_button;
	public static int buttonBackground = R.drawable.button_background;
	public static int correctCounterFrame = R.drawable.correct_counter_frame;
	public static int imageStripBackground = R.drawable.image_strip_background;
	public static int panelBackground = R.drawable.panel_background;
	public static int rowBackground = R.drawable.row_background;
	public static int sectionBackground = R.drawable.section_background;
	public static int speakerBackground = R.drawable.speaker_background;
	public static int submitButtonBackground = R.drawable.submit_button_background;
	/**
	 * The five tile looks are independent fields and there is no lookup table. Code that picks a
	 * tile look has to name the field it wants.
	 */
	public static int tileCorrect = R.drawable.tile_correct;
	public static int tileCorrectEmpty = R.drawable.tile_correct_empty;
	public static int tileEmpty = R.drawable.tile_empty;
	public static int tileWrong = R.drawable.tile_wrong;
	public static int tileWrongEmpty = R.drawable.tile_wrong_empty;
	public static int wrongCounterFrame = R.drawable.wrong_counter_frame;

}
