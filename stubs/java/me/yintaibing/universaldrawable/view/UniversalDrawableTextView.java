// Stand-in for universaldrawable's UniversalDrawableTextView (me.yintaibing, not served here): a TextView whose
// background is drawn from its ud_* layout attributes (see UniversalDrawableAttrs), or set later
// through UniversalDrawableFactory.
package me.yintaibing.universaldrawable.view;

import android.content.Context;
import android.util.AttributeSet;

public class UniversalDrawableTextView extends androidx.appcompat.widget.AppCompatTextView {
    public UniversalDrawableTextView(Context context) {
        this(context, null);
    }

    public UniversalDrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public UniversalDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UniversalDrawableAttrs.apply(this, attrs);
    }
}
