/*
 * Round-trips the auth parcel types through android.os.Parcel. A value is written and rewound;
 * read-back values are written again, and the two byte arrays are compared, so any field lost on
 * reading shows up as a difference. A hand-built SafeParcel header checks that LongPair reads
 * fields by id, in any order, and skips ids it does not know.
 */
package auth;

import static org.junit.Assert.assertArrayEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthParcelTest {

    private static Parcel written(Parcelable value) {
        // Rewinding to 0 after writing lets a CREATOR read from the start of the data.
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    private static byte[] bytes(Parcelable value) {
        return written(value).marshall();
    }

    @Test
    public void authTokenParcelIsReadBackFieldByField() {
        // The same factor list is passed both directly and inside UserData, so both paths carry it
        // through the parcel.
        List<ProviderInfo> factors = List.of(new ProviderInfo("phone"), new ProviderInfo("totp"));
        AuthTokenParcel token = new AuthTokenParcel(factors, new ProviderInfo("password"), "token-1",
                new com.google.firebase.auth.s0_2(), new UserData(factors), List.of(new ProviderInfo("email")));
        // Writing the parcel that was read gives the same bytes, so every field came back.
        assertArrayEquals(bytes(token), bytes(AuthTokenParcel.CREATOR.createFromParcel(written(token))));
    }

    @Test
    public void longPairSkipsUnknownFields() {
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader leaves room for the object's length, which finishObjectHeader fills in
        // once all fields are written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Id 7 is one LongPair does not read; it comes first so the reader must skip over it to
        // reach the longs.
        SafeParcelWriter.writeString(parcel, 7, "unknown", false);
        // Ids 2 and 1 are written out of order, so the result is (5, 6) only if each value goes by
        // its id rather than by its position.
        SafeParcelWriter.writeLong(parcel, 2, 6L);
        SafeParcelWriter.writeLong(parcel, 1, 5L);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        assertArrayEquals(bytes(new LongPair(5L, 6L)), bytes((LongPair) LongPair.CREATOR.createFromParcel(parcel)));
    }
}
