/*
 * A GridView whose measured height covers all of its rows instead of the parent's height limit.
 */
package com.talreren.base.widget;

import android.content.Context;
import android.widget.GridView;

/**
 * 高度全部展开的GridView
 */
public class AtMostGridView extends GridView {

    public AtMostGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 重新计算高度 ,使GridView全部展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The size is shifted right by 2 because the top two bits of a MeasureSpec hold the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
