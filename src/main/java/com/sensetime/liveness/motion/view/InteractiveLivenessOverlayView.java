package com.sensetime.liveness.motion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Layer over the camera preview of the liveness screen. Nothing is drawn while no detection runs.
 */
public class InteractiveLivenessOverlayView extends View {

    public InteractiveLivenessOverlayView(Context context) {
        super(context);
    }

    public InteractiveLivenessOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InteractiveLivenessOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
