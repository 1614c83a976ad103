/*
 * Feeds hand-built parcels to the measurement service's binder stub and checks that each
 * transaction code reaches the matching method. The anonymous subclass records one method's
 * arguments in `calls` and answers another with a prefixed id. Every other method is an empty
 * body, needed only to make the class concrete. Each request parcel starts with the interface
 * token, followed by its objects in the method's parameter order, and each reply is read after its
 * exception header.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.ParcelHelper;
import com.google.android.gms.measurement.internal.d0_2;
import com.google.android.gms.measurement.internal.d_2;
import com.google.android.gms.measurement.internal.hb;
import com.google.android.gms.measurement.internal.lb;
import com.google.android.gms.measurement.internal.z_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceStubTest {

    /**
     * Written first into every request parcel, as a binder stub expects before it reads the
     * arguments.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.measurement.internal.IMeasurementService";

    /**
     * Filled by logEventSync with its two arguments, in received order.
     */
    private final List<Object> calls = new ArrayList<>();

    private final MeasurementServiceStub stub = new MeasurementServiceStub() {
        @Override public void logEventSync(d0_2 event, lb request) { calls.add(event); calls.add(request); }
        // The reply is built from the incoming object's appId, which proves that object arrived
        // intact.
        @Override public String getAppInstanceIdString(lb request) { return "id-" + request.appId; }
        @Override public void setConditionalProperty(d0_2 e, String a, String b) { }
        @Override public void initializeApp(lb r) { }
        @Override public List getConditionalProperties(String a, String b, String c) { return null; }
        @Override public void resetAnalyticsData(lb r) { }
        @Override public List getConditionalEvents(String a, String b, lb r) { return null; }
        @Override public byte[] getEventBytes(d0_2 e, String a) { return null; }
        @Override public void logAppUsage(long v, String a, String b, String c) { }
        @Override public void clearConditionalProperty(d_2 p) { }
        @Override public void setConsentDefaults(Bundle b, lb r) { }
        @Override public void setMinimumSessionDuration(lb r) { }
        @Override public List getEventsForBundle(lb r, Bundle b) { return null; }
        @Override public List getUserPropertiesFiltered(String a, String b, boolean h, lb r) { return null; }
        @Override public List getUserPropertyHistory(lb r, boolean h) { return null; }
        @Override public void resetAppData(lb r) { }
        @Override public AppInstanceInfo getAppInstanceInfo(lb r) { return null; }
        @Override public void setUserPropertyValue(hb p, lb r) { }
        @Override public List getUserPropertiesByOrigin(String a, String b, String c, boolean h) { return null; }
        @Override public void setConditionalPropertyWithSource(d_2 p, lb r) { }
    };

    /**
     * Code 1 must reach logEventSync with both objects, code 11 must return a string in the reply,
     * and code 3 must be answered false.
     */
    @Test
    public void transactionsReachTheServiceAndRepliesAreRead() throws Exception {
        Bundle params = new Bundle();
        params.putString("level", "3");
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        ParcelHelper.writeTypedObject(data, new d0_2("level_end", new z_2(params), "app", 42L));
        ParcelHelper.writeTypedObject(data, new lb("app-1"));
        Parcel reply = Parcel.obtain();
        assertTrue(stub.transact(1, data, reply, 0));
        // readException returns quietly only when the stub reported success in the reply header.
        reply.readException();
        // Name, nested bundle value, origin and time must all survive the round trip through the
        // parcel.
        d0_2 event = (d0_2) calls.get(0);
        assertEquals("level_end", event.name);
        assertEquals("3", event.params.bundle.getString("level"));
        assertEquals("app", event.origin);
        assertEquals(42L, event.time);
        assertEquals("app-1", ((lb) calls.get(1)).appId);

        // A fresh parcel per transaction, since the previous one has been read to its end.
        data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        ParcelHelper.writeTypedObject(data, new lb("app-2"));
        reply = Parcel.obtain();
        assertTrue(stub.transact(11, data, reply, 0));
        reply.readException();
        assertEquals("id-app-2", reply.readString());

        data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        // Without a matching case transact returns false, so no reply is read.
        assertFalse("code 3 has no call", stub.transact(3, data, Parcel.obtain(), 0));
    }
}
