// Stand-in for the Google Mobile Ads SDK's internal ba4: a provider of one value.
package com.google.android.gms.internal.ads;

public interface ba4 {
  Object zzb();
}
