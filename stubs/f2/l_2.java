// Stand-in for the Google Mobile Ads SDK (renamed f2.l_2): the error an ad load reports.
package f2;

public class l_2 extends a_2 {
    /** Code of a load that could not reach the ad network. */
    public static final int NETWORK_ERROR = 2;

    public l_2(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The only load result of this stand-in: no ad network is reachable. */
    public static l_2 noNetwork() {
        return new l_2(NETWORK_ERROR, "No network: this build has no ad service", "stand-in");
    }
}
