// Stand-in for the Google Mobile Ads SDK (renamed f2.g_2): a banner size, width in dp and a fixed banner height.
package f2;

import android.content.Context;

public class g_2 {
    private static final int BANNER_HEIGHT_DP = 50;
    private final int widthDp;

    private g_2(int widthDp) {
        this.widthDp = widthDp;
    }

    /** A banner as wide as the given width in dp. */
    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp);
    }

    public int getWidth() { return widthDp; }

    /** Height in pixels on this context's screen. */
    public int c(Context context) {
        return Math.round(BANNER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
    }
}
