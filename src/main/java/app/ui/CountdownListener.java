/*
 * Declares the callbacks through which CountdownDisplay reports elapsed time and expiry and
 * obtains a Context.
 */
package app.ui;

import android.content.Context;

public interface CountdownListener {
  void onElapsedChanged(int elapsedSeconds);
  void onTimeExpired();
  Context getContext();
}
