/*
 * Singleton Comparator ordering boxed Longs ascending through Long.compare; a null argument throws
 * NullPointerException on unboxing.
 */
package app.support;

import java.util.Comparator;

public final class LongComparator implements Comparator<Long> {

    public static final LongComparator instance = new LongComparator();

    private LongComparator() {
    }

    @Override
    public final int compare(Long first, Long second) {
        return Long.compare(first, second);
    }
}
