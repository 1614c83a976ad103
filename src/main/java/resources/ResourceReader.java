/*
 * Resolves a colour attribute against the theme, taking either an inline colour or a reference to
 * a colour resource, and blends two ARGB colours linearly, channel by channel.
 */
package resources;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Reads colours from the context's theme and mixes colours.
 */
public final class ResourceReader {

    private ResourceReader() {
    }

    /** The colour the theme gives the attribute, or defaultColor when it gives none. */
    public static int getColor(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        // resolveAttribute with resolveRefs set to true follows references, so value then holds
        // either the final data or a resource id.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultColor;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        // Reached when the data is not an inline colour; a non-zero resource id is loaded through
        // getColor, and a zero id falls back to the default.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : defaultColor;
    }

    /** Mixes overlay into base channel by channel: ratio 0 gives base, 1 gives overlay. */
    public static int blend(int base, int overlay, float ratio) {
        return Color.argb(mix(Color.alpha(base), Color.alpha(overlay), ratio),
                mix(Color.red(base), Color.red(overlay), ratio),
                mix(Color.green(base), Color.green(overlay), ratio),
                mix(Color.blue(base), Color.blue(overlay), ratio));
    }

    private static int mix(int from, int to, float ratio) {
        // For example, from 0 to 255 at ratio 0.5 gives Math.round(127.5) = 128.
        return Math.round(from + (to - from) * ratio);
    }
}
