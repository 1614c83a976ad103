/*
 * Each call returns a new AppSettings, so screens never share one instance.
 */
package app.util;

import app.ui3.AppSettings;

/**
 * Gives each screen this app's configuration.
 */
public class LayoutFactory {
    public static AppSettings create() {
        return new AppSettings();
    }
}
