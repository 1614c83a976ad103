// Stand-in for the Google Mobile Ads SDK (renamed f2.f_2): an ad request with its network extras.
package f2;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    private final Map<Class, Bundle> extras;

    private f_2(Map<Class, Bundle> extras) {
        this.extras = extras;
    }

    public Bundle getExtras(Class adapter) { return extras.get(adapter); }

    /** Request builder. */
    public static class a_2 {
        private final Map<Class, Bundle> extras = new HashMap<Class, Bundle>();

        public a_2() {}

        /** Adds extras for one ad network adapter. */
        public a_2 b(Class adapter, Bundle bundle) {
            extras.put(adapter, bundle);
            return this;
        }

        /** Builds the request. */
        public f_2 c() {
            return new f_2(new HashMap<Class, Bundle>(extras));
        }
    }
}
