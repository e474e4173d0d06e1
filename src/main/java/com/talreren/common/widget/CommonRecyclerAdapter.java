/*
 * Base RecyclerView adapter that places headerCount header rows ahead of the items in dataList and
 * shifts adapter positions by that count. Header rows use view type 99 and the single headerView,
 * and span the full width in grid and staggered-grid layouts. Subclasses only create and bind item
 * holders, and binding also sets an item click handler when onItemClickListener is set.
 */
package com.talreren.common.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talreren.base.util.CollectionUtils;

import java.util.ArrayList;

/**
 * Function: 通用列表适配器
 */

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Subclass item view types must not be 99 while headers exist, since onCreateViewHolder would
     * then return a header holder for them.
     */
    private static final int HEADER_VIEW_TYPE = 99;
    public ArrayList<T> dataList = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    public int headerCount = 0;
    public View headerView;

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position, T item);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType);

    /**
     * Subtracts headerCount only when headerView is set: with one header, layout position 3 maps
     * to dataList index 2.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (headerView != null) {
            position -= headerCount;
        }
        return position;
    }

    public boolean isHeaderPosition(int position) {
        return headerCount != 0 && position < headerCount;
    }

    @Override
    public int getItemCount() {
        // With one header and three items this returns 4.
        return headerCount + CollectionUtils.sizeOf(dataList);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerCount != 0 && position < headerCount) {
            return HEADER_VIEW_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The span lookup is installed only if a GridLayoutManager is already set when the
            // adapter attaches; header rows take every span and items take one.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == HEADER_VIEW_TYPE) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            return;
        }
        // The data index comes from the holder's layout position, not the position argument, and
        // the item is then read from dataList.
        final int dataPosition = getDataPosition(holder);
        final T item = dataList.get(dataPosition);

        bindItem(holder, dataPosition, item);

        // The click handler captures the index and the item as they were when bound, and a later
        // bind replaces it.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(dataPosition, item);
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every header holder wraps the same headerView instance.
        if (headerCount != 0 && viewType == HEADER_VIEW_TYPE) {
            return new HeaderHolder(headerView);
        }
        return createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so header rows are made full span here as they
        // attach.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && isHeaderPosition(holder.getLayoutPosition())) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

}
