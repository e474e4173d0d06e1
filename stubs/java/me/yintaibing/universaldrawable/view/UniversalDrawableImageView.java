// Stand-in for universaldrawable's UniversalDrawableImageView (me.yintaibing, not served here): a ImageView whose
// background is drawn from its ud_* layout attributes (see UniversalDrawableAttrs), or set later
// through UniversalDrawableFactory.
package me.yintaibing.universaldrawable.view;

import android.content.Context;
import android.util.AttributeSet;

public class UniversalDrawableImageView extends androidx.appcompat.widget.AppCompatImageView {
    public UniversalDrawableImageView(Context context) {
        this(context, null);
    }

    public UniversalDrawableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalDrawableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UniversalDrawableAttrs.apply(this, attrs);
    }
}
