/*
 * A plain View with the three standard constructors, each handing its arguments straight to View;
 * it adds no drawing, measuring or state of its own.
 */
package com.sensetime.liveness.motion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Step marker of the motion-step rows on the liveness screen.
 */
public class WaterRippleView extends View {

    public WaterRippleView(Context context) {
        super(context);
    }

    /**
     * Layout inflation from XML calls this two-argument constructor.
     */
    public WaterRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
