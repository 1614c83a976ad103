/*
 * Wraps a list of ProviderInfo and parcels it as a typed list; CREATOR rebuilds it with
 * ProviderInfo.CREATOR, item by item, in the order writeTypedList wrote it.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A user's data: the factors (providers) the user can sign in with. */
public final class UserData implements Parcelable {

  public static final Parcelable.Creator<UserData> CREATOR = new Parcelable.Creator<UserData>() {
    @Override
    public UserData createFromParcel(Parcel parcel) {
      // A null list written by writeTypedList comes back as null from createTypedArrayList, not as
      // an empty list.
      return new UserData(parcel.createTypedArrayList(ProviderInfo.CREATOR));
    }

    @Override
    public UserData[] newArray(int size) {
      return new UserData[size];
    }
  };

  private final List<ProviderInfo> factors;

  public UserData(List<ProviderInfo> factors) {
    this.factors = factors;
  }

  /**
   * Returns the held list itself, so a caller's change to it shows in this object.
   */
  public final List<ProviderInfo> getFactors() {
    return this.factors;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeTypedList(this.factors);
  }
}
