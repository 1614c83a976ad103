// Stand-in for an androidx.core.view interface that BaseConstraintLayout declares; no members are used.
package androidx.core.view;

public interface v0_2 {
}
