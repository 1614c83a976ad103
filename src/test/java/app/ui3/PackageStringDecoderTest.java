/*
 * Checks PackageStringDecoder against a test-side encoder keyed on the app's package name.
 * Encoding then decoding a sentence with accented letters must give the sentence back. A null
 * input or the literal word "null" decodes to an empty string.
 */
package app.ui3;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageStringDecoderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Shifts each character by the package key the way the stored question texts are kept. */
    private String shift(String plain) {
        // For each position i, shift adds the code of the key character at (i + 1) mod key length.
        // A sum of 255 or more wraps down by 255. For example, 225 plus 99 is 324, which is stored
        // as 69, while 97 plus 99 is 196 and is kept as it is.
        String key = context.getPackageName();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            int code = plain.charAt(i) + key.charAt((i + 1) % key.length());
            out.append((char) (code >= 255 ? code - 255 : code));
        }
        return out.toString();
    }

    @Test
    public void decodesTextKeyedOnThePackageName() {
        PackageStringDecoder decoder = new PackageStringDecoder(context);
        assertEquals("¿Cuántos lados tiene un triángulo?",
                decoder.decode(shift("¿Cuántos lados tiene un triángulo?")));
    }

    @Test
    public void nullOrTheWordNullDecodeToEmpty() {
        PackageStringDecoder decoder = new PackageStringDecoder(context);
        assertEquals("", decoder.decode(null));
        // The four-letter text "null" is treated the same as a null reference.
        assertEquals("", decoder.decode("null"));
    }
}
