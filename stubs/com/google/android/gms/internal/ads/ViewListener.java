// Stand-in for the Google Mobile Ads SDK's internal listener type (its name is not in the callers) that
// wc1 registers together with an executor.
package com.google.android.gms.internal.ads;

public interface ViewListener {
}
