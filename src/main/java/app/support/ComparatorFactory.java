package app.support;

import java.util.Comparator;
import java.util.function.Function;

public abstract class ComparatorFactory {

    /**
     * Comparator that compares the keys taken by keyExtractor with keyComparator.
     */
    public static <T, U> Comparator<T> comparing( Function<? super T, ? extends U> keyExtractor,  Comparator<? super U> keyComparator) {
        // Keys are ordered by keyComparator, not natural order; a null extractor or comparator
        // throws NullPointerException.
        return Comparator.comparing(keyExtractor,keyComparator);
    }

}
