package res;

/**
 * Resource id constant.
 */
public abstract class DimenIds {

	/**
	 * Not final, so callers read the value at runtime instead of inlining it.
	 */
	public static int dimenResId = app.ui3.R.dimen.l_coin16s;

}
