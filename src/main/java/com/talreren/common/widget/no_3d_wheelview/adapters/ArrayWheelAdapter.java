/*
 * Turns each element of the items array into wheel text for the base text adapter; items must be
 * set before getItemCount runs.
 */
package com.talreren.common.widget.no_3d_wheelview.adapters;

import com.talreren.base.widget.picker_view.model.IPickerViewData;
import com.talreren.common.application.BaseApplication;

/**
 * Array Wheel adapter.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    // Items
    public T items[];

    /**
     * Constructor
     */
    protected ArrayWheelAdapter() {
        super(BaseApplication.getContext());
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            // CharSequence items show as they are, IPickerViewData items give their picker text,
            // and anything else falls back to toString().
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            } else if (item instanceof IPickerViewData) {
                return ((IPickerViewData) item).getPickerViewText();
            }

            return item.toString();
        }
        return null;
    }
}
