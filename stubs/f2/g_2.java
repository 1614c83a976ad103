// Stand-in for the Google Mobile Ads SDK (renamed f2.g_2): a banner size with a fixed banner height.
package f2;

import android.content.Context;

public class g_2 {
    private static final int BANNER_HEIGHT_DP = 50;

    private g_2() {
    }

    /** A banner for the given width in dp; only its height is used. */
    public static g_2 a(Context context, int widthDp) {
        return new g_2();
    }

    /** Height in pixels on this context's screen. */
    public int c(Context context) {
        return Math.round(BANNER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
    }
}
