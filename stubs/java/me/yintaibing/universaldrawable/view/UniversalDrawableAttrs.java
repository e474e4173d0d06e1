// Part of the stand-in for universaldrawable's views (me.yintaibing, not served here): reads the
// ud_* attributes (src/main/res/values/stubs_universaldrawable_attrs.xml) of a layout and, when
// any is given, sets the drawable they describe as the view's background.
package me.yintaibing.universaldrawable.view;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import me.yintaibing.universaldrawable.R;
import me.yintaibing.universaldrawable.UniversalDrawableFactory;

final class UniversalDrawableAttrs {
    private UniversalDrawableAttrs() {
    }

    static void apply(View view, AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.UniversalDrawable);
        try {
            if (a.getIndexCount() == 0) return;
            UniversalDrawableFactory f = UniversalDrawableFactory.c()
                    .h(a.getInt(R.styleable.UniversalDrawable_ud_shape, UniversalDrawableFactory.SHAPE_RECTANGLE))
                    .q(a.getInt(R.styleable.UniversalDrawable_ud_fill, UniversalDrawableFactory.FILL_SOLID))
                    .o(a.getColor(R.styleable.UniversalDrawable_ud_solidColor, 0))
                    .i(a.getColor(R.styleable.UniversalDrawable_ud_startColor, 0), a.getColor(R.styleable.UniversalDrawable_ud_endColor, 0))
                    .l(a.getInt(R.styleable.UniversalDrawable_ud_orientation, 0))
                    .s(a.getDimensionPixelSize(R.styleable.UniversalDrawable_ud_strokeWidth, 0), a.getColor(R.styleable.UniversalDrawable_ud_strokeColor, 0));
            int r = a.getDimensionPixelSize(R.styleable.UniversalDrawable_ud_radius, 0);
            f.d(r);
            if (a.hasValue(R.styleable.UniversalDrawable_ud_radiusTopLeft) || a.hasValue(R.styleable.UniversalDrawable_ud_radiusTopRight)
                    || a.hasValue(R.styleable.UniversalDrawable_ud_radiusBottomRight) || a.hasValue(R.styleable.UniversalDrawable_ud_radiusBottomLeft)) {
                f.n(a.getDimensionPixelSize(R.styleable.UniversalDrawable_ud_radiusTopLeft, r),
                        a.getDimensionPixelSize(R.styleable.UniversalDrawable_ud_radiusTopRight, r),
                        a.getDimensionPixelSize(R.styleable.UniversalDrawable_ud_radiusBottomRight, r),
                        a.getDimensionPixelSize(R.styleable.UniversalDrawable_ud_radiusBottomLeft, r));
            }
            f.g(view);
        } finally {
            a.recycle();
        }
    }
}
