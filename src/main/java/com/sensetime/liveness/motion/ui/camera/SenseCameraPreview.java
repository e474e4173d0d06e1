package com.sensetime.liveness.motion.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Area of the liveness screen where the camera preview shows. No camera engine runs in this
 * build, so it stays an empty frame.
 */
public class SenseCameraPreview extends FrameLayout {

    public SenseCameraPreview(Context context) {
        super(context);
    }

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SenseCameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
