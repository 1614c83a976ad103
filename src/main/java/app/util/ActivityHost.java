/*
 * A GridListener whose callbacks do nothing and whose constructor keeps nothing, so the rebuild
 * start and end change nothing on screen.
 */
package app.util;

import android.app.Activity;

import app.quiz2.GridListener;

/**
 * Told by DatabaseHelper when it starts and ends rebuilding the databases. The rebuild runs on
 * the UI thread inside the splash's onCreate, so the splash has nothing to show meanwhile.
 */
public class ActivityHost implements GridListener {
    public ActivityHost(Activity activity) {
    }

    @Override
    public void onStateSaved() {
    }

    @Override
    public void onDatabaseRebuilt() {
    }
}
