/*
 * Turns AppBarLayout offsets into three states and calls onStateChanged only on a change: offset 0
 * is EXPANDED, an absolute offset of at least the total scroll range is COLLAPSED, anything
 * between is IDLE.
 */
package com.talreren.base.widget.recyclerview.xrecylerview;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Starting from IDLE with a scroll range of 300, an offset of -150 fires nothing and -300
        // fires COLLAPSED once.
        if (i == 0) {
            if (state != State.EXPANDED) {
                // Runs before state is updated, so the callback still sees the previous value in
                // the field.
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
