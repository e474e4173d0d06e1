/*
 * Base pager adapter for banners. It holds the item list, wraps each view built by a subclass in a
 * throttled click listener that reports the position, and decides which pages the pager rebuilds
 * after data changes. setItems records the old item count and then notifies; notifyDataSetChanged
 * records the new page count. getItemPosition then uses up these counters, returning POSITION_NONE
 * for a number of calls so the pager recreates its pages.
 */
package com.talreren.business.widget.scrollbar;

import android.view.View;
import android.view.ViewGroup;

import com.talreren.base.util.ViewsUtil;
import com.talreren.base.widget.viewpager.RecyclingPagerAdapter;

import java.util.List;

/**
 * <p>Banner适配器<p/>
 */
public abstract class BannerAdapter<T> extends RecyclingPagerAdapter {
    public AutoScrollBanner.OnItemClickListener onItemClickListener;
    public List<T> items;
    /**
     * Set to the page count at each notify and decremented by getItemPosition.
     */
    public int countBeforeChange;
    /**
     * The item count before the last setItems, or -1 before the first one.
     */
    public int previousCount = -1;
    /**
     * In loop mode only the first getItemPosition call returns the inherited result; every later
     * call returns POSITION_NONE. This class sets the flag once and never clears it.
     */
    public boolean hasNotified;

    @Override
    public final int getRealCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup container) {
        View itemView = createItemView(position, convertView, container);
        // Subclasses can turn off the wrapper by overriding isItemClickable.
        if (itemView != null && isItemClickable()) {
            ViewsUtil.setOnThrottledClickListener(itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
        return itemView;
    }

    public boolean isItemClickable() {
        return true;
    }

    public abstract View createItemView(int position, View convertView, ViewGroup container);

    @Override
    public int getItemPosition(Object object) {
        if (infiniteLoop) {
            if (!hasNotified) {
                hasNotified = true;
                return super.getItemPosition(object);
            }
            return POSITION_NONE;
        }
        // 根据数据数量的变化返回POSITION_NONE，使ViewPager重新创建页面
        if (countBeforeChange >= previousCount) {//新加了一个或者数据不变
            if (countBeforeChange > 0) {
                countBeforeChange--;
                return POSITION_NONE;
            }
        } else {//删除了一个
            // When the count has shrunk, both counters decrease on each call until previousCount
            // falls to -1.
            if (previousCount > -1) {
                countBeforeChange--;
                previousCount--;
                return POSITION_NONE;
            }
        }
        return super.getItemPosition(object);
    }


    /**
     * 设置数据
     */
    public void setItems(List<T> items) {
        // Captured before the list is replaced, so it records the old size.
        previousCount = getRealCount();
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 设置item点击监听
     */
    public void setOnItemClickListener(AutoScrollBanner.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Called from setItems after the new list is stored, so this is the new page count.
        countBeforeChange = getCount();
        super.notifyDataSetChanged();
    }
}
