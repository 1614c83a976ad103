/*
 * Base for the list screens. It keeps the display size and orientation, one progress dialog and an
 * alert builder, and it launches other activities behind a progress dialog. initBase must run
 * first, because it calls the framework onCreate, creates alertBuilder and analytics, measures the
 * screen and applies the locale. The progress dialog is cancelled by hideProgress, onStop and
 * onDestroy. startActivityWithExtras launches at most one activity between resumes, because
 * onResume clears the pending intent that guards it.
 */
package app.quiz2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import app.res.StringIds;

import app.ui3.AppSettings;
import app.ui3.LocaleHelper;

public abstract class BaseListActivity extends ListActivity implements ProgressScreen {
    public ProgressDialog progressDialog;
    public AlertDialog.Builder alertBuilder;
    protected boolean isPortrait;
    protected int screenWidth;
    protected int screenHeight;
    protected AppSettings dataStore;
    protected FirebaseAnalytics analytics;
    /**
     * Non-null from a launch until the next onResume; while it is set, further launch requests are
     * ignored.
     */
    private Intent pendingIntent;

    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    private void showProgressAndStart(final Activity activity, final Intent intent, String message) {
        progressDialog = ProgressDialog.show(this, "", message);
        progressDialog.getWindow().setGravity(Gravity.CENTER);

        // The launch runs on a separate thread after the dialog appears. The dialog is left
        // showing and is closed when onStop cancels it.
        Thread th = new Thread() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.startActivity(intent);
                }
            }
        };

        th.start();
    }

    @Override
    public int getHeightPixels() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public void showProgress() {
        showProgress(false);
    }

    public void onClickBotonVolver(View target) {
        this.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Metrics are refreshed before the locale is reapplied, so subclasses that call super read
        // the new width afterwards.
        updateScreenMetrics();
        LocaleHelper.applyLocale(this, dataStore);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the guard here lets startActivityWithExtras launch again once the user is back
        // on this screen.
        this.pendingIntent = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissDialog();
    }

    public void startActivityWithExtras(final Activity activity, Class classType, Map parameters, String message) {
        if (this.pendingIntent == null) {
            this.pendingIntent = new Intent();
            Bundle extras = new Bundle();
            // Each entry becomes a Serializable extra; a key that is not a String, or a value that
            // is not Serializable, throws ClassCastException.
            for (Iterator it = parameters.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                extras.putSerializable((String) entry.getKey(), (Serializable) entry.getValue());
            }
            this.pendingIntent.putExtras(extras);
            this.pendingIntent.setClass(activity, classType);
            showProgressAndStart(activity, this.pendingIntent, message);
        }
    }

    public void updateScreenMetrics() {
        DisplayMetrics d = new DisplayMetrics();
        Display display = this.getWindowManager().getDefaultDisplay();
        display.getMetrics(d);
        // Pixel sizes of the default display. isPortrait comes from the resource configuration,
        // not from comparing width and height.
        screenWidth = d.widthPixels;
        screenHeight = d.heightPixels;

        int orientation = getResources().getConfiguration().orientation;
        isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public void showDialog(String title, String text, int icon, String okTitle, DialogInterface.OnClickListener callback) {
        // Needs alertBuilder from initBase. Title and text are parsed as HTML.
        alertBuilder.setTitle(Html.fromHtml(title));
        alertBuilder.setMessage(Html.fromHtml(text));
        // An icon of -1 means no icon, and 0 is set so that an icon left from an earlier dialog is
        // cleared.
        if (icon != -1) {
            alertBuilder.setIcon(icon);
        } else {
            alertBuilder.setIcon(0);
        }
        // The dialog cannot be cancelled, so its only way out is the positive button.
        alertBuilder.setCancelable(false).setPositiveButton(okTitle, callback);
        AlertDialog alert = alertBuilder.create();
        alert.getWindow().setGravity(Gravity.CENTER);
        alert.show();
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    public void showProgress(boolean toDown) {
        try {
            dismissDialog();
            progressDialog = ProgressDialog.show(this, "", getString(StringIds.loadingMessage));
            if (toDown) {
                progressDialog.getWindow().setGravity(Gravity.BOTTOM);
            } else {
                progressDialog.getWindow().setGravity(Gravity.CENTER);
            }

            Thread th = new Thread() {
                @Override
                public void run() {
                }
            };
            th.start();
        } catch (Exception e) {
        }
    }

    public void initBase(Bundle savedInstanceState, AppSettings dataStore) {
        // Window features must be requested before onCreate and the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        this.dataStore = dataStore;
        this.alertBuilder = new AlertDialog.Builder(this);

        analytics = FirebaseAnalytics.getInstance(this);
        // Measured here so subclasses can read screenWidth and isPortrait as soon as this returns.
        updateScreenMetrics();
        LocaleHelper.applyLocale(this, dataStore);
    }

}
