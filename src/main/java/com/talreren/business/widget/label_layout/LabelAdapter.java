package com.talreren.business.widget.label_layout;

import android.view.LayoutInflater;
import android.view.View;

import java.util.HashSet;
import java.util.List;

public abstract class LabelAdapter<T> {
    public List<T> dataList;
    public int maxShowCount;
    public boolean showAll = true;

    public LabelAdapter(){}

    /**
     * These positions are checked and added to the layout's selection on every rebuild; the layout
     * only reads this set.
     */
    public HashSet<Integer> selectedPositions = new HashSet<>();

    /** Ids of the items the user has checked so far; the caller fills and clears it. */
    public HashSet<Integer> preCheckedList = new HashSet<>();

    public int getItemCount(){
        // When showAll is false, the count is capped at maxShowCount, for example 10 items with a
        // cap of 4 give 4. maxShowCount defaults to 0, and a null list gives 0.
        return showAll ? (dataList != null ? dataList.size() : 0) : (dataList != null ? (dataList.size() > maxShowCount ? maxShowCount : dataList.size()) : 0);
    }

    /**
     * Inflates {@link #getItemLayoutRes()} and binds it through {@link #onBindItem}; adapters that
     * build their views themselves override this.
     */
    public View getView(LabelLayout parent, int position, T data) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(), parent, false);
        onBindItem(new LabelHolder(view), data, position);
        return view;
    }

    /** The item layout that the default {@link #getView} inflates. */
    public int getItemLayoutRes() {
        return 0;
    }

    /** Binds one item inflated by the default {@link #getView}. */
    public void onBindItem(LabelHolder holder, T item, int position) {
    }

    public boolean isPreChecked(int position, T data) {
        return false;
    }

    public OnDataChangedListener dataChangedListener;
    public interface OnDataChangedListener {
        void onDataChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public T getItem(int position){
        return dataList.get(position);
    }

    public HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public void notifyDataChanged() {
        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged();
        }
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    /**
     * Only one listener is kept; LabelLayout.setAdapter registers itself here and replaces any
     * earlier listener.
     */
    public void setDataChangedListener(OnDataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    public LabelAdapter(final List<T> data) {
        this.dataList = data;
    }

}
