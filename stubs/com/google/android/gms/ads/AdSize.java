// Stand-in for the Google Mobile Ads SDK's AdSize: a banner size with a fixed banner height.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private static final int BANNER_HEIGHT_DP = 50;

    private AdSize() {
    }

    /** An anchored adaptive banner for the given width in dp; only its height is used. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize();
    }

    public int getHeightInPixels(Context context) {
        // Always 50 dp, whatever width was asked; the SDK's adaptive height varies with it.
        return Math.round(BANNER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
    }
}
