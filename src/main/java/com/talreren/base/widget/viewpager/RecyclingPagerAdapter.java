/*
 * Supplies ViewPager pages from a subclass's getView and reuses removed page views through a
 * RecycleBin, optionally presenting the data as an endless loop. instantiateItem maps the pager
 * position to a data index and passes a cached view of the same type as convertView. destroyItem
 * files the removed view under the same index and type.
 */
package com.talreren.base.widget.viewpager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.viewpager.widget.PagerAdapter;

/**
 * desc   : ViewPager的Adapter，可以复用View
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    public final RecycleBin recycleBin;
    public boolean infiniteLoop = true;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    public RecyclingPagerAdapter(RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        // This call runs inside the superclass constructor, before any subclass field
        // initialisers. An override therefore must not depend on instance state, and a result
        // below 1 makes setViewTypeCount throw.
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        if (infiniteLoop) {
            // This reduces the pager position to the data index that instantiateItem looks up. For
            // example, position 7 with 3 real items is filed under index 1.
            position = position % getRealCount();
        }
        int viewType = getItemViewType(position);
        if (viewType != BaseAdapter.IGNORE_ITEM_VIEW_TYPE) {
            recycleBin.addScrapView(view, position, viewType);
        }
    }

    public boolean isInfiniteLoop() {
        return infiniteLoop;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        // 和上次设置不同，才能刷新
        if (infiniteLoop == this.infiniteLoop) {
            return;
        }
        this.infiniteLoop = infiniteLoop;
        notifyDataSetChanged(); // 刷新页面
    }

    @Override
    public final int getCount() {
        // 在多个页面，且设置循环才返回最大值,否则返回实际数量
        int realCount = getRealCount();
        // With 0 or 1 items, or with looping off, the real count is returned, so a single page
        // never loops. Otherwise Integer.MAX_VALUE gives an effectively endless range.
        return realCount == 0 || realCount == 1 || !infiniteLoop ?
                realCount : Integer.MAX_VALUE;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        if (infiniteLoop) {
            position = position % getRealCount();
        }
        int viewType = getItemViewType(position);
        View view = getView(position, viewType != BaseAdapter.IGNORE_ITEM_VIEW_TYPE ?
                recycleBin.getScrapView(position, viewType) : null, container);
        container.addView(view);
        return view;
    }

    public abstract int getRealCount();

    @Override
    public void notifyDataSetChanged() {
        // scrapActiveViews ends by trimming every scrap pile to the length of activeViews. This
        // happens before ViewPager re-queries its items.
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    /**
     * @return A view For ```position```
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    /**
     * @return Integer value for the type for ```position```
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * @return An Interval value between 1 and {@link Integer#MAX_VALUE}
     */
    public int getViewTypeCount() {
        return 1;
    }
}
