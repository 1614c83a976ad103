/*
 * Holds one public static int resource identifier; it is not final, so it can be reassigned.
 */
package app.res;

public abstract class ResourceIds {

    public static int resourceId =  2130903855;
}
