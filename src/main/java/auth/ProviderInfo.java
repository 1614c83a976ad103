/*
 * Parcels one provider id as a plain string rather than a safe parcel: writeToParcel writes the
 * string and CREATOR reads it back, so the two must stay in step.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

/** A sign-in provider, named by its id; the element type of the provider and factor lists. */
public final class ProviderInfo implements Parcelable {

  public static final Parcelable.Creator<ProviderInfo> CREATOR = new Parcelable.Creator<ProviderInfo>() {
    @Override
    public ProviderInfo createFromParcel(Parcel parcel) {
      // A null id written with writeString reads back as null.
      return new ProviderInfo(parcel.readString());
    }

    @Override
    public ProviderInfo[] newArray(int size) {
      return new ProviderInfo[size];
    }
  };

  private final String providerId;

  public ProviderInfo(String providerId) {
    this.providerId = providerId;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.providerId);
  }
}
