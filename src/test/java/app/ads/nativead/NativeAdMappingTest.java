/*
 * Checks that NativeAdMapping returns exactly what its setters were given, using an anonymous
 * subclass whose trackViews does nothing so the abstract class can be built. Objects are compared
 * by identity, strings and the rating by equality, and fields left unset are checked for their
 * defaults.
 */
package app.ads.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import formats.AdImage;

@RunWith(RobolectricTestRunner.class)
public class NativeAdMappingTest {

    /**
     * A new mapping on each call; trackViews is the only method this anonymous class has to supply
     * to compile.
     */
    private static NativeAdMapping mapping() {
        return new NativeAdMapping() {
            @Override
            public void trackViews(View view, Map clickable, Map nonClickable) {
            }
        };
    }

    @Test
    public void handsBackTheAssetsItWasGiven() {
        NativeAdMapping ad = mapping();
        AdImage icon = new AdImage() { };
        List images = Arrays.asList(icon);
        ad.setHeadline("Headline");
        ad.setBody("Body");
        ad.setIcon(icon);
        ad.setImages(images);
        ad.setCallToAction("Install");
        ad.setStarRating(4.5);
        ad.setOverrideClickHandling(true);
        Object extra = new Object();
        ad.setExtras(extra);
        // A real View needs a Context, which Robolectric's application provides.
        View media = new View(RuntimeEnvironment.getApplication());
        ad.setMediaView(media);

        assertEquals("Headline", ad.getHeadline());
        assertEquals("Body", ad.getBody());
        assertSame(icon, ad.getIcon());
        assertSame(images, ad.getImages());
        assertEquals("Install", ad.getCallToAction());
        assertEquals(Double.valueOf(4.5), ad.getStarRating());
        assertTrue(ad.getOverrideClickHandling());
        // Never set, so this checks that the default is false.
        assertFalse(ad.getOverrideImpressionRecording());
        // setExtras stores the object that getExtrasBundle returns, while getExtras is a separate
        // map that starts empty.
        assertSame(extra, ad.getExtrasBundle());
        assertSame(media, ad.getMediaView());
        assertNotNull(ad.getExtras());
        assertTrue(ad.getExtras().isEmpty());
    }
}
