package com.talreren.base.widget.picker_view;

/**
 * 多级选项选择器；代码里只用到它的选中回调。
 */
public class OptionsPickerView {

    /**
     * The items picked on the first, second and third wheel.
     */
    public interface OnItemSelectListener<T> {
        void onItemSelect(T option1, T option2, T option3);
    }
}
