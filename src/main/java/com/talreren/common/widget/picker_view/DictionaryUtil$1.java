package com.talreren.common.widget.picker_view;

import com.talreren.base.widget.picker_view.OptionsPickerView;

public class DictionaryUtil$1
        implements OptionsPickerView.OnItemSelectListener<DictionaryBean>
{
    public DictionaryUtil.OnSingleSelectItemsCallback callback;

    @Override
    public void onItemSelect(DictionaryBean paramDictionaryBean1, DictionaryBean paramDictionaryBean2, DictionaryBean paramDictionaryBean3)
    {
        // Only the first selected bean is passed on, and the second and third are ignored.
        // callback must be set before any selection.
        this.callback.onSelect(paramDictionaryBean1);
    }
}
