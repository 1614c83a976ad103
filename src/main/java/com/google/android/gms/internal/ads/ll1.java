package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class ll1 {
  private final Executor a;
  private final fx0 b;
  private final wc1 c;
  ll1(Executor executor, fx0 listener, wc1 manager) {
    this.a = executor;
    this.c = manager;
    this.b = listener;
  }
  public final void a(tm0 adWebView) {
    // A null view is ignored, so no listener or handler gets registered.
    if (adWebView == null) return;
    c.d0(adWebView.x());
    tm0 adWebView2 = adWebView;
    c.a0(new hl1(adWebView2), a);
    c.a0(new il1(adWebView2), a);
    c.a0(b, a);
    b.n(adWebView);
    // These two paths start and stop tracking through b.f() and b.b().
    adWebView.E0("/trackActiveViewUnit", (view, params) -> b.f());
    adWebView.E0("/untrackActiveViewUnit", (view, params) -> b.b());
  }
}
