// Stand-in for the Google Mobile Ads SDK (renamed q2.b_2): interstitial load callback; the ad it
// would hand to b(Object) is a q2.a_2.
package q2;

public abstract class b_2 extends f2.d_2 {
}
