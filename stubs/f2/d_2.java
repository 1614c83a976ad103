// Stand-in for the Google Mobile Ads SDK (renamed f2.d_2): the load callback that the interstitial
// and rewarded callbacks (q2.b_2, y2.b_2) build on, no-ops to override.
package f2;

import android.os.Handler;
import android.os.Looper;

public abstract class d_2 {
    /** Loaded: the ad object. */
    public void b(Object ad) {}
    /** Failed to load. */
    public void a(l_2 error) {}

    /** Offline, every full-screen load fails: reported later on the main looper. */
    public static void failLater(final d_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loadCallback.a(l_2.noNetwork());
            }
        });
    }
}
