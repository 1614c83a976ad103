package app.support;

import checks.Preconditions;

/** Utility functions related to strings (map from string to string). */
public abstract class StringMapUtils {

    /**
     * Returns the entry of mappingTo at the first index where mappingFrom equals input, or null if there is none.
     * @param input This source string to find mapping for.
     * @param mappingFrom Switching mapping from.
     * @param mappingTo Switching mapping to.
     */
    public static String findMappedValue(String input, String[] mappingFrom, String[] mappingTo){
        Preconditions.checkNotNull(mappingFrom);
        Preconditions.checkNotNull(mappingTo);

        // Only indices below the shorter length are compared; with mappingFrom {"a","b"} and
        // mappingTo {"x"}, input "b" yields null.
        int length =  mappingFrom.length;
        int length2 = mappingTo.length;
        int min = Math.min(length, length2);
        for (int i = 0; i < min; i++) {
            String candidate = mappingFrom[i];
            // A null input matches a null entry, and the first matching index wins.
            if (input ==null&& candidate ==null || input !=null&&input.equals(candidate)) {
                return mappingTo[i];
            }
        }
        return null;
    }

}
