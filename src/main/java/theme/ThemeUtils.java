/*
 * Reads a boolean theme attribute and falls back to the default when the attribute is missing or
 * resolves to another type.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads values of the context's theme.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** The boolean the theme gives the attribute, or defaultValue when it gives none. */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            // Any non-zero data counts as true.
            return value.data != 0;
        }
        return defaultValue;
    }
}
