// Stand-in for the Google Mobile Ads SDK's internal listener hl1 bound to an ad web view.
package com.google.android.gms.internal.ads;

public class hl1 implements ViewListener {
  final tm0 adWebView;

  public hl1(tm0 adWebView) {
    this.adWebView = adWebView;
  }
}
