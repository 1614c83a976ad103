// Stand-in for the Google Mobile Ads SDK (renamed f2.s_2): the global request configuration
// (child-directed tag, maximum content rating, test devices).
package f2;

import java.util.ArrayList;
import java.util.List;

public class s_2 {
    private final int childDirected;
    private final String maxRating;
    private final List testDevices;

    private s_2(int childDirected, String maxRating, List testDevices) {
        this.childDirected = childDirected;
        this.maxRating = maxRating;
        this.testDevices = testDevices;
    }

    public s_2() {
        this(-1, "", new ArrayList());
    }

    /** A builder holding this configuration's values. */
    public a_2 f() {
        a_2 builder = new a_2();
        builder.childDirected = childDirected;
        builder.maxRating = maxRating;
        builder.testDevices = testDevices;
        return builder;
    }

    public static class a_2 {
        private int childDirected;
        private String maxRating;
        private List testDevices;

        public a_2 c(int childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public a_2 b(String maxRating) {
            this.maxRating = maxRating;
            return this;
        }

        public a_2 e(List testDevices) {
            this.testDevices = new ArrayList(testDevices);
            return this;
        }

        public s_2 a() {
            return new s_2(childDirected, maxRating, testDevices);
        }
    }
}
