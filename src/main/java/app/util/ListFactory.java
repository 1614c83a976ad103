/*
 * Each call returns a new empty ArrayList, so no two callers share a list of tiles.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A new list for the result-animation tiles of a game screen; empty means no tiles.
 */
public class ListFactory {
    public static <T> List<T> create() {
        return new ArrayList<T>();
    }
}
