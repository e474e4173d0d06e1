package com.talreren.common.widget.marquee;

import android.view.View;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a {@link MarqueeLayout}: one view of {@link #getItemLayout()} per item, filled by
 * {@link #bindMarqueeItem(View, int, Object)}.
 */
public abstract class MarqueeLayoutAdapter<T> {

    private final List<T> data;

    public MarqueeLayoutAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    @LayoutRes
    public abstract int getItemLayout();

    public abstract void bindMarqueeItem(View itemView, int position, T itemData);

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }
}
