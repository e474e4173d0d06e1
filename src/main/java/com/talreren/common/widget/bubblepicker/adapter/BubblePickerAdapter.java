package com.talreren.common.widget.bubblepicker.adapter;

import com.talreren.common.widget.bubblepicker.model.PickerItem;

/**
 * Hands the items a {@link com.talreren.common.widget.bubblepicker.rendering.BubblePicker} shows.
 */
public interface BubblePickerAdapter {

    int getItemCount();

    PickerItem getItem(int position);
}
