// Stand-in for the Google Mobile Ads SDK's internal pb0: the result of a successful load; type only.
package com.google.android.gms.internal.ads;

public class pb0 {
}
