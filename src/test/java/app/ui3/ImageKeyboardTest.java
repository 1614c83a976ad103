/*
 * Checks that an ImageKeyboard built for one text gives zero for both height and row width when
 * asked about a different text.
 */
package app.ui3;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageKeyboardTest {

    /** A text the keyboard was not built with is not drawn, so it measures nothing. */
    @Test
    public void otherTextMeasuresZero() {
        ImageKeyboard keys = new ImageKeyboard(RuntimeEnvironment.getApplication(), 1000, Arrays.asList("Hola"), 500);
        // Neither measure throws for an unknown text; both return 0.
        assertEquals(0, keys.measureHeight("Adiós"));
        assertEquals(0, keys.measureRowWidth("Adiós"));
    }
}
