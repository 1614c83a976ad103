/*
 * Runs one anchored adaptive banner for an activity. The constructor calls init, which reads the
 * ad mode from UserSettings, finds the container views, sizes the banner holder to 15% of the
 * height reported by the ProgressScreen, and resets adState. loadAd then builds the AdView,
 * resizes the holder to the ad's own pixel height, sends the request and attaches the view to the
 * container. The listener callbacks move adState between STATE_IDLE and STATE_LOADED, and
 * refreshAd reads it to skip a new request once a banner has loaded.
 */
package app.ui3;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.io.Serializable;

import app.quiz2.UserSettings;
import app.quiz2.ProgressScreen;
import resources.R;

public class AdBannerController implements Serializable {
    private Activity activity;
    private FrameLayout adContainer;
    /**
     * Last height given to setBannerHeight: first the 15% estimate, then the ad's own height.
     */
    private int adHeight;
    /**
     * Ad type from settings; loadAd does nothing unless it is 1.
     */
    private int adMode;
    private AdView adView;
    private ViewGroup bannerHolder;
    private boolean loading;
    private ProgressScreen listener;
    private int savedAdMode;
    private UserSettings settings;

    public static int STATE_IDLE = 0;
    public static int STATE_LOADED = 1;
    /**
     * STATE_IDLE from init until onAdLoaded; onAdFailedToLoad sets it back to STATE_IDLE.
     */
    private int adState;

    /**
     * init shows progress when the container exists in ad mode 1. The ad callbacks, the timeout or
     * an empty ad unit id hide it again.
     */
    public AdBannerController(Activity activity, ProgressScreen progressScreen) {
        this.activity = activity;
        this.listener = progressScreen;
        this.adHeight = 0;
        init();
    }

    /**
     * Once a banner is loaded, no new request is made and only the progress shown by init is
     * hidden. Otherwise loadAd runs, and it builds nothing while the earlier adView is still
     * attached.
     */
    public void refreshAd() {
        if (!isAdLoaded()) {
            loadAd();
        } else {
            this.listener.hideProgress();
        }
    }

    /**
     * The width is converted from pixels to dp before sizing. For example, 1080 px at density 3.0
     * gives a 360 dp adaptive banner for the current orientation.
     */
    public AdSize buildAdSize() {
        Display defaultDisplay = this.activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.activity, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
    }

    /**
     * Acts only in ad mode 1. The adView null check stops a second banner from being built. The
     * failure callback removes adView from the container and clears it, so a later call builds a
     * new one. An empty ad unit id builds nothing and only hides progress.
     */
    public void loadAd() {
        if (this.adMode == 1) {
            String adUnitId = this.settings.getBannerAdId();
            if (!adUnitId.equals("") && this.adView == null) {
                this.adView = new AdView(this.activity);
                this.adView.setAdUnitId(adUnitId);
                AdSize aSize = buildAdSize();
                this.adView.setAdSize(aSize);
                // Replaces the 15% estimate from init with the height the ad will really take.
                setBannerHeight(aSize.getHeightInPixels(this.activity));
                AdRequest.Builder builder = new AdRequest.Builder();
                Bundle bundle = new Bundle();
                // Starts from the current global request configuration so its existing settings
                // are kept when the family flags are added.
                RequestConfiguration.Builder adConfigBuilder = MobileAds.getRequestConfiguration().toBuilder();
                // Family-targeted requests get the family flag and a "G" content rating
                if (this.settings.isDesignedForFamilies() && AppUtils.checkInstallDate(this.activity)) {
                    bundle.putBoolean("is_designed_for_families", true);
                    adConfigBuilder = adConfigBuilder
                            .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                            .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G);
                }
                // The configuration is global to MobileAds, so these flags and test device ids
                // also apply to any later request in the process.
                MobileAds.setRequestConfiguration(adConfigBuilder.setTestDeviceIds(AppConstants.hashes).build());
                // The extras bundle is attached to the builder here; the request that is sent is
                // built on the next line.
                builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
                this.adView.loadAd(builder.build());
                this.adView.setAdListener(new AdListener() {

                    @Override
                    public void onAdClicked() {
                        System.out.println("onAdClicked");
                        AdBannerController.this.listener.hideProgress();
                    }

                    @Override
                    public void onAdClosed() {
                        System.out.println("onAdClosed");
                        AdBannerController.this.listener.hideProgress();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        System.out.println("onAdFailedToLoad: " + error);
                        AdBannerController.this.adState = AdBannerController.STATE_IDLE;
                        AdBannerController.this.adContainer.removeView(AdBannerController.this.adView);
                        AdBannerController.this.adView = null;
                        AdBannerController.this.listener.hideProgress();
                    }

                    @Override
                    public void onAdImpression() {
                        System.out.println("onAdImpression");
                        AdBannerController.this.listener.hideProgress();
                    }

                    @Override
                    public void onAdLoaded() {
                        System.out.println("onAdLoaded");
                        // Setting STATE_LOADED makes later refreshAd calls skip the request.
                        AdBannerController.this.adState = AdBannerController.STATE_LOADED;
                        AdBannerController.this.listener.hideProgress();
                    }

                    @Override
                    public void onAdOpened() {
                        System.out.println("onAdOpened");
                        AdBannerController.this.listener.hideProgress();
                    }
                });
                this.adContainer.addView(this.adView);
                this.adContainer.setVisibility(View.VISIBLE);
                // Hides progress after five seconds even if no callback arrives.
                startTimeout();
            }
            // Checked apart from the adView test, so an empty id hides progress even while a
            // banner already exists.
            if (adUnitId.equals("")) {
                this.listener.hideProgress();
            }
        }
    }

    public boolean isAdLoaded() {
        return this.adState == STATE_LOADED;
    }

    /**
     * bannerHolder must be looked up before updateBannerHeight, because setBannerHeight reads its
     * layout params; a layout without that view makes that call fail on null.
     */
    public void init() {
        this.settings = new UserSettings(this.activity);
        this.adContainer = (FrameLayout) this.activity.findViewById(R.ViewIds.adContainer);
        this.bannerHolder = (ViewGroup) this.activity.findViewById(R.ViewIds.bannerHolder);
        updateBannerHeight();
        this.loading = false;
        this.adState = STATE_IDLE;
        int adType = this.settings.getAdType();
        this.adMode = adType;
        this.savedAdMode = adType;
        if (this.adContainer != null && this.adMode == 1) {
            this.listener.showProgress();
        }
    }

    /**
     * The wait is on the thread's own monitor, which nothing notifies, so it is a plain
     * five-second delay. hideProgress is posted to the UI thread because views may only be changed
     * there. If the thread is interrupted, only the stack trace is printed and progress is not
     * hidden.
     */
    public void startTimeout() {
        new Thread() {
            public void run() {
                try {
                    synchronized (this) {
                        wait(5000);
                        AdBannerController.this.activity.runOnUiThread(new Runnable() {
                            public void run() {
                                AdBannerController.this.listener.hideProgress();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * For example, a 2000 px screen height gives a 300 px holder.
     */
    public void updateBannerHeight() {
        setBannerHeight((this.listener.getHeightPixels() * 15) / 100);
    }

    /**
     * Only FrameLayout and LinearLayout params are resized. With any other parent, the method
     * returns early, although adHeight has already been updated.
     */
    public void setBannerHeight(int height) {
        ViewGroup.LayoutParams layoutParams;
        this.adHeight = height;
        ViewGroup.LayoutParams current = this.bannerHolder.getLayoutParams();
        if (current instanceof FrameLayout.LayoutParams) {
            layoutParams = (FrameLayout.LayoutParams) this.bannerHolder.getLayoutParams();
        } else if (!(current instanceof LinearLayout.LayoutParams)) {
            return;
        } else {
            layoutParams = (LinearLayout.LayoutParams) this.bannerHolder.getLayoutParams();
        }
        layoutParams.height = height;
        this.bannerHolder.setLayoutParams(layoutParams);
    }
}
