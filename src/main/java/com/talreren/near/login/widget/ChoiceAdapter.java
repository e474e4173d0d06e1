/*
 * Supplies each wheel row's text from a list of dictionary entries, showing each entry's value in
 * the item layout's text view. getItemCount treats a null list as empty.
 */
package com.talreren.near.login.widget;

import android.content.Context;

import com.talreren.common.widget.no_3d_wheelview.adapters.AbstractWheelTextAdapter;
import com.talreren.common.widget.picker_view.DictionaryBean;
import com.talreren.lib.image.loader.utils.LogUtil;
import com.talreren.near.login.R;

import java.util.List;

public class ChoiceAdapter extends AbstractWheelTextAdapter {

    public List<DictionaryBean> dictionaryList;

    public ChoiceAdapter(Context context,
                         List<DictionaryBean> dictionaryList) {
        super(context, R.layout.layout_choice_item, R.id.tv_choice_item);
        this.dictionaryList = dictionaryList;
    }

    @Override
    public CharSequence getItemText(int i) {
        LogUtil.log("ChoiceAdapter:dictionaryList.size:" + dictionaryList.size() + "---index:" + i);
        // Unlike getItemCount, this has no null check, so it relies on the wheel asking only for
        // indices below the count.
        return dictionaryList.get(i).value;
    }

    /**
     * City wheels list long province and city names: a smaller text keeps each on one line.
     */
    public void setCityStyle(boolean cityStyle) {
        // Passing false leaves the current text size as it is; no size is restored.
        if (cityStyle) {
            setTextSize(16);
        }
    }

    @Override
    public int getItemCount() {
        return dictionaryList == null ? 0 : dictionaryList.size();
    }
}
