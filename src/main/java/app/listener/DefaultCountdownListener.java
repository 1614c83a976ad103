/*
 * Passes the ads-ready signal straight to the attached screen. There is no countdown or delay in
 * between.
 */
package app.listener;

import app.launch.ActivityCallback;
import app.launch.ActivityListener;

/**
 * Ends the splash as soon as the ads service has reported.
 */
public class DefaultCountdownListener implements ActivityCallback {
    private ActivityListener listener;

    @Override
    public void attach(ActivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdsInitialized() {
        // If onAdsInitialized comes before attach, nothing is launched. A later attach does not
        // replay the missed signal.
        if (listener != null) {
            listener.launchNextActivity();
        }
    }
}
