package com.talreren.common.widget.no_3d_wheelview;

/**
 * Told when a user's scroll of a {@link WheelView} starts and when it has settled on an item.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
