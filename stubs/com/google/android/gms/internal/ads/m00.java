// Stand-in for the Google Mobile Ads SDK's internal m00: the value o00 provides; type only.
package com.google.android.gms.internal.ads;

public class m00 {
}
