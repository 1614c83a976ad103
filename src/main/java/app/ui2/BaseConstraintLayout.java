package app.ui2;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.v0_2;

public abstract class BaseConstraintLayout extends ConstraintLayout implements v0_2 {

    public static boolean enabled;

    /**
     * Passes the subclass's context and null attributes to the ConstraintLayout constructor.
     */
    protected BaseConstraintLayout(Context context) { super(context, null);
    }
}
