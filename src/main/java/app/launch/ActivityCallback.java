/*
 * Links the splash screen to the code that decides when it ends. The listener has to be attached
 * before onAdsInitialized can reach it.
 */
package app.launch;

/**
 * Decides when the splash moves on: it is attached to the splash and hears when the ads service
 * is ready.
 */
public interface ActivityCallback {
    void attach(ActivityListener listener);

    void onAdsInitialized();
}
