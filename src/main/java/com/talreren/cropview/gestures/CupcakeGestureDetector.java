/*
 * Turns single-pointer touch events into drag and fling callbacks on an OnGestureListener.
 * onTouchEvent keeps the last touch position, a dragging flag and a VelocityTracker between
 * events: ACTION_DOWN resets them, ACTION_MOVE reports deltas once movement passes the touch slop,
 * and ACTION_UP may report a fling. Positions are read only through getActiveX and getActiveY, so
 * a subclass can override them to follow another pointer.
 */
package com.talreren.cropview.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class CupcakeGestureDetector implements GestureDetector {

    public OnGestureListener mListener;
    public float mLastTouchX;
    public float mLastTouchY;
    /**
     * Distance in pixels a pointer must travel from the down position before dragging starts,
     * scaled for the device by ViewConfiguration.
     */
    public final float mTouchSlop;
    /**
     * Fling threshold in pixels per second, compared with the larger velocity component on
     * ACTION_UP.
     */
    public final float mMinimumVelocity;
    public boolean mIsDragging;
    public VelocityTracker mVelocityTracker;

    public CupcakeGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void setListener(OnGestureListener listener) {
        mListener = listener;
    }

    public float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    public float getActiveY(MotionEvent ev) {
        return ev.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A fresh tracker for each gesture; CANCEL and UP recycle it and set the field
                // back to null.
                mVelocityTracker = VelocityTracker.obtain();
                if (null != mVelocityTracker) {
                    mVelocityTracker.addMovement(ev);
                }
                mLastTouchX = getActiveX(ev);
                mLastTouchY = getActiveY(ev);
                mIsDragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - mLastTouchX, dy = y - mLastTouchY;
                if (!mIsDragging) {
                    // Measured from the down position, because the last position only advances
                    // once dragging starts; e.g. slop 8 and a move of (6, 6) gives about 8.49, so
                    // dragging begins and the whole (6, 6) goes to onDrag.
                    mIsDragging = Math.sqrt((dx * dx) + (dy * dy)) >= mTouchSlop;
                }
                if (mIsDragging) {
                    mListener.onDrag(dx, dy);
                    mLastTouchX = x;
                    mLastTouchY = y;
                    if (null != mVelocityTracker) {
                        mVelocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Cancel drops the tracker without a fling; mIsDragging stays as it is until the
                // next down resets it.
                if (null != mVelocityTracker) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (mIsDragging) {
                    if (null != mVelocityTracker) {
                        mLastTouchX = getActiveX(ev);
                        mLastTouchY = getActiveY(ev);
                        mVelocityTracker.addMovement(ev);
                        // 1000 makes the velocities pixels per second.
                        mVelocityTracker.computeCurrentVelocity(1000);
                        final float vX = mVelocityTracker.getXVelocity(), vY = mVelocityTracker
                                .getYVelocity();
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= mMinimumVelocity) {
                            // The lift position is passed with both velocities negated.
                            mListener.onFling(mLastTouchX, mLastTouchY, -vX, -vY);
                        }
                    }
                }
                // Recycled whether or not a fling was reported, so the tracker does not outlive
                // the gesture.
                if (null != mVelocityTracker) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            }

        }
        // Returns true for every action, including ones not handled above.
        return true;
    }

    @Override
    public boolean isScaling() {
        return false;
    }

}
