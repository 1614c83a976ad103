/*
 * Abstract screen base that runs the inherited screen setup, then sets the banner_screen layout as
 * its content view.
 */
package app.ui;

import android.os.Bundle;

import app.quiz2.ScreenActivity;

import app.res.LayoutRes;

import app.ui3.AppSettings;

public abstract class BannerActivity extends ScreenActivity {
	
	@Override
	public void onCreateScreen(Bundle savedInstanceState,AppSettings appData) {
		super.onCreateScreen(savedInstanceState,appData);
		setContentView(LayoutRes.banner_screen);	
	}
}
