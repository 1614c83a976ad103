/*
 * Holds the three elevation overlay attribute ids in static fields; the private constructor keeps
 * the class from being instantiated.
 */
package keys;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * The theme attributes of the elevation colour overlay.
 */
public final class OverlayAttributes {

    public static int enabled = R.attr.elevationOverlayEnabled;

    public static int accentColor = R.attr.elevationOverlayAccent;

    public static int backgroundColor = R.attr.elevationOverlayBackground;

    private OverlayAttributes() {
    }
}
