/*
 * Provider whose zzb builds a new m00 on each call, while a() delegates to n00.a().
 */
package com.google.android.gms.internal.ads;

public final class o00 implements ba4 {
  public static o00 a() {
    return n00.a();
  }
  @Override
  public final Object zzb() {
    return new m00();
  }
}
