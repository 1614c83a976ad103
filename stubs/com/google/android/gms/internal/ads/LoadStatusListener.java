// Stand-in for the Google Mobile Ads SDK's internal listener (its name is not in the callers) that n11
// hands out: told whether a load succeeded.
package com.google.android.gms.internal.ads;

public interface LoadStatusListener {
  void s(boolean loaded);
}
