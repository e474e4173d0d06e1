package com.talreren.base.widget.picker_view.adapter;

import java.util.List;

/**
 * WheelAdapter over a list; a null list has no items.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    public List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < getItemsCount() ? items.get(index) : null;
    }
}
