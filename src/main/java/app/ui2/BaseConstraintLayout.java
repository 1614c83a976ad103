package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.v0_2;

public abstract class BaseConstraintLayout extends ConstraintLayout implements v0_2 {

    public static boolean enabled;

    /**
     * Passes a null context and null attributes to the ConstraintLayout constructor.
     */
    protected BaseConstraintLayout() { super(null, null);
    }
}
