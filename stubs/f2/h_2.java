// Stand-in for the Google Mobile Ads SDK (renamed f2.h_2): the banner view. It never shows an ad;
// a load reports "no network" to the listener later, on the main looper.
package f2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class h_2 extends View {
    private c_2 listener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(g_2 adSize) {}

    public void setAdListener(c_2 listener) { this.listener = listener; }

    /** Load: the failure is posted, so a listener set right after this call still hears it. */
    public void b(f_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.n(l_2.noNetwork());
                }
            }
        });
    }
}
