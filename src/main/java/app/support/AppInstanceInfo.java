/*
 * Carries one app instance id string across a Parcel. writeToParcel writes the id and CREATOR
 * reads it back with readString, so both must keep the same order if fields are added.
 */
package app.support;

import android.os.Parcel;
import android.os.Parcelable;

/** The app instance id that {@link MeasurementService#getAppInstanceInfo} answers with. */
public final class AppInstanceInfo implements Parcelable {

    public static final Parcelable.Creator<AppInstanceInfo> CREATOR = new Parcelable.Creator<AppInstanceInfo>() {
        @Override
        public AppInstanceInfo createFromParcel(Parcel parcel) {
            return new AppInstanceInfo(parcel.readString());
        }

        @Override
        public AppInstanceInfo[] newArray(int size) {
            return new AppInstanceInfo[size];
        }
    };

    public final String instanceId;

    public AppInstanceInfo(String instanceId) {
        this.instanceId = instanceId;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(instanceId);
    }
}
