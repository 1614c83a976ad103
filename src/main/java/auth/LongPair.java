/*
 * Holds two longs and writes them as a safe parcel whose header records the size, so a reader can
 * skip the ids it does not know.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Two longs, written as a safe parcel with ids 1 and 2 and read back by {@link LongPairCreator}. */
public final class LongPair implements Parcelable {

  public static final Parcelable.Creator CREATOR = new LongPairCreator();

  private final long first;
  private final long second;

  public LongPair(long first, long second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // beginObjectHeader returns where the header sits, and finishObjectHeader fills in the size
    // once both longs are written; the two calls must stay paired around the fields.
    int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeLong(parcel, 1, this.first);
    SafeParcelWriter.writeLong(parcel, 2, this.second);
    SafeParcelWriter.finishObjectHeader(parcel, headerStart);
  }
}
