package com.talreren.common.widget.no_3d_wheelview;

/**
 * Told when a {@link WheelView}'s current item changes.
 */
public interface OnWheelChangedListener {
    /**
     * @param wheel    the wheel whose item changed
     * @param oldValue the index selected before
     * @param newValue the index selected now
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
