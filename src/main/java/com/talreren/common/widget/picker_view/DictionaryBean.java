package com.talreren.common.widget.picker_view;

import com.talreren.base.widget.picker_view.model.IPickerViewData;

/**
 * One entry of a server dictionary (system/getDictionary.do): the key sent back to the server and
 * the value shown to the user; isSelected marks the entry that a list has chosen.
 */
public class DictionaryBean implements IPickerViewData {
    public String value;
    public int key;
    public boolean isSelected;

    public DictionaryBean(String value, int key) {
        this.value = value;
        this.key = key;
    }

    @Override
    public String getPickerViewText() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
