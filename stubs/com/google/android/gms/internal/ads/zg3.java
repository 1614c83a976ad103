// Stand-in for the Google Mobile Ads SDK's internal zg3: a callback told of a future's failure or result.
package com.google.android.gms.internal.ads;

public interface zg3 {
  void a(Throwable throwable);

  void zzb(Object result);
}
