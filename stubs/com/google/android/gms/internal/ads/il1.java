// Stand-in for the Google Mobile Ads SDK's internal listener il1 bound to an ad web view.
package com.google.android.gms.internal.ads;

public class il1 implements ViewListener {
  final tm0 adWebView;

  public il1(tm0 adWebView) {
    this.adWebView = adWebView;
  }
}
