/*
 * Setup and waiting helpers for the screen tests in this package. prepareDatabase runs before a
 * screen is built. nextStarted polls for the intent a screen started. onlyBrowserOpens changes how
 * the package manager resolves intents, so it should be called after the screen exists and before
 * the click whose fallback is being tested.
 */
package com.base.testEducaAprende.testPrimaria.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.quiz.DatabaseHelper;
import app.quiz2.GridListener;
import app.ui3.AppSettings;
import app.util.LayoutFactory;

/** What the screen tests share: the asset databases copied in as the splash does, and the next screen. */
public final class Screens {

    /**
     * Runs DatabaseHelper.prepare with settings from LayoutFactory.create() and a listener that
     * ignores both callbacks. It returns the settings for reuse, although the tests here ignore
     * them.
     */
    static AppSettings prepareDatabase() {
        AppSettings settings = LayoutFactory.create();
        new DatabaseHelper(RuntimeEnvironment.getApplication(), new GridListener() {
            public void onStateSaved() {
            }

            public void onDatabaseRebuilt() {
            }
        }, settings).prepare();
        return settings;
    }

    /** The screens start the next one from a thread: waits for it, running the main looper. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // Up to 300 rounds of 10 ms, about 3 seconds. Each round first runs the work queued on the
        // main looper, so a start posted back from the thread gets recorded. It returns null if
        // nothing started, and then callers' getComponent() fails with a NullPointerException.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** As on a device with no store app: only a browser opens the address, and nothing else starts. */
    public static void onlyBrowserOpens(Activity activity, String url) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        // Any non-null package and name will do: the entry only has to make the web address
        // resolve.
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        // With checking on, startActivity throws ActivityNotFoundException for an intent that
        // nothing resolves. Only the web address registered above can start.
        shadowOf(activity.getApplication()).checkActivities(true);
    }
}
