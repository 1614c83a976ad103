/*
 * Rebuilds an AuthTokenParcel from a safe parcel: the object header gives the position where its
 * fields end, then tagged fields are read in whatever order they appear until that position, and
 * all six values go to the constructor.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/** Reads the fields 1 to 6 that {@link AuthTokenParcel#writeToParcel} writes; other ids are skipped. */
public final class AuthTokenParcelCreator implements Parcelable.Creator<AuthTokenParcel> {
  @Override
  public final AuthTokenParcel createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    List providers = null;
    ProviderInfo provider = null;
    String token = null;
    com.google.firebase.auth.s0_2 profile = null;
    UserData userData = null;
    List factors = null;
    // Fields are matched by id, not by position; a field that never appears stays null, and one
    // that appears twice keeps the last value read.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          providers = SafeParcelReader.createTypedList(parcel, header, ProviderInfo.CREATOR);
          break;
        case 2:
          provider = SafeParcelReader.createParcelable(parcel, header, ProviderInfo.CREATOR);
          break;
        case 3:
          token = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          profile = SafeParcelReader.createParcelable(parcel, header, com.google.firebase.auth.s0_2.CREATOR);
          break;
        case 5:
          userData = SafeParcelReader.createParcelable(parcel, header, UserData.CREATOR);
          break;
        case 6:
          // Field 6 is read with the same ProviderInfo creator as field 1, so both lists hold
          // ProviderInfo items.
          factors = SafeParcelReader.createTypedList(parcel, header, ProviderInfo.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Checks that reading stopped exactly at the end taken from the header; if not,
    // SafeParcelReader throws instead of returning a half-read object.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new AuthTokenParcel(providers, provider, token, profile, userData, factors);
  }

  @Override
  public final AuthTokenParcel[] newArray(int size) {
    return new AuthTokenParcel[size];
  }
}
