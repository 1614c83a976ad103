package app.support;

import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * Helper factory class for priority queues.
 */
public abstract class PriorityQueueFactory {

    /**
     * A null comparator gives natural ordering, and elements must then be Comparable.
     */
    public static PriorityQueue newPriorityQueue(Comparator comparator ) {
        return new PriorityQueue(comparator);
    }

}
