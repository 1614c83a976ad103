// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (served only as an AAR): a plain layout
// that measures its children and places them at its top-left corner, with no constraints.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {

    /**
     * Only the inflation constructor exists here, while androidx's ConstraintLayout also has a
     * Context-only one, so new ConstraintLayout(context) does not compile against this stub.
     */
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
