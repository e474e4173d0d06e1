package com.talreren.base.widget.picker_view.adapter;

/**
 * The items of a WheelView.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
