/*
 * Runs a splash screen that sets up analytics, ads and first-run dates while a loading bar fills
 * in three steps, then hands off to a configured activity. A subclass calls initActivity from its
 * own onCreate. That call stores the collaborators, reads screen metrics, draws the bar at one
 * third and records dates if the database is missing. onStart moves the bar to two thirds and
 * starts ad initialization, whose callback notifies the listener and fills the bar.
 * launchNextActivity opens the next screen at most once and closes this one.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.LinearLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.List;

import app.launch.ActivityCallback;
import app.launch.ActivityListener;

import app.quiz.DatabaseHelper;
import app.quiz.data.ConfigRepository;
import app.quiz2.GridListener;

import app.ui3.AppSettings;
import app.ui3.AppUtils;
import app.ui3.ImageKeyboard;
import app.ui3.LocaleHelper;

public abstract class AnalyticsActivity extends Activity implements ActivityListener {
	/**
	 * These are the bar steps that setLevelLayout recognises; any other percentage leaves the
	 * background unchanged but still resizes the bar.
	 */
	public static int levelNone = 0;
	public static int levelThird = 33;
	public static int levelTwoThirds = 66;
	public static int levelFull = 100;

	private Class nextActivity;
	private boolean launched;
  protected FirebaseAnalytics analytics;
  private AppSettings params;
  private GridListener rebuildListener;
	private ActivityCallback listener;
  private ConfigRepository preferences;

  protected DisplayMetrics displayMetrics;
  protected int screenWidth;
  protected int screenHeight;
  protected boolean isPortrait;
	private String todayDate;

  @Override
  public void launchNextActivity() {
    // The launched flag means repeated calls start the next activity only once, and finish closes
    // the splash after starting it.
    if (!launched) {
      launched = true;
      Intent intent = new Intent(this, nextActivity);
      startActivity(intent);
			finish();
		}
	}

  public void initializeDates() {
		todayDate = AppUtils.todayDate();
    DatabaseHelper helper = new DatabaseHelper(this, rebuildListener, params);
    // prepare runs before the missing-database check; both keys get today's date only when that
    // check is true, and otherwise stored values are left alone.
    helper.prepare();
    boolean missing = helper.isDatabaseMissing();
    if (missing) {
			preferences = new ConfigRepository(this);
			preferences.save("ultimaFechactualizada", todayDate);
			preferences.save("fechaInstalacionAplicacion", todayDate);
		}
	}

	public void setLevelLayout(int percentage) {
		LinearLayout layout = (LinearLayout) findViewById(R.id.imageLayout);
		if (percentage == levelNone) {
			layout.setBackgroundResource(R.drawable.barracarga_base);
		} else if (percentage == levelThird) {
			layout.setBackgroundResource(R.drawable.barracarga_tercio1);
		} else if (percentage == levelTwoThirds) {
			layout.setBackgroundResource(R.drawable.barracarga_tercio2);
		} else if (percentage == levelFull) {
			layout.setBackgroundResource(R.drawable.barracarga_completa);
		}
	
		int barWidth;
		int textWidth;
		// Example: in portrait with screenWidth 1080, barWidth is 1080/3*2 = 720, textWidth 540,
		// barHeight 360 and bottom padding 720. In landscape with 1920, barWidth is 768, textWidth
		// 768 - 76 = 692, barHeight 384 and padding 192.
		if (isPortrait) {
			barWidth = screenWidth / 3 * 2;
      textWidth = screenWidth / 2;
		} else {
      barWidth = (int)(screenWidth / 2.5f);
      textWidth = barWidth - barWidth / 10;
		}
		int barHeight = barWidth / 2;

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
		params.width = barWidth;
		params.height = barHeight;
		layout.setLayoutParams(params);
		layout.requestLayout();

		LinearLayout verticalLayout = (LinearLayout) findViewById(R.id.contentLayout);
		if (isPortrait)
			verticalLayout.setPadding(0, 0, 0, barHeight * 2);
		else 
			verticalLayout.setPadding(0, 0, 0, barHeight / 2);

		// Old label views are cleared so each call draws one loading label instead of stacking
		// them.
		layout.removeAllViews();

    List words = Arrays.asList(getString(StringIds.loading));
    ImageKeyboard builder = new ImageKeyboard(this, screenWidth, words, textWidth, false);
		builder.populateLayout(layout, getString(StringIds.loading), null); 
  }

  public void readScreenMetrics() {
    // This must run before setLevelLayout, which sizes the bar from screenWidth and isPortrait.
    displayMetrics = new DisplayMetrics();
    Display display = getWindowManager().getDefaultDisplay();
    display.getMetrics(displayMetrics);
    screenWidth = displayMetrics.widthPixels;
    screenHeight = displayMetrics.heightPixels;
		isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
  }

  public void initActivity(Bundle instance, GridListener rebuildListener, AppSettings params, Class nextActivity, ActivityCallback listener) {
    // Class.forName loads and initializes AsyncTask on the calling thread; any failure is
    // swallowed so setup continues.
    try { Class.forName("android.os.AsyncTask"); } catch(Throwable ignore) {
    }
		// Because super.onCreate is called here, this method replaces that call in a subclass's
		// onCreate and must run before onStart, which uses params and listener.
		super.onCreate(instance);
		setContentView(R.layout.splash);

    this.rebuildListener = rebuildListener;
    this.params = params;
		this.nextActivity = nextActivity;
    this.listener = listener;
		listener.attach(this);

    launched = false;
    analytics = FirebaseAnalytics.getInstance(this);

    readScreenMetrics();
    setLevelLayout(levelThird);
    initializeDates();
  }

  @Override
  protected void onStart() {
    super.onStart();

    AppUtils.updateDailyFlag(this, params);
    LocaleHelper.applyLocale(this, params);
    setLevelLayout(levelTwoThirds);
    // Ad initialization is requested on every start; only its completion callback notifies the
    // listener and fills the bar.
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus status) {
        listener.onAdsInitialized();
        setLevelLayout(levelFull);
      }
    });
  }
}
