// Stand-in for the Google Mobile Ads SDK (renamed f2.f_2): an ad request. No ad is ever served,
// so the network extras it is given are not kept.
package f2;

import android.os.Bundle;

public class f_2 {
    private f_2() {
    }

    /** Request builder. */
    public static class a_2 {
        public a_2() {}

        /** Extras for one ad network adapter. */
        public a_2 b(Class adapter, Bundle bundle) {
            return this;
        }

        /** Builds the request. */
        public f_2 c() {
            return new f_2();
        }
    }
}
