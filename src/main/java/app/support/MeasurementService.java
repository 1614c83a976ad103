/*
 * Declares the calls a measurement service binder answers. MeasurementServiceStub maps each
 * transaction code to one of these methods, so the parameter order here must match the order in
 * which the stub reads the arguments. Most methods take an lb request, and list results are sent
 * back as typed lists.
 */
package app.support;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.hb;
import com.google.android.gms.measurement.internal.lb;

import java.util.List;

/**
 * Measurement service binder interface
 */
public interface MeasurementService extends IInterface {

    void logEventSync(com.google.android.gms.measurement.internal.d0_2 event, lb request) throws RemoteException;

    /**
     * Code 5: str and str2 receive the two strings in the order they were read.
     */
    void setConditionalProperty(com.google.android.gms.measurement.internal.d0_2 event, String str, String str2) throws RemoteException;

    void initializeApp(lb request) throws RemoteException;

    /**
     * Code 17: takes three strings and no lb request.
     */
    List getConditionalProperties(String appId, String origin, String name) throws RemoteException;

    void resetAnalyticsData(lb request) throws RemoteException;

    List getConditionalEvents(  String appId, String origin, lb request) throws RemoteException;

    /**
     * Code 9: the returned array is written back with writeByteArray.
     */
    byte[] getEventBytes( com.google.android.gms.measurement.internal.d0_2 request, String appId) throws RemoteException;

    /**
     * Code 10: value is read from the parcel before the three strings.
     */
    void logAppUsage(long value, String appId, String name, String className) throws RemoteException;

    void clearConditionalProperty(  com.google.android.gms.measurement.internal.d_2 request) throws RemoteException;

    void setConsentDefaults( Bundle name, lb request) throws RemoteException;

    String getAppInstanceIdString(  lb request) throws RemoteException;

    void setMinimumSessionDuration( lb request) throws RemoteException;

    List getEventsForBundle( lb request, Bundle event) throws RemoteException;

    List getUserPropertiesFiltered(  String appId, String origin, boolean getHistory, lb request) throws RemoteException;

    List getUserPropertyHistory( lb request, boolean getHistory);

    void resetAppData( lb request) throws RemoteException;

    AppInstanceInfo getAppInstanceInfo(  lb value) throws RemoteException;

    void setUserPropertyValue(hb property, lb request) throws RemoteException;

    /**
     * Code 15: origin comes before appId here, unlike in getUserPropertiesFiltered.
     */
    List getUserPropertiesByOrigin(  String origin, String appId, String name, boolean getHistory) throws RemoteException;

    void setConditionalPropertyWithSource( com.google.android.gms.measurement.internal.d_2 property, lb request) throws RemoteException;

}
