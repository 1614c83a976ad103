/*
 * Opens both ad-free screens from an intent, after checking the manifest declares them, and checks
 * that each closes when the last view of its layout is clicked.
 */
package com.base.testEducaAprende.testPrimaria.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VersionSinPublicidadTest {

    private static void opensAndGoesBack(Class<? extends Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // resolveActivity gives null for an activity the manifest does not declare, so this fails
        // before the build rather than inside it.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // android.R.id.content is the frame that holds the set content view; its first child is
        // the layout's root.
        ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The back button is the layout's last view, bound to the inherited onClickBotonVolver.
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bothAdFreeScreensOpenAndGoBack() {
        Screens.prepareDatabase();
        opensAndGoesBack(VersionSinPublicidadBannerActivity.class);
        opensAndGoesBack(VersionSinPublicidadInterActivity.class);
    }
}
