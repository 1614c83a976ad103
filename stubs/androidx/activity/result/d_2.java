// Stand-in for an AndroidX helper whose result no caller uses: it accepts any value, null too.
package androidx.activity.result;

public final class d_2 {

    private d_2() {
    }

    public static void a(Object value) {
    }
}
