// Stand-in for the Google Mobile Ads SDK's internal class ew (a native ad request's response info); type only.
package com.google.android.gms.internal.ads;

public class ew {
}
