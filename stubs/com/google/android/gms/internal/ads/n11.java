// Stand-in for the Google Mobile Ads SDK's internal loader n11: holds the listener its callbacks report to.
package com.google.android.gms.internal.ads;

public class n11 {
  private final LoadStatusListener listener;

  public n11(LoadStatusListener listener) {
    this.listener = listener;
  }

  static LoadStatusListener b(n11 loader) {
    return loader.listener;
  }
}
