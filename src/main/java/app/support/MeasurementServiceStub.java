/*
 * Unmarshals binder transactions for the measurement service and forwards each one to the matching
 * MeasurementService method, which subclasses supply. The transaction code fixes both the argument
 * layout and the reply. Void calls write only the status, list calls add a typed list, code 9 adds
 * a byte array, code 11 a String and code 21 a single object. Typed arguments are read with their
 * CREATOR through ParcelHelper, while strings and longs come straight from the parcel.
 */
package app.support;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.ParcelHelper;
import com.google.android.gms.internal.measurement.BaseStub;
import com.google.android.gms.measurement.internal.hb;
import com.google.android.gms.measurement.internal.lb;

import java.util.List;

/**
 * Binder stub that reads incoming measurement service calls and hands them to MeasurementService.
 */
public abstract class MeasurementServiceStub extends BaseStub implements MeasurementService {
    /**
     * Passes the interface descriptor string to BaseStub.
     */
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    /**
     * Dispatches on the transaction code. Every case reads its arguments in the exact order the
     * caller wrote them and calls enforceNoDataAvail only after the last one. writeNoException must precede
     * any result so the caller reads the status first. Codes with no case, such as 3, 8, 22 and
     * 23, return false, reporting the transaction as not handled.
     */
    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        switch (code) {
            // Code 1: an event and then a request, forwarded to logEventSync; the reply carries
            // only the status.
            case 1: {
                com.google.android.gms.measurement.internal.d0_2 event = ParcelHelper.readTypedObject(parcel, com.google.android.gms.measurement.internal.d0_2.CREATOR);
                lb request = ParcelHelper.readTypedObject(parcel, lb.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                logEventSync(event, request);
                parcel2.writeNoException();
                return true;
            }
            // Code 2: an hb property and then a request, forwarded to setUserPropertyValue; the
            // reply carries only the status.
            case 2: {
                hb property = ParcelHelper.readTypedObject(parcel, hb.CREATOR);
                lb request = ParcelHelper.readTypedObject(parcel, lb.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                setUserPropertyValue(property, request);
                parcel2.writeNoException();
                return true;
            }
            // Code 4: a lone request for resetAnalyticsData. Codes 6, 18 and 20 share this void
            // one-request layout but reach different methods.
            case 4: {
                lb request = ParcelHelper.readTypedObject(parcel, lb.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                resetAnalyticsData(request);
                parcel2.writeNoException();
                return true;
            }
            // Code 5: an event followed by two raw strings, passed in read order as the str and
            // str2 arguments of setConditionalProperty.
            case 5: {
                com.google.android.gms.measurement.internal.d0_2 event = ParcelHelper.readTypedObject(parcel, com.google.android.gms.measurement.internal.d0_2.CREATOR);
                String first = parcel.readString();
                String second = parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                setConditionalProperty(event, first, second);
                parcel2.writeNoException();
                return true;
            }
            // Code 6: a single request forwarded to initializeApp, with no reply payload.
            case 6: {
                lb request = ParcelHelper.readTypedObject(parcel, lb.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                initializeApp(request);
                parcel2.writeNoException();
                return true;
            }
            // Code 7: the request is read before the boolean, and reversing these reads would
            // misparse both. The list goes back through writeTypedList, which marks a null list
            // with length -1.
            case 7: {
                lb request = ParcelHelper.readTypedObject(parcel, lb.CREATOR);
                boolean flag = ParcelHelper.readBoolean(parcel);
                ParcelHelper.enforceNoDataAvail(parcel);
                List<hb> userPropertyHistory = getUserPropertyHistory(request, flag);
                parcel2.writeNoException();
                parcel2.writeTypedList(userPropertyHistory);
                return true;
            }
            // Code 9: an event and then appId. The array from getEventBytes is sent with
            // writeByteArray, so a null result arrives as length -1 rather than as an empty array.
            case 9: {
                com.google.android.gms.measurement.internal.d0_2 event = ParcelHelper.readTypedObject(parcel, com.google.android.gms.measurement.internal.d0_2.CREATOR);
                String appId = parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                byte[] eventBytes = getEventBytes(event, appId);
                parcel2.writeNoException();
                parcel2.writeByteArray(eventBytes);
                return true;
            }
            // Code 10: the long is read first, then three strings that map in order to the appId,
            // name and className parameters of logAppUsage.
            case 10: {
                long value = parcel.readLong();
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                logAppUsage(value, first, second, third);
                parcel2.writeNoException();
                return true;
            }
            // Code 11: the only case whose reply is a single String, written after the status.
            case 11: {
                lb request = ParcelHelper.readTypedObject(parcel, lb.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                String appInstanceIdString = getAppInstanceIdString(request);
                parcel2.writeNoException();
                parcel2.writeString(appInstanceIdString);
                return true;
            }
            // Code 12: a d_2 and then a request, forwarded to setConditionalPropertyWithSource.
            // Code 13 reads the same d_2 type on its own for clearConditionalProperty.
            case 12: {
                com.google.android.gms.measurement.internal.d_2 property = ParcelHelper.readTypedObject(parcel, com.google.android.gms.measurement.internal.d_2.CREATOR);
                lb request = ParcelHelper.readTypedObject(parcel, lb.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                setConditionalPropertyWithSource(property, request);
                parcel2.writeNoException();
                return true;
            }
            case 13: {
                com.google.android.gms.measurement.internal.d_2 property = ParcelHelper.readTypedObject(parcel, com.google.android.gms.measurement.internal.d_2.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                clearConditionalProperty(property);
                parcel2.writeNoException();
                return true;
            }
            // Code 14: two strings, then the boolean, then the request. The request comes last
            // here, unlike in code 7, and the values map to appId, origin, getHistory and request.
            case 14: {
                String first = parcel.readString();
                String second = parcel.readString();
                boolean flag = ParcelHelper.readBoolean(parcel);
                lb request = ParcelHelper.readTypedObject(parcel, lb.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                List<hb> userPropertiesFiltered = getUserPropertiesFiltered(first, second, flag, request);
                parcel2.writeNoException();
                parcel2.writeTypedList(userPropertiesFiltered);
                return true;
            }
            // Code 15: three strings and then the boolean. The first string is passed as origin
            // and the second as appId, following the parameter order of getUserPropertiesByOrigin.
            case 15: {
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                boolean flag = ParcelHelper.readBoolean(parcel);
                ParcelHelper.enforceNoDataAvail(parcel);
                List<hb> userPropertiesByOrigin = getUserPropertiesByOrigin(first, second, third, flag);
                parcel2.writeNoException();
                parcel2.writeTypedList(userPropertiesByOrigin);
                return true;
            }
            // Code 16: the appId and origin strings come before the request, and the reply is a
            // typed list of d_2.
            case 16: {
                String first = parcel.readString();
                String second = parcel.readString();
                lb request = ParcelHelper.readTypedObject(parcel, lb.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                List<com.google.android.gms.measurement.internal.d_2> conditionalEvents = getConditionalEvents(first, second, request);
                parcel2.writeNoException();
                parcel2.writeTypedList(conditionalEvents);
                return true;
            }
            // Code 17: three strings that map to the appId, origin and name of
            // getConditionalProperties, with no request object.
            case 17: {
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                List<com.google.android.gms.measurement.internal.d_2> conditionalProperties = getConditionalProperties(first, second, third);
                parcel2.writeNoException();
                parcel2.writeTypedList(conditionalProperties);
                return true;
            }
            // Code 18: the same single-request layout as codes 4, 6 and 20, forwarded to
            // setMinimumSessionDuration.
            case 18: {
                lb request = ParcelHelper.readTypedObject(parcel, lb.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                setMinimumSessionDuration(request);
                parcel2.writeNoException();
                return true;
            }
            // Code 19: the Bundle is read before the request, the reverse of code 24, and the
            // reply carries only the status.
            case 19: {
                Bundle bundle = ParcelHelper.readTypedObject(parcel, Bundle.CREATOR);
                lb request = ParcelHelper.readTypedObject(parcel, lb.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                setConsentDefaults(bundle, request);
                parcel2.writeNoException();
                return true;
            }
            // Code 20: a single request forwarded to resetAppData, with no reply payload.
            case 20: {
                lb request = ParcelHelper.readTypedObject(parcel, lb.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                resetAppData(request);
                parcel2.writeNoException();
                return true;
            }
            case 21: {
                lb request = ParcelHelper.readTypedObject(parcel, lb.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                AppInstanceInfo appInstanceInfo = getAppInstanceInfo(request);
                parcel2.writeNoException();
                // A single object reply goes through ParcelHelper.writeTypedObject instead of a typed list.
                ParcelHelper.writeTypedObject(parcel2, appInstanceInfo);
                return true;
            }
            // Code 24: the request first, then the Bundle; the returned Bundles go back as a typed
            // list.
            case 24: {
                lb request = ParcelHelper.readTypedObject(parcel, lb.CREATOR);
                Bundle bundle = ParcelHelper.readTypedObject(parcel, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                List<Bundle> eventsForBundle = getEventsForBundle(request, bundle);
                parcel2.writeNoException();
                parcel2.writeTypedList(eventsForBundle);
                return true;
            }
            default:
                return false;
        }
    }
}
