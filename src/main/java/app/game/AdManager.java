/*
 * Prepares one full-screen AdMob ad for a quiz screen and shows it on request or after the exit
 * dialog. The constructor sets the process-wide request configuration, picks interstitial or
 * rewarded to go first and starts a chain of loads. Each failed or empty slot calls scheduleLoad
 * again, and the attempt counter, not the type passed in, picks which ad id is tried. The chain
 * therefore moves through rewarded and interstitial price tiers until one loads, eight attempts
 * pass or showAd clears active. showAd then shows whichever ad adState names.
 */
package app.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.model.AdTest;
import app.quiz2.UserSettings;
import app.quiz2.Reloadable;
import app.res.ColorRes;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui3.AdState;
import app.ui3.AppConstants;
import app.ui3.AppSettings;
import app.ui3.AppUtils;

/**
 * Loads one full-screen ad ahead of time, working through the configured ad ids. callback.clear
 * runs before an ad shows, and callback.reload runs once it is dismissed or fails to show, or when
 * none is ready.
 */
public class AdManager {

	private UserSettings settings;
	protected RewardedAd rewardedAd;
	private InterstitialAd interstitialAd;
	private Activity activity;
	private Reloadable callback;
	private int screenWidth;
	/**
	 * Shared by every interstitial request, so the family extras added in the constructor go with
	 * each of them.
	 */
	private AdRequest.Builder requestBuilder;
	/**
	 * Type of the ad most recently loaded, as an AdState value; -1 until a load succeeds, in which
	 * case showAd falls through to callback.reload.
	 */
	private int adState;
	/**
	 * Number of load slots used so far; its value decides which ad id the load methods try.
	 */
	private int attempt;
	/**
	 * Cleared by showAd, so callbacks that call scheduleLoad afterwards start no further loads.
	 */
	private boolean active;

	public AdManager(Activity activity, Reloadable callback,
			AppSettings appSettings, int screenWidth) {

		this.activity = activity;
		this.callback = callback;
		this.screenWidth = screenWidth;

		this.settings = new UserSettings(activity);
		this.adState = -1;
		this.attempt = 0;
		this.active = true;

		this.requestBuilder = new AdRequest.Builder();

		RequestConfiguration.Builder builder = null;

		// Family settings apply only when the app is marked for families, the install-date check
		// passes and the family-ad allowance is not used up; each time they apply,
		// incrementFamilyAds counts one more use.
		boolean familiesAds = (settings.isDesignedForFamilies()
				&& AppUtils.checkInstallDate(activity) && settings.hasFamilyAdsLeft()) ? true : false;

		if (familiesAds) {
			Bundle extras = new Bundle();
			extras.putBoolean("is_designed_for_families", true);
			this.requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
			settings.incrementFamilyAds();
			builder = MobileAds.getRequestConfiguration().toBuilder()
					.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
					.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G);
		} else {
			builder = MobileAds.getRequestConfiguration().toBuilder();
		}

		// The test device ids and, on the family path, the child-directed tag and G content rating
		// are set on the global MobileAds configuration, not on a single request.
		MobileAds.setRequestConfiguration(
				builder.setTestDeviceIds(AppConstants.hashes).build());

		// Interstitial goes first when interstitialFirst is set, or when rewardedFirst is off and
		// either rewardedFirstUntilInstallDate is off or the install-date check passes; otherwise
		// rewarded goes first.
		int firstAd = (appSettings.getFlags().interstitialFirst()
				|| !appSettings.getFlags().rewardedFirst()
				&& (!appSettings.getFlags().rewardedFirstUntilInstallDate() || AppUtils.checkInstallDate(activity)))
				? AdState.INTERSTITIAL : AdState.REWARDED;

		if (firstAd == AdState.INTERSTITIAL) {
			// Starting at 1 makes the first scheduleLoad raise attempt to 2, the interstitial
			// high-limit slot, so the rewarded high-limit slot at attempt 1 is passed over.
			attempt = 1;
		}

		// For a selected test with an attempt limit of 5 or fewer, no load starts; adState stays
		// -1 and showAd goes straight to callback.reload.
		if (appSettings.getFlags().skipAdsOnShortTests()) {
			AdTest selectedTest = (AdTest) activity.getIntent().getSerializableExtra("testSeleccionado");
			if (selectedTest != null
					&& selectedTest.getAttemptLimit() != null &&
					selectedTest.getAttemptLimit().intValue() <= 5) {
				return;
			}
		}

		this.scheduleLoad(firstAd);

	}

	// Hasta 8 intentos de carga, alternando entre interstitial y rewarded
	private void scheduleLoad(final int firstAd) {

		// Each call uses one slot. Traced from rewarded first: 1 rewarded high, 2 interstitial
		// high, 3 rewarded medium, 4 interstitial medium, 5 rewarded all prices, 6 interstitial
		// all prices, 7 and 8 the plain interstitial id; a failure at 8 ends the chain.
		if (active && attempt < 8) {
			attempt++;
			if (firstAd == AdState.INTERSTITIAL) {
				loadInterstitialAd();
			}
			else {
				loadRewardedAd();
			}
		}
	}

	private void loadInterstitialAd() {
		String interstitialId = "";
		// Even attempts 2, 4 and 6 pick the interstitial price tiers; above 6 the plain
		// interstitial id is used.
		if (attempt == 2) {
			interstitialId = settings.getInterstitialHighLimit().trim();
		}
		else if (attempt == 4) {
			interstitialId = settings.getInterstitialMediumLimit().trim();
		}
		else if (attempt == 6) {
			interstitialId = settings.getInterstitialAllPrices().trim();
		}
		else if (attempt < 6) {
			// Odd attempts up to 5 belong to rewarded: undo the increment so scheduleLoad hands
			// the same number to loadRewardedAd, e.g. 3 drops to 2 and comes back as 3, the
			// rewarded medium tier.
			attempt--;
			this.scheduleLoad(AdState.REWARDED);
			return;
		}
		else if (attempt > 6) {
			interstitialId = settings.getInterstitialId().trim();
		}

		// An unset id still uses up its slot, and the chain moves straight on to the next attempt
		// number.
		if (interstitialId.equals("")) {
			this.scheduleLoad(AdState.REWARDED);
			return;
		}

		final String loadedId = interstitialId;
		System.out.println("Cargando el intento " + attempt + " con la publicidad: " + interstitialId);

		InterstitialAd.load(activity, interstitialId, requestBuilder.build(), new InterstitialAdLoadCallback() {

			@Override
			public void onAdLoaded(Object ad) {
				handleLoaded((InterstitialAd) ad);
			}

			// CB onAdLoaded
			public void handleLoaded(InterstitialAd ad) {
				System.out.println("---------------------------------------- PUBLI: On Ad Loaded." + loadedId);
				// A successful load ends the chain, since nothing here calls scheduleLoad again.
				AdManager.this.interstitialAd = ad;
				AdManager.this.adState = AdState.INTERSTITIAL;
				AdManager.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					// CB onAdFailedToShowFullScreenContent
					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						super.onAdFailedToShowFullScreenContent(adError);
						interstitialAd = null;
						scheduleLoad(AdState.REWARDED);
						// showAd has already cleared the screen and stopped loading: go on as
						// without an ad.
						callback.reload();
					}

					// CB onAdDismissedFullScreenContent
					@Override
					public void onAdDismissedFullScreenContent() {
						super.onAdDismissedFullScreenContent();
						interstitialAd = null;
						callback.reload();
					}

					@Override
					public void onAdShowedFullScreenContent() {
						super.onAdShowedFullScreenContent();
						// Dropping the reference once shown stops showAd from showing the same
						// interstitial twice; a later showAd reaches callback.reload instead.
						interstitialAd = null;
					}
				});
			}

			// CB onAdFailedToLoad
			@Override
			public void onAdFailedToLoad(LoadAdError error) {
				System.out.println(error.toString());
				interstitialAd = null;
				scheduleLoad(AdState.REWARDED);
			}
		});
	}

	private void loadRewardedAd() {

		String rewardedId = "";
		if (attempt == 1) {
			rewardedId = settings.getRewardedHighLimit().trim();
		}
		else if (attempt == 3) {
			rewardedId = settings.getRewardedMediumLimit().trim();
		}
		else if (attempt == 5) {
			rewardedId = settings.getRewardedAllPrices().trim();
		}
		else {
			// Every attempt number other than 1, 3 and 5 belongs to interstitial: undo the
			// increment and let scheduleLoad hand the same number to loadInterstitialAd.
			attempt--;
			this.scheduleLoad(AdState.INTERSTITIAL);
			return;
		}

		if (rewardedId.equals("")) {
			this.scheduleLoad(AdState.INTERSTITIAL);
			return;
		}

		final String loadedId = rewardedId;
		System.out.println("Cargando el intento " + attempt + " con la publicidad: " + rewardedId);

		// Built from a fresh builder, so rewarded requests carry none of the family network
		// extras.
		RewardedAd.load(activity, rewardedId, new AdRequest.Builder().build(),
				new RewardedAdLoadCallback() {

					@Override
					public void onAdLoaded(Object ad) {
						handleLoaded((RewardedAd) ad);
					}

					// CB onAdLoaded
					public void handleLoaded(RewardedAd ad) {
						System.out.println("---------------------------------------- PUBLI: On Ad Loaded." + loadedId);
						rewardedAd = ad;
						adState = AdState.REWARDED;
						rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							// CB onAdClicked
							public void onAdClicked() {
								System.out.println("---------------------------------------- PUBLI: Ad was clicked.");
							}

							@Override
							// CB onAdDismissedFullScreenContent
							public void onAdDismissedFullScreenContent() {
								System.out.println("---------------------------------------- PUBLI: Ad dismissed fullscreen content.");
								rewardedAd = null;
								callback.reload();
							}

							@Override
							// onAdFailedToShowFullScreenContent
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								System.out.println("---------------------------------------- PUBLI: Ad failed to show fullscreen content.");
								rewardedAd = null;
								scheduleLoad(AdState.INTERSTITIAL);
								// As on the interstitial path, the screen goes on without an ad.
								callback.reload();
							}

							@Override
							// CB onAdImpression
							public void onAdImpression() {
								System.out.println("---------------------------------------- PUBLI: Ad recorded an impression.");
							}

							@Override
							// CB onAdShowedFullScreenContent
							public void onAdShowedFullScreenContent() {
								System.out.println("---------------------------------------- PUBLI: Ad showed fullscreen content.");
							}
						});

					}

					@Override
					public void onAdFailedToLoad(LoadAdError error) {
						System.out.println("---------------------------------------- PUBLI: " + error.toString());
						rewardedAd = null;
						scheduleLoad(AdState.INTERSTITIAL);
					}
				});
	}

	public void showAd() {
		// Stops the load chain first, so a load that fails after this point cannot start another
		// request.
		active = false;

		LinearLayout leadText = (LinearLayout) activity.findViewById(ViewIds.leadTextLayout);

		if (leadText != null) {
			leadText.setVisibility(View.GONE);
		}

		if (activity.findViewById(ViewIds.adContainer) instanceof RelativeLayout) {
			((RelativeLayout) activity.findViewById(ViewIds.adContainer)).removeAllViews();
		}

		// The null checks cover an interstitial already shown, whose reference
		// onAdShowedFullScreenContent has dropped.
		if (adState == AdState.INTERSTITIAL &&
				interstitialAd != null) {
			callback.clear();
			interstitialAd.show(activity);
		}
		else if (adState == AdState.REWARDED &&
				rewardedAd != null) {
			callback.clear();
			rewardedAd.show(activity, null);
		}
		else {
			// No ad ready, because none loaded, loading was skipped for a short test or the ad was
			// already shown: continue at once.
			callback.reload();
		}
	}

	/**
	 * Asks for confirmation before showing the ad; cancel just closes the dialog. Always returns
	 * true, whatever the key.
	 */
	public boolean showExitDialog(int keyCode, KeyEvent event) {
		AlertDialog alertDialog = new AlertDialog.Builder(activity).
				setIcon(android.R.drawable.ic_dialog_alert).
				setTitle(activity.getString(StringIds.exitDialogTitle)).
				setMessage(activity.getString(StringIds.exitDialogMessage)).
				setNegativeButton(android.R.string.cancel, null).
				setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						showAd();
					}

				}).create();

		// The dialog's buttons exist only once it is shown, so their icons and colours are set in
		// the show listener.
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				Button okButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
				// Icon side is a tenth of the screen width, e.g. 108 on a 1080 px wide screen.
				AppUtils.setLeftIconSquare(okButton,
						AppUtils.loadDrawable(activity, "icono_ok"),
						screenWidth / 10);
				okButton.setBackgroundColor(activity.getResources().getColorStateList(ColorRes.okButton).getDefaultColor());
				Button cancelButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
				AppUtils.setLeftIconSquare(cancelButton,
						AppUtils.loadDrawable(activity, "icono_cerrar"),
						screenWidth / 10);
				cancelButton.setBackgroundColor(activity.getResources().getColorStateList(ColorRes.cancelButton).getDefaultColor());
			}
		});

		alertDialog.show();
		return true;
	}
}
