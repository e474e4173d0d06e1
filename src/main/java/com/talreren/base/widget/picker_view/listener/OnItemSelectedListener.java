package com.talreren.base.widget.picker_view.listener;

/**
 * Called with the index a WheelView settled on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
