/*
 * Checks, under Robolectric, that StringResources finds a string resource by its name: a known
 * name gives the same text as Context.getString on its generated id, and an unknown name gives
 * null.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringResourcesTest {

    @Test
    public void findsAStringByNameAndNullForAMissingOne() {
        Context context = RuntimeEnvironment.getApplication();
        StringResources strings = new StringResources(context, null);
        assertEquals(context.getString(app.ui.R.string.app_name), strings.getStringResource("app_name"));
        // An unknown name returns null rather than throwing.
        assertNull(strings.getStringResource("no_such_string"));
    }
}
