package com.talreren.base.widget.picker_view.model;

/**
 * Items that show another text on a wheel than their toString.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
