/*
 * Shared static values: a fixed list of three hex strings, plus a delay and two attempt limits
 * that other code may reassign.
 */
package app.ui3;

import java.util.Arrays;
import java.util.List;

public abstract class AppConstants {

    public final static List hashes = Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB",
            "6488275A99F137668F64B8B45D4E6BAC",
            "76B6E818D2A85CA931FEEE2B28F9D79E"
    );


    public static int delayMillis = 2000;
    public static int retryLimit = 4;
    public static int maxAttempts = 3;

}
