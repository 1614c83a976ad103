// Stand-in for the Google Mobile Ads SDK (renamed q2.b_2): interstitial load callback, no-ops to override.
package q2;

import f2.l_2;

public abstract class b_2 {
    /** Loaded: the ad is a q2.a_2. */
    public void b(Object ad) {}
    /** Failed to load. */
    public void a(l_2 error) {}
}
