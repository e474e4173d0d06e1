/*
 * Extends the single-pointer detector to follow one chosen pointer in multi-touch events. Before
 * delegating each event to the parent's onTouchEvent, it updates the active pointer id and hands
 * over to another pointer when the active one lifts. It then caches that pointer's index, so the
 * overridden getActiveX and getActiveY read coordinates from it.
 */
package com.talreren.cropview.gestures;

import android.content.Context;
import android.view.MotionEvent;

import com.talreren.cropview.Compat;

public class EclairGestureDetector extends CupcakeGestureDetector {

    /**
     * Pointer id, stable for the gesture; reset to INVALID_POINTER_ID on UP and CANCEL.
     */
    public int mActivePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Index of the active pointer in the current event, recomputed on every event because indexes
     * shift as pointers come and go.
     */
    public int mActivePointerIndex = 0;

    public EclairGestureDetector(Context context) {
        super(context);
    }

    @Override
    public float getActiveX(MotionEvent ev) {
        // If reading at the cached index throws, for example when findPointerIndex gave -1, the
        // first pointer's position is used.
        try {
            return ev.getX(mActivePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    public float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(mActivePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = Compat.getPointerIndex(ev.getAction());
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == mActivePointerId) {
                    // The active pointer went up; hand tracking over to the other pointer
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mActivePointerId = ev.getPointerId(newPointerIndex);
                    // Moving the last position to the new pointer keeps the next move's delta from
                    // jumping by the distance between the two fingers.
                    mLastTouchX = ev.getX(newPointerIndex);
                    mLastTouchY = ev.getY(newPointerIndex);
                }
                break;
        }

        mActivePointerIndex = ev.findPointerIndex(
                mActivePointerId != MotionEvent.INVALID_POINTER_ID ? mActivePointerId : 0);
        return super.onTouchEvent(ev);
    }

}
