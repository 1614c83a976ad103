// Stand-in for androidx.core.graphics.ColorUtils (androidx.core, served only as an AAR): the one member called.
package androidx.core.graphics;

public final class ColorUtils {

    private ColorUtils() {
    }

    /** The colour with its alpha channel replaced by alpha (0-255). */
    public static int setAlphaComponent(int color, int alpha) {
        // There is no range check here. androidx throws IllegalArgumentException for an alpha
        // outside 0-255, but in this stub 256 << 24 overflows to 0 and gives a fully transparent
        // colour.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
