package com.talreren.common.widget.bubblepicker;

import com.talreren.common.widget.bubblepicker.model.PickerItem;

/**
 * Told when the user taps a bubble of a {@link com.talreren.common.widget.bubblepicker.rendering.BubblePicker}
 * into or out of the selected state.
 */
public interface BubblePickerListener {

    void onBubbleSelected(PickerItem item);

    void onBubbleDeselected(PickerItem item);
}
