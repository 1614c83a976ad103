/*
 * Keeps one layout resource id, copied from the generated R class.
 */
package app.resources;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * Layout resource ids used by the question screen. Not final, so callers read the values at runtime.
 */
public abstract class R_Layouts {

	public static int activityQuestion = R.layout.activity_question;

}
