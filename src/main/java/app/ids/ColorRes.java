/*
 * Keeps five color resource ids in static fields that are set from the generated R class when the
 * class is initialized. A write to any of them changes the value for every later reader.
 */
package app.ids;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * Color resource ids used by the dialogs. Not final, so callers read the values at runtime.
 */
public abstract class ColorRes {

	public static int dialogBodyColor = R.color.dialog_body_color;
	public static int dialogHeaderColor = R.color.dialog_header_color;
	public static int failedColor = R.color.failed_color;
	public static int lessonColor = R.color.lesson_color;
	public static int passedColor = R.color.passed_color;

}
