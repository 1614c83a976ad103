/*
 * Draws a mm:ss countdown across five image views, one per digit plus a colon, driven by
 * Chronometer ticks. Each tick adds one to elapsedSeconds and redraws. Remaining time is the
 * settings limit in minutes minus the elapsed count. Every redraw reports the elapsed count to the
 * listener. Once time runs past zero the listener is told and the digits are hidden. Digits switch
 * from green to red in the last ten seconds.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.quiz2.UserSettings;

import app.ui3.AppUtils;

public class CountdownDisplay implements Chronometer.OnChronometerTickListener {
  private ImageView minutesTensView;
  private ImageView minutesOnesView;
  private ImageView secondsOnesView;
  private ImageView secondsTensView;
  private ImageView colonView;
  private int availableSize;
  /**
   * This counts up from zero; remaining time is derived from it on each redraw instead of being
   * stored.
   */
  private int elapsedSeconds;
  private boolean isPortrait;

  private CountdownListener listener;
  private UserSettings settings;
  private int durationMinutes;

  public CountdownDisplay(CountdownListener listener, ImageView minutesTens, ImageView minutesOnes, ImageView colon,
      ImageView secondsTens, ImageView secondsOnes, int availableSize, boolean isPortrait) {
    this.listener = listener;
    this.minutesTensView = minutesTens;
    this.minutesOnesView = minutesOnes;
    this.colonView = colon;
    this.secondsTensView = secondsTens;
    this.secondsOnesView = secondsOnes;
    this.availableSize = availableSize;
    this.isPortrait = isPortrait;
    this.settings = new UserSettings(listener.getContext());
    this.durationMinutes = Integer.valueOf(settings.getTimeLimit());
    // A limit of -1 from settings is read as 60 minutes.
    if (this.durationMinutes == -1) this.durationMinutes = 60;
    this.elapsedSeconds = 0;
  }

  public static void setColonImage(Context context, ImageView image, boolean green, int width, int height) {
    String drawableName = green? "forma_numero_verde_dos_puntos" : "forma_numero_rojo_dos_puntos";
    image.setImageDrawable(AppUtils.loadDrawable(context, drawableName));
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)image.getLayoutParams();
    params.width = width;
    params.height = height;
    params.gravity = Gravity.TOP | Gravity.LEFT;
    image.setLayoutParams(params);
    image.requestLayout();
  }

  public static void setDigitImage(Context context, ImageView image, int value, boolean green, int width, int height) {
    // Negative values are skipped, so the view keeps its previous image. The drawable name is the
    // colour prefix with the digit value appended.
    if (value >= 0) {
      String drawableName = green? "forma_numero_verde_con_borde_" + value : "forma_numero_rojo_con_borde_" + value;
      image.setImageDrawable(AppUtils.loadDrawable(context, drawableName));
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)image.getLayoutParams();
      params.width = width;
      params.height = height;
      params.gravity = Gravity.TOP | Gravity.LEFT;
      image.setLayoutParams(params);
      image.requestLayout();
    }
  }

  public void updateDisplay() {
    // The listener gets the elapsed count before any expiry handling, including on the tick that
    // expires.
    listener.onElapsedChanged(elapsedSeconds);

    // Example: a 30-minute limit with 125 s elapsed leaves 1675 s, which shows as 27:55.
    int remainingSeconds = durationMinutes * 60 - elapsedSeconds;
		// At exactly zero the display still shows 00:00 in red, and expiry fires one tick later: a
		// 1-minute limit expires at 61 elapsed seconds.
		if (remainingSeconds < 0) {
			Toast.makeText(listener.getContext(), "Tiempo cumplido, test terminado.", Toast.LENGTH_SHORT).show();
      listener.onTimeExpired();
      minutesTensView.setVisibility(View.INVISIBLE);
      minutesOnesView.setVisibility(View.INVISIBLE);
      secondsTensView.setVisibility(View.INVISIBLE);
      secondsOnesView.setVisibility(View.INVISIBLE);
      colonView.setVisibility(View.INVISIBLE);
		} else {
			int minutes = remainingSeconds / 60;
			int seconds = remainingSeconds - minutes * 60;

			int minutesTens = 0;
			if (minutes >= 10) minutesTens = minutes / 10;
			int minutesOnes = minutes - minutesTens * 10;

			int secondsTens = 0;
			if (seconds >= 10) secondsTens = seconds / 10;
			int secondsOnes = seconds - secondsTens * 10;
			
			boolean green = true;
			if (remainingSeconds <= 10) {
				green = false;
      }

      // Example: availableSize 1080 gives 54 x 108 digit images in portrait and 36 x 72 in
      // landscape.
      int digitWidth = availableSize / 20;
      if (!isPortrait) digitWidth = availableSize / 30;

      int digitHeight = digitWidth * 2;
			
			setDigitImage(listener.getContext(), minutesTensView, minutesTens, green, digitWidth, digitHeight);
			setDigitImage(listener.getContext(), minutesOnesView, minutesOnes, green, digitWidth, digitHeight);
			setDigitImage(listener.getContext(), secondsTensView, secondsTens, green, digitWidth, digitHeight);
			setDigitImage(listener.getContext(), secondsOnesView, secondsOnes, green, digitWidth, digitHeight);
			setColonImage(listener.getContext(), colonView, green, digitWidth, digitHeight);
    }
  }

  public void setElapsedSeconds(int seconds) {
    // This replaces the counter without redrawing; the next tick continues from this value plus
    // one.
    elapsedSeconds = seconds;
  }

  @Override
  public void onChronometerTick(Chronometer chronometer) {
    elapsedSeconds++;
    updateDisplay();
  }
}
