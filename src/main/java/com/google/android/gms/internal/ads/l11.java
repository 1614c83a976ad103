/*
 * Callback that calls s(false) on n11.b(loader) on failure and s(true) on success, after casting
 * the result to pb0.
 */
package com.google.android.gms.internal.ads;

final class l11 implements zg3 {
  final n11 loader;
  l11(n11 loader) {
    this.loader = loader;
  }
  @Override
  public final void a(Throwable throwable) {
    n11.b(loader).s(false);
  }
  @Override
  public final void zzb(Object object) {
    pb0 result = (pb0) object;
    n11.b(loader).s(true);
  }
}
