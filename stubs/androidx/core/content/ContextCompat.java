// Stand-in for androidx.core's ContextCompat (AAR only): a colour resource read through the context.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        // This always calls Context.getColor, which exists from API 23 on. The library falls back
        // to the resources' getColor on older levels.
        return context.getColor(id);
    }
}
