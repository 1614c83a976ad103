/*
 * Holds six values (a provider list, a provider, a non-empty token, an optional profile, optional
 * user data and a factor list) and writes them to a Parcel in the SafeParcel layout. The
 * constructor checks the required values, writeToParcel writes every value under a fixed field id,
 * and the creator in CREATOR reads them back.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class AuthTokenParcel extends com.google.firebase.auth.w_2 {

  private final List providers;
  private final ProviderInfo provider;
  private final String token;
  private final com.google.firebase.auth.s0_2 profile;
  private final UserData userData;
  private final List factors;

  /**
   * The Preconditions calls throw at construction, so writeToParcel never sees a null list or
   * provider or an empty token; profile and userData are stored as given and may be null.
   */
  public AuthTokenParcel(List providers, ProviderInfo provider, String token, com.google.firebase.auth.s0_2 profile, UserData userData,
      List factors) {
    this.providers = Preconditions.checkNotNull(providers);
    this.provider = Preconditions.checkNotNull(provider);
    this.token = Preconditions.checkNotEmpty(token);
    this.profile = profile;
    this.userData = userData;
    this.factors = Preconditions.checkNotNull(factors);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Ids 1 to 6 are the wire contract, and a reader must use the same ids. beginObjectHeader
    // returns the position where finishObjectHeader writes the object's final size.
    int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeTypedList(parcel, 1, this.providers, false);
    SafeParcelWriter.writeParcelable(parcel, 2, this.provider, flags, false);
    SafeParcelWriter.writeString(parcel, 3, this.token, false);
    // With the trailing false, SafeParcelWriter writes nothing for a null value, so a null profile
    // or userData is left out of the parcel.
    SafeParcelWriter.writeParcelable(parcel, 4, this.profile, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 5, this.userData, flags, false);
    SafeParcelWriter.writeTypedList(parcel, 6, this.factors, false);
    SafeParcelWriter.finishObjectHeader(parcel, headerStart);
  }

  public static final Parcelable.Creator<AuthTokenParcel> CREATOR = new AuthTokenParcelCreator();
}
