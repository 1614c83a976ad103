// Stand-in for the renamed androidx.core.view interface v0 (v0_2) that BaseConstraintLayout declares; no members are used.
package androidx.core.view;

public interface v0_2 {
}
