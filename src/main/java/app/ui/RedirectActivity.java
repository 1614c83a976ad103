/*
 * Forwards its own launch intent, extras included, to the class stored under "claseDestino", then
 * closes.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.quiz2.ScreenActivity;

import app.ui3.AppSettings;

public abstract class RedirectActivity extends ScreenActivity {
  private Intent launchIntent;
  private Class targetClass;

  @Override
  public void onCreateScreen(Bundle instance, AppSettings params) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreateScreen(instance, params);
    setContentView(R.layout.redirect);
    launchIntent = getIntent();
    // The intent must carry a Class under this key; finish closes this screen once the target has
    // started.
    targetClass = (Class)getIntent().getSerializableExtra("claseDestino");
    launchIntent.setClass(this, targetClass);
    startActivity(launchIntent);
    finish();
  }
}
