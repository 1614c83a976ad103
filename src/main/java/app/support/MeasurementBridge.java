/*
 * Declares, by signature only, a bridge for logging events, for setting, listing and clearing
 * conditional user properties, and for reading user properties, app, instance and screen identity,
 * and the current time.
 */
package app.support;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Measurement source bridge
 */
public interface MeasurementBridge {

    void logEvent ( String origin, String name, Bundle params);

    void setConditionalUserProperty(String origin, String name, Bundle params);

    void removeEventListener(String name);

    List getConditionalUserProperties(String origin, String name);

    int getMaxUserProperties(String packageId);

    void clearConditionalUserProperty(String name);

    Map getUserProperties( String origin, String name, boolean clean);

    String getAppName();

    long getCurrentTimeMillis();

    String getAppInstanceId();

    String getCurrentScreenId();

    String getCurrentScreenClass();

    void setDefaultEventParameters(Bundle params);


}
