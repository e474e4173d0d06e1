/*
 * Hands each touch event to a platform ScaleGestureDetector before the parent detector's drag and
 * fling handling. Each pinch step is forwarded to the shared listener as a factor around the focus
 * point, and isScaling reports whether a pinch is still in progress.
 */
package com.talreren.cropview.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Adds pinch zoom (ScaleGestureDetector) to the drag and fling of EclairGestureDetector.
 */
public class FroyoGestureDetector extends EclairGestureDetector {

    public final ScaleGestureDetector mDetector;

    public FroyoGestureDetector(Context context) {
        super(context);
        mDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // A NaN or infinite factor never reaches the listener. Returning false makes the
                // detector measure its next factor from the last accepted span.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                mListener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector report onScale for this gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        });
    }

    @Override
    public boolean isScaling() {
        return mDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The scale detector sees every event, but the parent's result decides what is returned.
        mDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
}
