// Stand-in for the Google Play services object wrapper IObjectWrapper, passed through oo0; type only.
package com.google.android.gms.dynamic;

/**
 * Unlike the library's interface, this one does not extend IInterface.
 */
public interface IObjectWrapper {
}
