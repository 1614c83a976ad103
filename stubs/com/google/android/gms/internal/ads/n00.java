// Stand-in for the Google Mobile Ads SDK's internal n00: holds the one o00 provider.
package com.google.android.gms.internal.ads;

public final class n00 {
  private static final o00 INSTANCE = new o00();

  private n00() {
  }

  public static o00 a() {
    return INSTANCE;
  }
}
