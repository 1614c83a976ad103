/*
 * Base screen that measures the display, keeps the session, an alert dialog builder and an
 * analytics instance, and manages one progress dialog shared by showProgress, hideProgress and the
 * navigation helpers. onCreateScreen must run first, since it sets the session and the screen
 * sizes that subclasses read. The navigation helpers start the target activity from a new thread
 * while the dialog shows. pendingIntent blocks a second startClass call until onResume clears it,
 * and the dialog is cancelled on stop and on destroy.
 */
package app.quiz2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.util.Map;

import app.ui3.AppSettings;
import app.ui3.LocaleHelper;
import res.StringIds;

abstract public class ScreenActivity extends FullscreenActivity
		implements ProgressScreen {
	protected FirebaseAnalytics analytics;
	/**
	 * Only one dialog reference is kept; showProgress and the navigation helpers overwrite it, so
	 * dismissProgress only reaches the latest one.
	 */
	public ProgressDialog progressDialog;
	protected DisplayMetrics displayMetrics;
	public AlertDialog.Builder dialogBuilder;
	public AppSettings session;
	protected int screenWidth,screenHeight;
	protected boolean portrait;
	/**
	 * Non-null once a startClass call has begun; it blocks further startClassWithProgress and
	 * startClassWithExtras calls until onResume sets it back to null.
	 */
	private Intent pendingIntent;
	// --- Implementación de ProgressScreen ---

	@Override
	public int getHeightPixels() {
		// Zero until updateDisplayMetrics has run in onCreateScreen.
		return this.screenHeight;
	}

	/**
	 * Returns the width in pixels measured by updateDisplayMetrics.
	 */
	public int getScreenWidth() {
		return this.screenWidth;
	}

	/** Cierra el diálogo de progreso si está visible. */
	private void dismissProgress() {
		if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
			this.progressDialog.cancel();
		}
	}

	@Override
	public void hideProgress() {
		this.dismissProgress();
	}

	@Override
	public void showProgress() {
		// Cancels any earlier dialog first, so repeated calls leave a single visible dialog.
		this.dismissProgress();
		this.progressDialog = ProgressDialog.show(
				this, "", this.getString(StringIds.loading));
		new Thread() {
			public void run() {

			}
		}.start();
	}

	// --- Ciclo de vida ---

	@Override
	public void onCreateScreen(Bundle savedInstanceState, AppSettings session) {
		super.onCreateScreen(savedInstanceState, session);
		this.session = session;
		this.dialogBuilder = new AlertDialog.Builder(this);
		this.analytics = FirebaseAnalytics.getInstance(this);
		this.updateDisplayMetrics();
		
		// Aplicar idioma configurado por el usuario
		LocaleHelper.applyLocale(this, session);
	}

	/**
	 * finish closes this screen directly, while onClickBotonVolver goes through onBackPressed and
	 * any override of it.
	 */
	public void onClickVolver(View view) {
		this.finish();
	}

	public void onClickBotonVolver(View v) {
		this.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Remeasures so screenWidth, screenHeight and portrait match the new orientation before
		// subclass overrides, such as the settings screen's redraw, use them.
		this.updateDisplayMetrics();
		LocaleHelper.applyLocale(this, this.session);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.dismissProgress();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to this screen re-enables the startClass helpers.
		this.pendingIntent = null;
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.dismissProgress();
	}

	// --- Navegación con progreso ---

	public void startActivityWithProgress(final Activity activity, final Intent intent, String message) {
		// An empty message starts nothing and shows no dialog.
		if (!message.equals("")) {
			this.progressDialog = ProgressDialog.show(this, "", message);
			new Thread() {
				public void run() {
					activity.startActivity(intent);
					ScreenActivity.this.dismissProgress();
				}
			}.start();
		}
	}

	public void startClassWithProgress(final Activity activity, final Class target, String message) {
		if (this.pendingIntent == null) {
			this.pendingIntent = new Intent();
			this.progressDialog = ProgressDialog.show(this, "", message);
			new Thread() {
				public void run() {
					ScreenActivity.this.pendingIntent.setClass(activity, target);
					activity.startActivity(ScreenActivity.this.pendingIntent);
				}
			}.start();
		}
	}

	// --- Navegación con extras ---

	public void startClassWithExtras(final Activity activity, final Class target, Map extras, String message) {
		if (this.pendingIntent == null) {
			this.pendingIntent = new Intent();
			Bundle bundle = new Bundle();

			for (Object entry : extras.entrySet()) {
				// Each key must be a String and each value Serializable, or the casts throw
				// ClassCastException; an empty map gives an empty bundle.
				bundle.putSerializable((String) ((Map.Entry) entry).getKey(), (Serializable) ((Map.Entry) entry).getValue());
			}

			this.pendingIntent.putExtras(bundle);
			// setClass returns the same intent, so the bundle added above goes with the launch.
			this.startActivityWithProgress(activity, this.pendingIntent.setClass(activity, target), message);
		}
	}

	// --- Métricas de pantalla ---

	public void updateDisplayMetrics() {
		this.displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
		this.screenWidth = this.displayMetrics.widthPixels;
		this.screenHeight = this.displayMetrics.heightPixels;
		int orientation = this.getResources().getConfiguration().orientation;
		boolean isPortrait = true;
		// Landscape and undefined both count as not portrait.
		if (orientation != Configuration.ORIENTATION_PORTRAIT) {
			isPortrait = false;
		}

		this.portrait = isPortrait;
	}

	public boolean isPortrait() {
		return this.portrait;
	}
}
