package app.support;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class EventParcelCreator implements Parcelable.Creator<com.google.android.gms.measurement.internal.d0_2> {
    @Override
    public final com.google.android.gms.measurement.internal.d0_2 createFromParcel(Parcel parcel) {
        // Fields may come in any order; each is dispatched by the id in its header, and fields
        // absent from the parcel keep null or 0.
        int end = ParcelReader.readEnd(parcel);
        String str = null;
        com.google.android.gms.measurement.internal.z_2 parcelable = null;
        String str2 = null;
        long j = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    str = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    parcelable = (com.google.android.gms.measurement.internal.z_2) ParcelReader.readParcelable(parcel, header, com.google.android.gms.measurement.internal.z_2.CREATOR);
                    break;
                case 4:
                    str2 = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    j = ParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Unknown ids, including 1, are skipped so extra fields do not break reading.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new com.google.android.gms.measurement.internal.d0_2(str, parcelable, str2, j);
    }

    @Override
    public final com.google.android.gms.measurement.internal.d0_2[] newArray(int i) {
        return new com.google.android.gms.measurement.internal.d0_2[i];
    }
}
