// Stand-in for universaldrawable's UniversalDrawableLinearLayout (me.yintaibing, not served here): a LinearLayout whose
// background is drawn from its ud_* layout attributes (see UniversalDrawableAttrs), or set later
// through UniversalDrawableFactory.
package me.yintaibing.universaldrawable.view;

import android.content.Context;
import android.util.AttributeSet;

public class UniversalDrawableLinearLayout extends android.widget.LinearLayout {
    public UniversalDrawableLinearLayout(Context context) {
        this(context, null);
    }

    public UniversalDrawableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalDrawableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UniversalDrawableAttrs.apply(this, attrs);
    }
}
