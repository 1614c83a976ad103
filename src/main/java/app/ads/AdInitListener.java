package app.ads;

/**
 * Told once when the ads service has finished initialising.
 */
public interface AdInitListener {
    void onInitialized(InitStatus status);
}
