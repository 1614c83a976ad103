/*
 * Walks the app's start path under Robolectric. The splash screen starts the main menu from an
 * intent. The menu's four areas each start their own screen, and its bottom bar opens a rate
 * dialog and a share chooser. The rate dialog first asks for the store app, then falls back to a
 * browser page when only a browser can open it. Intents are read from the shadow activity's queue
 * of started activities, so each check consumes the intent it reads.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.base.testEducaAprende.testPrimaria.activity.CargandoActivity;
import com.base.testEducaAprende.testPrimaria.activity.ConfiguracionActivity;
import com.base.testEducaAprende.testPrimaria.activity.EligeTipoTestActivity;
import com.base.testEducaAprende.testPrimaria.activity.OtrasAppsActivity;
import com.base.testEducaAprende.testPrimaria.activity.PrincipalActivity;
import com.base.testEducaAprende.testPrimaria.activity.Screens;
import com.base.testEducaAprende.testPrimaria.activity.VersionSinPublicidadBannerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import app.res.IdRes;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @After
    public void animationsBackToRobolectrics() {
        // A static setting: left on, it would slow the views of the tests that run after this one.
        ShadowView.setUseRealViewAnimations(false);
    }

    /** The splash hands over to the main menu once ads report; each menu button starts its screen. */
    @Test
    public void splashOpensMainMenuWhoseButtonsStartTheirScreens() throws Exception {
        // The menu pulses forever; Robolectric's own animation stepper would loop on it.
        ShadowView.setUseRealViewAnimations(true);
        // setup runs the splash through create, start and resume before the looper is idled.
        CargandoActivity splash = Robolectric.buildActivity(CargandoActivity.class).setup().get();
        // Runs the main-thread work the splash posted, which is what starts the menu and finishes
        // the splash.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrincipalActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The menu is built from the splash's own intent, so any extras it carries reach the menu.
        ActivityController<PrincipalActivity> menu = Robolectric.buildActivity(PrincipalActivity.class, next).setup();
        assertClickStarts(menu, IdRes.pulsing_layout, EligeTipoTestActivity.class);
        assertClickStarts(menu, IdRes.wide_banner_layout, OtrasAppsActivity.class);
        assertClickStarts(menu, IdRes.square_layout, ConfiguracionActivity.class);
        assertClickStarts(menu, IdRes.wide_banner_alt_layout, VersionSinPublicidadBannerActivity.class);

        PrincipalActivity activity = menu.get();
        ViewGroup bottomBar = activity.findViewById(IdRes.bottom_bar);
        // The first child of the bottom bar is the rate button; its dialog's positive button
        // starts the store intent.
        bottomBar.getChildAt(0).performClick();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets posted work run so the started intent is queued before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        // With no store app, the store's web page opens in a browser.
        String web = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Screens.onlyBrowserOpens(activity, web);
        // The same dialog is opened again after the browser-only setup, and this time the web
        // address is what starts.
        bottomBar.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        // Turns off Robolectric's check that a started intent resolves, so the next start is
        // recorded as usual.
        shadowOf(activity.getApplication()).checkActivities(false);

        // The second child shares: the app sends a chooser that wraps an ACTION_SEND intent.
        bottomBar.getChildAt(1).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
    }

    /** Clicks a menu area, waits for the starting thread and checks the class it started. */
    private static void assertClickStarts(ActivityController<PrincipalActivity> menu, int id, Class expected) throws Exception {
        // The click starts its screen off the test thread, so the loop polls every 20 ms for up to
        // 100 tries, about two seconds. If nothing arrives, started stays null and the comparison
        // below fails on it.
        PrincipalActivity activity = menu.get();
        activity.findViewById(id).performClick();
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // Coming back to the menu resumes it, which lets the next button start a screen.
        menu.pause().resume();
    }
}
