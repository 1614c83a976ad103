/*
 * Base activity whose onCreateScreen hides the title bar, sets the fullscreen flag, runs
 * Activity.onCreate itself and applies the session's language through LocaleHelper. The window
 * features are requested before any content view, which Android requires, so subclasses set their
 * layout afterwards.
 */
package app.quiz2;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.ui3.AppSettings;
import app.ui3.LocaleHelper;

public abstract class FullscreenActivity extends Activity {

    public void onCreateScreen(Bundle savedInstanceState, AppSettings session) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        
        // Aplicar el idioma configurado
        LocaleHelper.applyLocale(this, session);
    }
}
