// Stand-in for the Google Mobile Ads SDK (renamed y2.b_2): rewarded load callback; the ad it
// would hand to b(Object) is a y2.a_2.
package y2;

public abstract class b_2 extends f2.d_2 {
}
