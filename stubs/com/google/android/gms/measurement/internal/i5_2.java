// Stand-in for a measurement SDK internal: the source of app metadata (a type only).
package com.google.android.gms.measurement.internal;

public class i5_2 {
}
