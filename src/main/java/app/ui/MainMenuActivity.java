/*
 * Builds the main menu screen and sends its buttons to screens that a subclass supplies. A
 * subclass calls setupScreen first. That call inflates the menu layout, stores the target classes,
 * the session and the bottom bar, and creates the ad banner. onStart then refreshes the ad, and
 * onResume lays out the screen and scrolls to the top. refreshLayout rebuilds the PromoHelper for
 * the current size and orientation and resizes the promo blocks and the bottom bar; it runs again
 * on every configuration change. Each click handler either starts a stored class with a loading
 * message or hands the work to the PromoHelper.
 */
package app.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import app.quiz2.ScreenActivity;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;

import app.shared.ViewIds;

import app.ui3.AdBannerController;
import app.ui3.AnimationHelper;
import app.ui3.AppSettings;
import app.ui3.PromoHelper;

public abstract class MainMenuActivity extends ScreenActivity {

	/**
	 * Screens started by the matching click handlers; setupScreen stores them, so they stay null
	 * if a handler fires before it.
	 */
	private Class otherAppsClass;
	private Class testClass;
	private Class configClass;
	private Class removeAdsClass;
	private Class pcVersionClass;
	/**
	 * Replaced on each refreshLayout, so rating and sharing use the instance built for the latest
	 * size and orientation.
	 */
	private PromoHelper layoutBuilder;
	private AdBannerController adBanner;
	private ScrollView scrollView; 
	private LinearLayout bottomBar;
	
	public void onClickConfiguracion(View view){
		startClassWithProgress(this,configClass,getString(StringRes.loading));
	}
	
	public void onClickEligeTipoTest(View view){
		startClassWithProgress(this,testClass,getString(StringRes.loading));
	}
	
	public void onClickOtrasApps(View view){
		startClassWithProgress(this,otherAppsClass,getString(StringRes.loading));
	}	

	public void onClickPlayStore(View view){
		layoutBuilder.showRateDialog(this);
	}

	public void onClickQuitarPublicidad(View view){
		startClassWithProgress(this,removeAdsClass,getString(StringRes.loading));
	}

	public void onClickShare(View v) {
		layoutBuilder.share(this,session);
	}

	public void onClickVersionPC(View view){
		startClassWithProgress(this,pcVersionClass,getString(StringRes.loading));
	}
	
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // De aquí se regeneran los layouts para una y otra orientación.
        super.onConfigurationChanged(newConfig);
        refreshLayout();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	refreshLayout();
	      
	      // The scroll view is found again on every resume, after refreshLayout has resized the
	      // content.
	      scrollView = (ScrollView)this.findViewById(IdRes.menuScroll);     

	      // Posted so the scroll happens once the layout is ready
	       
	      scrollView.post(new Runnable() {
	          public void run() {
	              scrollView.fullScroll(ScrollView.FOCUS_UP);
	          }
	      });
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	// adBanner is created in setupScreen, which must have run before onStart.
    	adBanner.refreshAd();
    }
    
    public void refreshLayout(){
    	
    	// Width and height are read again on each call, so after a rotation every block is sized
    	// from the new dimensions.
    	screenWidth = getScreenWidth();
    	screenHeight = getHeightPixels();

    	RelativeLayout layout = (RelativeLayout)findViewById(IdRes.menuRoot);

        boolean isPortrait = isPortrait();
        
        int backId = isPortrait? DrawableRes.background_portrait : DrawableRes.background_landscape;
        layout.setBackgroundResource(backId);
        layoutBuilder = new PromoHelper(screenWidth,screenHeight,isPortrait);
        layoutBuilder.centerLayout((LinearLayout)findViewById(ViewIds.center_layout),(FrameLayout)findViewById(ViewIds.center_frame));	

        layoutBuilder.showPulsing((LinearLayout)findViewById(IdRes.pulsing_layout));
        layoutBuilder.showSquare((LinearLayout)findViewById(IdRes.square_layout));
        layoutBuilder.showWideBanner((LinearLayout)findViewById(IdRes.wide_banner_layout));
        layoutBuilder.showWideBannerAlt((LinearLayout)findViewById(IdRes.wide_banner_alt_layout));
        layoutBuilder.showMoreApps(this,(LinearLayout)findViewById(IdRes.more_apps_layout));
        layoutBuilder.showWideIfText((LinearLayout)findViewById(IdRes.wide_text_layout),session.getAppInfo().getPromoText());

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomBar.getLayoutParams();
        
        // Portrait takes two thirds of the width; landscape takes two fifths, with the division
        // done first. Width 900 in portrait gives 600 by 150, and width 1601 in landscape gives
        // 2*320 = 640 by 160.
        params.width = isPortrait? (2*screenWidth)/3 : (2*(screenWidth/5));
        params.height = params.width / 4;
       
        bottomBar.setLayoutParams(params);
		bottomBar.setVisibility(View.VISIBLE);
		AnimationHelper.slideInFrom(bottomBar,screenWidth);
		
		// The params are fetched again after the slide-in call and only the gravity is changed, so
		// the width and height set above are kept.
		params = (LinearLayout.LayoutParams) bottomBar.getLayoutParams();
		params.gravity = Gravity.CENTER_HORIZONTAL;
		bottomBar.setLayoutParams(params);
    }
    
    /**
     * Must be called before onStart and onResume, because adBanner, bottomBar and session are set
     * here and used there.
     */
    public void setupScreen(Bundle savedInstanceState,AppSettings appData,Class testClass, Class otherAppsClass,Class configClass,Class removeAdsClass,Class pcVersionClass) {

    	super.onCreateScreen(savedInstanceState,appData);

        // The menu layout has to be set before bottomBar is looked up below, or findViewById would
        // return null.
        setContentView(LayoutRes.activity_main_menu);
        
        adBanner = new AdBannerController(this,this);
        
        // session is assigned here, after the inherited setup, and refreshLayout and onClickShare
        // read it later.
        session = appData;

    	this.testClass = testClass;
    	this.otherAppsClass = otherAppsClass;
    	this.configClass = configClass;
    	this.removeAdsClass = removeAdsClass;
    	this.pcVersionClass = pcVersionClass;

    	bottomBar = (LinearLayout)findViewById(IdRes.bottom_bar);
       	bottomBar.setBackgroundResource(DrawableRes.bottom_bar_background);
    	
   }
}
