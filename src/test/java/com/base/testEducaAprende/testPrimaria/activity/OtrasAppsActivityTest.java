/*
 * Checks the other-apps screen against what AppRepository holds: at first the list shows only the
 * app's own category, and the category banners refilter it. A row opens the store page, falling
 * back to the web address in a browser when no store app is present, and the icon closes the
 * screen. A second test shows that one hideProgress hides the loading dialog even after two
 * showProgress calls.
 */
package com.base.testEducaAprende.testPrimaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.base.testEducaAprende.testPrimaria.R;

import app.model.AppIcon;
import app.quiz.data.AppRepository;

@RunWith(RobolectricTestRunner.class)
public class OtrasAppsActivityTest {

    /**
     * Counts the apps whose getSize() equals group. The tests use that value as the app's
     * category, so the result is the row count expected for a list filtered to that category.
     */
    private static int appsOfGroup(List<AppIcon> apps, int group) {
        int n = 0;
        for (AppIcon app : apps) {
            if (app.getSize() == group) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void listsTheAppsByCategoryOpensTheStoreAndGoesBack() {
        Screens.prepareDatabase();
        OtrasAppsActivity activity = Robolectric.buildActivity(OtrasAppsActivity.class).setup().get();
        String route = "market://details?id=" + activity.getPackageName();
        List<AppIcon> apps = new AppRepository(activity).findOthers(route);
        int ownGroup = new AppRepository(activity).findByRoute(route).getSize();
        ListView list = activity.getListView();
        assertEquals(appsOfGroup(apps, ownGroup), list.getAdapter().getCount());

        // The category banners filter the list; the first is the app's own group.
        LinearLayout banners = (LinearLayout) activity.findViewById(R.id.bannerLayout);
        assertTrue(banners.getChildCount() > 1);
        int shown = -1;
        // Tries the banners after the first one until one leaves rows in the list. The test needs
        // another category that has apps, or adapter.getItem(0) below has nothing to return.
        for (int i = 1; i < banners.getChildCount() && shown < 0; i++) {
            banners.getChildAt(i).performClick();
            if (list.getAdapter().getCount() > 0) {
                shown = i;
            }
        }
        ListAdapter adapter = list.getAdapter();
        AppIcon app = (AppIcon) adapter.getItem(0);
        assertEquals(appsOfGroup(apps, app.getSize()), adapter.getCount());

        // Builds a fresh row for position 0, with no view to reuse, and clicks its item area.
        View row = adapter.getView(0, null, list);
        row.findViewById(R.id.itemLayout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store intent's data is the app's getImage() value, so that value holds the app's
        // market address.
        assertEquals(app.getImage(), intent.getDataString());

        // With no store app the store page opens on the web, in a browser.
        String web = app.getImage().replace("market://", "https://play.google.com/store/apps/");
        // From here on, an intent that no registered activity resolves fails, so the market intent
        // cannot start and the screen must open the web address.
        Screens.onlyBrowserOpens(activity, web);
        row.findViewById(R.id.itemLayout).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.iconLayout).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A second loading dialog replaces the first, so hiding it leaves none on screen. */
    @Test
    public void hidingTheLoadingDialogHidesEveryOneShown() {
        Screens.prepareDatabase();
        OtrasAppsActivity activity = Robolectric.buildActivity(OtrasAppsActivity.class).setup().get();
        activity.showProgress();
        activity.showProgress();
        activity.hideProgress();
        // getShownDialogs lists every dialog shown during the test, so this checks both loading
        // dialogs and not only the last one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
