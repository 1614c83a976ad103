// Stand-in for the Google Mobile Ads SDK's internal wc1: takes the ad's view and the listeners to be
// called on the given executors.
package com.google.android.gms.internal.ads;

import android.view.View;

import java.util.concurrent.Executor;

public interface wc1 {
  void d0(View view);

  void a0(ViewListener listener, Executor executor);
}
