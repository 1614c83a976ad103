/*
 * Checks where each tile of the test-type chooser leads, using the copied asset databases. The
 * four subject tiles must open EligeTemaHorizontalConMenuLateralActivity with their own section,
 * the centre tile EligeTemaSimularExamenActivity and the first small tile
 * VersionSinPublicidadBannerActivity. The screen starts the next one from a thread, so every check
 * waits in Screens.nextStarted.
 */
package com.base.testEducaAprende.testPrimaria.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.base.testEducaAprende.testPrimaria.R;

@RunWith(RobolectricTestRunner.class)
public class EligeTipoTestActivityTest {

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        Screens.prepareDatabase();
        ActivityController<EligeTipoTestActivity> controller =
                Robolectric.buildActivity(EligeTipoTestActivity.class).setup();
        EligeTipoTestActivity activity = controller.get();
        int[] subjects = {R.id.topLeftLayout, R.id.topRightLayout, R.id.bottomLeftLayout, R.id.bottomRightLayout};
        // The tiles map in order to sections 1 to 4. assertEquals(Object, Object) boxes each
        // number to an Integer, so the "idSeccion" extra must be an Integer; a Long with the same
        // value would fail.
        int[] sectionIds = {1, 2, 3, 4};
        for (int i = 0; i < subjects.length; i++) {
            activity.findViewById(subjects[i]).performClick();
            Intent intent = Screens.nextStarted(activity);
            assertEquals(EligeTemaHorizontalConMenuLateralActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(sectionIds[i], intent.getSerializableExtra("idSeccion"));
            // Pauses and resumes the chooser, as happens when the user comes back from the started
            // screen, before the next tile is clicked.
            controller.pause().resume();
        }
        activity.findViewById(R.id.centerLayout).performClick();
        assertEquals(EligeTemaSimularExamenActivity.class.getName(),
                Screens.nextStarted(activity).getComponent().getClassName());
        controller.pause().resume();
        activity.findViewById(R.id.firstSmallLayout).performClick();
        assertEquals(VersionSinPublicidadBannerActivity.class.getName(),
                Screens.nextStarted(activity).getComponent().getClassName());
    }
}
