/*
 * Base adapter whose count and item lookup read a public list that callers fill directly;
 * subclasses still supply getView.
 */
package com.talreren.base.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 适配器基类
 *
 */
public abstract class AbstractAdapter<T> extends BaseAdapter {

    public ArrayList<T> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position gets id 0.
        return 0;
    }
}
