/*
 * Shows one dot per page of a ViewPager and highlights the dot for the current page. bindViewPager
 * attaches a page listener for selection, an adapter listener for adapter swaps and, through
 * setPagerAdapter, a data observer that rebuilds the dots whenever the adapter's data changes. A
 * positive itemCount fixes the number of dots and maps page positions onto them by remainder, for
 * pagers that repeat a smaller set of pages; zero follows the adapter's count. Dot images, size
 * and margin come from XML attributes or the setters and take effect when the dots are next
 * rebuilt.
 */
package com.talreren.business.widget.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talreren.business.R;

/**
 * Indicator layout
 */
public class IndicatorLayout extends LinearLayout {

    /**
     * Adapter currently observed; kept so its observer can be unregistered when the adapter
     * changes.
     */
    public PagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public ViewPager.OnAdapterChangeListener adapterChangeListener;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public DataSetObserver adapterObserver;

    // indicator att
    public int selectedResId = -1;
    /**
     * -1 means unset; while it is, addIndicatorDot adds no dots at all, so the layout stays empty.
     */
    public int unselectedResId = -1;
    public int itemSize = 0;
    public int itemMargin = 0;
    /**
     * Zero or less makes the dot count follow the adapter; a positive value fixes the count and
     * page positions are taken modulo it.
     */
    public int itemCount = 0;

    public IndicatorLayout(@NonNull Context context) {
        this(context, null);
    }

    public IndicatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * binds the indicator to a view pager
     * @param viewPager viewPager
     * @param itemCount number of indicators, 0 to follow the adapter
     */
    public void bindViewPager(@Nullable ViewPager viewPager, int itemCount) {
        this.itemCount = itemCount;
        // Listeners come off the previous pager first, so rebinding, even to the same pager, never
        // registers them twice.
        if (this.viewPager != null) {
            if (null != pageChangeListener) {
                this.viewPager.removeOnPageChangeListener(pageChangeListener);
            }

            if (null != adapterChangeListener) {
                this.viewPager.removeOnAdapterChangeListener(adapterChangeListener);
            }
        }
        if (viewPager != null) {
            this.viewPager = viewPager;
            // init listeners
            if (null == pageChangeListener) {
                // Listener instances are created once and reused for every pager this layout is
                // bound to.
                pageChangeListener = new IndicatorViewOnPageChangeListener();
            }
            viewPager.addOnPageChangeListener(pageChangeListener);
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null) {
                // Dots are rebuilt here, before the selection below, so there are children to
                // highlight.
                setPagerAdapter(adapter);
            }
            if (null == adapterChangeListener) {
                adapterChangeListener = new AdapterChangeListener();
            }
            viewPager.addOnAdapterChangeListener(adapterChangeListener);
            // Example: itemCount 3 and current item 7 selects dot 7 % 3 = 1, the second dot; with
            // itemCount 0 the current item is used directly.
            setSelectedItemPosition(this.itemCount > 0 ? viewPager.getCurrentItem() % this.itemCount : viewPager.getCurrentItem());
        } else {
            this.viewPager = null;
            // Unregisters the observer from the old adapter and, with no adapter, leaves the
            // layout without dots.
            setPagerAdapter(null);
        }
    }

    public void setItemSelectedImageResId(int resId) {
        selectedResId = resId;
    }

    public void setItemUnselectedImageResId(int resId) {
        unselectedResId = resId;
    }

    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        bindViewPager(viewPager, 0);
    }

    private void setPagerAdapter(PagerAdapter adapter){
        // The observer leaves the outgoing adapter so that adapter's data changes no longer
        // rebuild this layout.
        if (pagerAdapter != null && adapterObserver != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        pagerAdapter = adapter;
        if (adapter != null) {
            if (adapterObserver == null) {
                adapterObserver = new PagerAdapterObserver();
            }
            adapter.registerDataSetObserver(adapterObserver);
        }
        updateIndicators();
    }

    private void setSelectedItemPosition(int pos) {
        int childCount = getChildCount();
        // Positions past the last dot are ignored, e.g. position 5 with 5 dots changes nothing.
        if (childCount <= pos) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            if (i == pos) {
                v.setBackgroundResource(selectedResId);
            } else {
                v.setBackgroundResource(unselectedResId);
            }
        }
    }

    public final void addIndicatorDot() {
        if (-1 == unselectedResId) {
            return;
        }
        ImageView indicator = new ImageView(getContext());
        // Square dot of itemSize pixels with itemMargin on every side.
        LayoutParams indicatorParams = new LayoutParams(itemSize, itemSize);
        indicatorParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
        indicator.setBackgroundResource(unselectedResId);
        addView(indicator, indicatorParams);
    }

    /**
     * read indicator attribute
     * @param attrs attrs
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.IndicatorLayout);
        selectedResId = ta.getResourceId(R.styleable.IndicatorLayout_selectedImage, -1);
        unselectedResId = ta.getResourceId(R.styleable.IndicatorLayout_unselectedImage, -1);
        itemSize = ta.getDimensionPixelSize(R.styleable.IndicatorLayout_itemSize, 0);
        itemMargin = ta.getDimensionPixelSize(R.styleable.IndicatorLayout_itemMargin, 0);
        ta.recycle();
        // Orientation is already known here from the attributes read by the LinearLayout
        // constructor, so dots are centred across the row or column.
        if (getOrientation() == VERTICAL) {
            setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * update indicators when data set changed
     */
    public void updateIndicators() {
        // Every rebuild discards all dots and their selection, then reselects from the pager's
        // current item.
        removeAllViews();
        if (pagerAdapter != null) {
            final int count;
            if (itemCount > 0) {
                count = itemCount;
            } else {
                count = pagerAdapter.getCount();
            }
            for (int i = 0; i < count; i ++) {
                addIndicatorDot();
            }
            if (viewPager != null && count > 0) {
                final int curItem = viewPager.getCurrentItem();
                // Guards the case where fewer dots exist than the current item, such as a fixed
                // itemCount or no unselected image.
                if (curItem < getChildCount()) {
                    setSelectedItemPosition(curItem);
                }
            }
        }
    }

    public class IndicatorViewOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public IndicatorViewOnPageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            if(getItemCount(IndicatorLayout.this) > 0){
                // Same remainder mapping as bindViewPager, so a repeating pager keeps cycling over
                // the fixed dots.
                position = position % getItemCount(IndicatorLayout.this);
            }
            selectPosition(IndicatorLayout.this, position);
        }
    }

    public class AdapterChangeListener implements ViewPager.OnAdapterChangeListener {
        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            // Ignores adapter changes coming from a pager this layout is no longer bound to.
            if (getViewPager(IndicatorLayout.this) == viewPager) {
                applyPagerAdapter(IndicatorLayout.this,newAdapter);
            }
        }
    }

    public class PagerAdapterObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // Both a data change and an invalidation rebuild the dots, since the page count may
            // differ.
            updateIndicators();
        }

        @Override
        public void onInvalidated() {
            updateIndicators();
        }
    }

    /**
     * Static accessors on the outer instance, used by the inner listener classes.
     */
    public static void selectPosition(IndicatorLayout indicatorView, int position) {
        indicatorView.setSelectedItemPosition(position);
    }

    public static int getItemCount(IndicatorLayout indicatorView) {
        return indicatorView.itemCount;
    }

    public static ViewPager getViewPager(IndicatorLayout indicatorView) {
        return indicatorView.viewPager;
    }

    public static void applyPagerAdapter(IndicatorLayout indicatorView, PagerAdapter newAdapter) {
        indicatorView.setPagerAdapter(newAdapter);
    }


}
