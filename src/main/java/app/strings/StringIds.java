/*
 * Holds the string ids for the topic and exam-simulation choices, copied from R.string when the
 * class loads.
 */
package app.strings;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * String resource ids used by the test-type menu. Not final, so callers read the values at runtime.
 */
public abstract class StringIds {

	public static int SELECT_TOPIC = R.string.select_topic;
	public static int SIMULATE_EXAM = R.string.simulate_exam;

}
