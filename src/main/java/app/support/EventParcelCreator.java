/*
 * Rebuilds a d0_2 from a parcel of tagged fields. ParcelReader.readEnd gives the end position.
 * Then the field id in each header picks name (2), params (3), origin (4) or time (5) until that
 * position is reached.
 */
package app.support;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class EventParcelCreator implements Parcelable.Creator<com.google.android.gms.measurement.internal.d0_2> {
    @Override
    public final com.google.android.gms.measurement.internal.d0_2 createFromParcel(Parcel parcel) {
        int end = ParcelReader.readEnd(parcel);
        // Fields missing from the parcel keep these defaults, null or 0. A repeated id overwrites
        // the earlier value, so the last one read wins.
        String name = null;
        com.google.android.gms.measurement.internal.z_2 params = null;
        String origin = null;
        long time = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    name = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    params = ParcelReader.readParcelable(parcel, header, com.google.android.gms.measurement.internal.z_2.CREATOR);
                    break;
                case 4:
                    origin = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    time = ParcelReader.readLong(parcel, header);
                    break;
                // Any other id, including 1, is skipped by its header so the loop resumes at the
                // next field.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new com.google.android.gms.measurement.internal.d0_2(name, params, origin, time);
    }

    /**
     * Array factory required by Parcelable.Creator; every slot starts as null.
     */
    @Override
    public final com.google.android.gms.measurement.internal.d0_2[] newArray(int size) {
        return new com.google.android.gms.measurement.internal.d0_2[size];
    }
}
