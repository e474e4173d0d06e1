/*
 * Sets spacing around each item of a RecyclerView whose layout manager must be a
 * LinearLayoutManager. Offsets are written only for a horizontal orientation. In a vertical list
 * the rect keeps whatever RecyclerView passed in.
 */
package com.talreren.message.ui.chat.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

/**
 * 横向
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Spacing in pixels, set by the caller. It stays 0 until assigned.
     */
    public int itemSpacing;

    /**
     * 横向列表：首项左边距11dp，其余项左边距为itemSpacing，末项右边距8dp
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        // Any other manager type throws ClassCastException here, and a list without a layout
        // manager fails with a NullPointerException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.top = 0;
            outRect.bottom = 0;
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = DensityUtil.dp2px(view.getContext(), 11);
            } else {
                outRect.left = itemSpacing;
            }

            // A list with one item matches both checks, so that item gets the 11dp left and 8dp
            // right margins.
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.right = DensityUtil.dp2px(view.getContext(), 8);
            } else {
                outRect.right = 0;
            }
        }
    }
}
