/*
 * A ListView sized to show all of its rows. onMeasure swaps the height spec for a very large
 * AT_MOST bound, and setAdapter also sets an explicit layout height from the summed row heights.
 */
package com.talreren.base.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 高度全部展开的ListView
 */
public class AtMostListView extends ListView {

    public AtMostListView(Context context) {
        super(context);
    }

    /**
     * 根据adapter的大小会更新ListView的高度
     *
     * @param adapter adapter
     */
    public final void updateHeightFromAdapter(ListAdapter adapter) {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int totalHeight = 0;
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i, null, this);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size; each
            // row is a fresh view because convertView is null.
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Example: three 40-pixel rows with 2-pixel dividers give 120 + 2 * 2 = 124. The view must
        // already have layout params, or getLayoutParams returns null.
        layoutParams.height = totalHeight + getDividerHeight() * Math.max(count - 1, 0);
        setLayoutParams(layoutParams);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 重新计算高度 ,使ListView全部展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        updateHeightFromAdapter(adapter);
    }
}
