/*
 * Base RecyclerView adapter that holds the list the swipe views push into it and reports that
 * list's size as the item count; subclasses create and bind the view holders.
 */
package com.talreren.common.widget.recycler_view;

import androidx.recyclerview.widget.RecyclerView;

import com.talreren.common.widget.recycler_view.base.ISwipeAdapter;

import java.util.List;

public abstract class SwipeRecyclerViewAdapter<E, T extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<T> implements ISwipeAdapter<E> {
    public List<E> items;

    @Override
    public void setItems(List<E> items) {
        // Keeps the given list object itself and redraws every row, since no finer-grained change
        // is computed.
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

}
