package app.support;

import java.util.Comparator;

public final class LongComparator implements Comparator<Long> {

    public static final LongComparator instance = new LongComparator();

    private LongComparator() {
    }

    @Override
    public final int compare(Long l, Long l1) {
        // Long.compare avoids subtraction overflow; null arguments throw NullPointerException on
        // unboxing.
        return Long.compare(l, l1);
    }
}
