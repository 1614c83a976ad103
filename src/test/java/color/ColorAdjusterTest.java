/*
 * Tests ColorAdjuster on a light Material theme, with and without the ElevationOverlayOn style
 * applied. When enabled, the adjuster lightens only the 0xFF121212 background, by an alpha worked
 * out from the elevation. When disabled, every colour is returned unchanged. computeAlpha is
 * checked at its edges.
 */
package color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.base.testEducaAprende.testPrimaria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorAdjusterTest {

    /**
     * The only colour the adjuster lightens; other colours pass through unchanged.
     */
    private static final int BACKGROUND = 0xFF121212;

    private static Context themed(boolean overlayOn) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                android.R.style.Theme_Material_Light_NoActionBar);
        if (overlayOn) {
            // The style is applied with force set to true, so its attributes override the base
            // theme's values.
            context.getTheme().applyStyle(R.style.ElevationOverlayOn, true);
        }
        return context;
    }

    @Test
    public void overlaysTheBackgroundByElevationWhenOn() {
        ColorAdjuster adjuster = new ColorAdjuster(themed(true));
        assertTrue(adjuster.isEnabled());
        // density 1: alpha = (ln(1 + 4) * 4.5 + 2) / 100 = 0.0924; 0x12 + (0xFF - 0x12) * 0.0924 = 0x28.
        assertEquals(0xFF282828, adjuster.adjustColor(BACKGROUND, 4f));
        // Other colours stay as they are.
        assertEquals(0xFF00FF00, adjuster.adjustColor(0xFF00FF00, 4f));
    }

    @Test
    public void leavesColoursAloneWhenOff() {
        ColorAdjuster adjuster = new ColorAdjuster(themed(false));
        assertFalse(adjuster.isEnabled());
        assertEquals(BACKGROUND, adjuster.adjustColor(BACKGROUND, 4f));
    }

    @Test
    public void alphaIsZeroWithoutElevationAndAtMostOne() {
        ColorAdjuster adjuster = new ColorAdjuster(themed(true));
        // Zero and negative elevations both give alpha 0, so the colour does not change.
        assertEquals(0f, adjuster.computeAlpha(0f), 0f);
        assertEquals(0f, adjuster.computeAlpha(-3f), 0f);
        // For 1e30, ln(1e30 + 1) is about 69.1, so the formula gives about 3.13, which is capped
        // at 1.
        assertEquals(1f, adjuster.computeAlpha(1e30f), 0f);
    }
}
