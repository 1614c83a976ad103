/*
 * Tints a color toward the theme accent as a scroll value grows. It does so only when the overlay
 * flag is on and the color, ignoring alpha, equals the theme background. The constructor reads the
 * flag, both colors and the display density once; adjustColor calls blendColor, which calls
 * computeAlpha.
 */
package color;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

import theme.ThemeUtils;
import keys.OverlayAttributes;
import resources.ResourceReader;

/**
 * Blends the accent color into the background color by an amount that grows with the given value.
 */
public class ColorAdjuster {

	private final boolean enabled;

	private final int accentColor;
	private final int backgroundColor;
	private final float density;

	public ColorAdjuster(Context context) {
		enabled = ThemeUtils.resolveBoolean(context, OverlayAttributes.enabled, false);

		accentColor = ResourceReader.getColor(context, OverlayAttributes.accentColor, 0);
		backgroundColor = ResourceReader.getColor(context, OverlayAttributes.backgroundColor, 0);
		density = context.getResources().getDisplayMetrics().density;
	}

	/**
	 * The base color's alpha is forced to 0xFF before comparing, so translucent variants match;
	 * backgroundColor itself is compared as read.
	 */
	private boolean isBackgroundColor(@ColorInt int bgColor) {
		return ColorUtils.setAlphaComponent(bgColor, 0xFF) == backgroundColor;
	}

	public float computeAlpha(float scrollNormalized) {
		// Zero or negative input or density gives no tint. Otherwise the result is (ln(1 +
		// value/density) * 4.5 + 2) / 100, capped at 1: with density 2 and value 2, ln 2 ≈ 0.693
		// gives 5.12 / 100 ≈ 0.051.
		if (density <= 0 || scrollNormalized <= 0) {
			return 0;
		}

		return Math.min(((float) Math.log1p(scrollNormalized / density) * 4.5f + 2) / 100, 1f);
	}

	@ColorInt
	public int blendColor(@ColorInt int baseColor, float scrollNormalized) {
		float alpha = computeAlpha(scrollNormalized);
		
		int initialAlpha = Color.alpha(baseColor); //store initial alpha
		// Blending works on an opaque copy, and the result gets the caller's alpha back, so only
		// the RGB part changes.
		int stripped = ColorUtils.setAlphaComponent(baseColor, 0xFF);
		int blended = ResourceReader.blend(stripped, accentColor, alpha);
		
		return ColorUtils.setAlphaComponent(blended, initialAlpha); //restore initial alpha
	}

	@ColorInt
	public int adjustColor(@ColorInt int baseColor, float scrollNormalized) {
		if (enabled && isBackgroundColor(baseColor)) {
			return blendColor(baseColor, scrollNormalized);
		}

		return baseColor;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
