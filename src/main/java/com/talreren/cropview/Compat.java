package com.talreren.cropview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Small helpers over MotionEvent and View used by the gesture detectors and CropView.
 */
public class Compat {

    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
