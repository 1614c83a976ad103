// Stand-in for the Google Mobile Ads SDK (renamed q2.a_2): the interstitial ad. Offline, every
// load fails, reported later on the main looper; so no instance is ever handed out.
package q2;

import android.app.Activity;
import android.content.Context;

import f2.f_2;
import f2.k_2;

public class a_2 {
    private k_2 callback;

    private a_2() {}

    /** Load. */
    public static void b(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        f2.d_2.failLater(loadCallback);
    }

    /** Sets the full-screen callback. */
    public void c(k_2 callback) {
        this.callback = callback;
    }

    /** Show: there is no ad, so it reports the failure to show. */
    public void e(Activity activity) {
        if (callback != null) {
            callback.c(new f2.a_2(0, "No ad loaded", "stand-in"));
        }
    }
}
