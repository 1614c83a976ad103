// Stand-in for the Google Mobile Ads SDK (renamed f2.k_2): full-screen ad callbacks, all no-ops to override.
package f2;

public abstract class k_2 {
    /** Clicked. */
    public void a() {}
    /** Dismissed. */
    public void b() {}
    /** Failed to show. */
    public void c(a_2 error) {}
    /** Impression. */
    public void d() {}
    /** Showed. */
    public void e() {}
}
