/*
 * Scroll view that lets its first child be dragged past the top or bottom edge and springs it back
 * on release. onFinishInflate picks the child, onLayout records its laid-out bounds in
 * originalRect, and dispatchTouchEvent shifts the child relative to those bounds and sets pulled;
 * animateBack returns it there. Events are still passed on to NestedScrollView, so normal
 * scrolling keeps working.
 */
package com.talreren.business.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

public class BouncingScrollView extends NestedScrollView {

    public View contentView;

    /**
     * Child bounds from the last layout pass; both the drag offset and the spring-back are
     * measured against it.
     */
    public Rect originalRect = new Rect();

    public float touchStartY;

    public boolean wasAtTop = false;
    public boolean wasAtBottom = false;

    public boolean pulled = false;


    public BouncingScrollView(Context context) {
        super(context);
    }

    public BouncingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void animateBack() {
        if (!pulled) {
            return;
        }
        // Animates from the current top to the recorded top over 200 ms, then lays the child back
        // at originalRect and clears the edge and pull flags so the next gesture starts fresh.
        TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
        anim.setDuration(200);
        contentView.startAnimation(anim);
        contentView.layout(originalRect.left, originalRect.top, originalRect.right,
                originalRect.bottom);

        wasAtTop = false;
        wasAtBottom = false;
        pulled = false;
    }

    public final boolean isAtTop() {
        // True when not scrolled, or when the child is shorter than the visible height plus scroll
        // offset, so a child that fits on screen counts as being at both edges.
        return (getScrollY() == 0) || (contentView.getHeight() < getHeight() + getScrollY());
    }

    public final boolean isAtBottom() {
        return (contentView.getHeight() <= getHeight() + getScrollY());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        boolean intercepted = false;
        // Touches at or beyond the vertical bounds release any pull and go straight to super.
        if (ev.getY() >= getHeight() || ev.getY() <= 0) {
            intercepted = true;
        }

        if (intercepted) {
            if (pulled) {
                animateBack();
            }
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Edge state is taken at touch-down; a pull is only possible toward the edge the
                // gesture started on.
                wasAtTop = isAtTop();
                wasAtBottom = isAtBottom();
                touchStartY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (wasAtTop || wasAtBottom) {
                    int moveNow = (int) (ev.getY() - touchStartY);
                    boolean isMoveDown = wasAtTop && moveNow > 0;
                    boolean moveUp = wasAtBottom && moveNow < 0;
                    // When the child fits the view both flags are set, and the child follows the
                    // finger in either direction.
                    boolean cancelMove = wasAtBottom && wasAtTop;
                    if (isMoveDown || moveUp || cancelMove) {
                        // the content follows the finger at half the distance
                        int offset = (int) (moveNow * 0.5f);

                        // A 60 px drag down from the top gives offset 30, so the child is laid out
                        // 30 px below its recorded bounds.
                        contentView.layout(originalRect.left, originalRect.top + offset, originalRect.right,
                                originalRect.bottom + offset);
                        pulled = true;
                    }

                } else {
                    // Not at an edge yet: keep moving the start point and re-checking edges, so
                    // once scrolling reaches an edge the pull is measured from there instead of
                    // from touch-down.
                    touchStartY = ev.getY();

                    wasAtTop = isAtTop();
                    wasAtBottom = isAtBottom();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling springs the child back; animateBack ignores the call if no
                // pull happened.
                animateBack();
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onFinishInflate() {
        if (getChildCount() > 0)
            contentView = getChildAt(0);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null)
            return;
        // Re-recorded after every layout, so the rest position follows size changes.
        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(),
                contentView.getBottom());
    }


}
