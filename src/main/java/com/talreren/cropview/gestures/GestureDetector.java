/*
 * Contract for touch detectors that report drag, fling and scale callbacks to one listener.
 */
package com.talreren.cropview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    public boolean onTouchEvent(MotionEvent ev);

    public boolean isScaling();

    public void setListener(OnGestureListener listener);

}
