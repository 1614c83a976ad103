/*
 * Rebuilds a LongPair from a SafeParcel by reading field 1 into the first long and field 2 into
 * the second. Fields may arrive in any order; any other id is skipped, and a missing field leaves
 * its value at 0.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LongPairCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    long first = 0;
    long second = 0;
    // The loop stops at the end offset from validateObjectHeader, and ensureAtEnd then checks that
    // reading ended exactly there.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 1) {
        first = SafeParcelReader.readLong(parcel, header);
      } else if (fieldId != 2) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        second = SafeParcelReader.readLong(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new LongPair(first, second);
  }

  @Override
  public final Object[] newArray(int size) {
    return new LongPair[size];
  }
}
