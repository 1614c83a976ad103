// Stand-in for the Google Mobile Ads SDK's internal active-view listener fx0: is given the ad web view
// and starts and stops tracking it.
package com.google.android.gms.internal.ads;

public interface fx0 extends ViewListener {
  void n(tm0 adWebView);

  void f();

  void b();
}
