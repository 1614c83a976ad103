/*
 * Checks some classes of the ads package only through calls. After zzb and then a with an
 * exception, the l11 callback has passed true and then false to the consumer inside its n11. ll1
 * registers listeners and a tracking path on a recorder, and nothing at all for a null argument.
 * o00.a() gives a provider whose zzb returns a new m00 on each call.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.junit.Test;

public class AdsInternalsTest {

    @Test
    public void loadCallbackReportsSuccessAndFailureToItsLoader() {
        List<Boolean> reports = new ArrayList<>();
        l11 callback = new l11(new n11(reports::add));
        callback.zzb(new pb0());
        callback.a(new RuntimeException("no fill"));
        assertEquals(List.of(true, false), reports);
    }

    /** Records what ll1 registers. */
    private static final class Recorder implements tm0, fx0, wc1 {
        /**
         * Keyed by path, so a second registration under the same path would keep only the last
         * handler.
         */
        final Map<String, GmsgHandler> handlers = new HashMap<>();
        final List<Object> calls = new ArrayList<>();
        final List<ViewListener> listeners = new ArrayList<>();

        @Override public View x() { return null; }
        @Override public void E0(String path, GmsgHandler handler) { handlers.put(path, handler); }
        @Override public void n(tm0 adWebView) { calls.add(adWebView); }
        @Override public void f() { calls.add("track"); }
        @Override public void b() { calls.add("untrack"); }
        @Override public void d0(View view) { calls.add("view"); }
        @Override public void a0(ViewListener listener, Executor executor) { listeners.add(listener); }
    }

    @Test
    public void registersTheViewListenersAndTrackingPaths() {
        Recorder r = new Recorder();
        // Runnable::run is the executor, so anything submitted to it runs at once on the test's
        // own thread.
        ll1 registrar = new ll1(Runnable::run, r, r);
        registrar.a(r);

        assertEquals(3, r.listeners.size());
        assertTrue(r.listeners.get(0) instanceof hl1);
        assertTrue(r.listeners.get(1) instanceof il1);
        assertSame(r, r.listeners.get(2));
        // Calling the handler stored for "/trackActiveViewUnit" with a null first argument and an
        // empty map makes three calls on the recorder, in this order: d0, n with the recorder
        // itself, then f.
        r.handlers.get("/trackActiveViewUnit").a(null, new HashMap<>());
        assertEquals(List.of("view", r, "track"), r.calls);
    }

    @Test
    public void nullViewRegistersNothing() {
        Recorder r = new Recorder();
        // With a null argument, a leaves every record empty: no listener, no call and no handler.
        new ll1(Runnable::run, r, r).a(null);
        assertTrue(r.listeners.isEmpty() && r.calls.isEmpty() && r.handlers.isEmpty());
    }

    @Test
    public void providerGivesANewValueEachTime() {
        o00 provider = o00.a();
        Object first = provider.zzb();
        assertTrue(first instanceof m00);
        // assertNotSame shows that zzb builds a new object on each call rather than returning a
        // cached one.
        assertNotSame(first, provider.zzb());
    }
}
