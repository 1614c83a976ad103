// Stand-in for the Google Mobile Ads SDK (renamed f2.c_2): banner ad listener, all no-ops to override.
package f2;

public abstract class c_2 {
    /** Clicked. */
    public void A() {}
    /** Closed. */
    public void m() {}
    /** Failed to load. */
    public void n(l_2 error) {}
    /** Impression. */
    public void r() {}
    /** Loaded. */
    public void s() {}
    /** Opened. */
    public void y() {}
}
