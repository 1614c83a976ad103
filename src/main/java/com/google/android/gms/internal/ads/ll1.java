/*
 * Links an ad web view to a manager. It registers two wrappers around the view and the listener,
 * all to run on the given executor. It then hands the view to the listener and binds two paths to
 * listener calls.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class ll1 {
  private final Executor executor;
  private final fx0 listener;
  private final wc1 manager;
  ll1(Executor executor, fx0 listener, wc1 manager) {
    this.executor = executor;
    this.manager = manager;
    this.listener = listener;
  }
  public final void a(tm0 adWebView) {
    // A null view returns at once, leaving the manager and listener untouched.
    if (adWebView == null) return;
    manager.d0(adWebView.x());
    manager.a0(new hl1(adWebView), executor);
    manager.a0(new il1(adWebView), executor);
    manager.a0(listener, executor);
    listener.n(adWebView);
    // These two paths start and stop tracking through listener.f() and listener.b().
    adWebView.E0("/trackActiveViewUnit", (view, params) -> listener.f());
    adWebView.E0("/untrackActiveViewUnit", (view, params) -> listener.b());
  }
}
