/*
 * A frame layout that hosts an auto-scrolling view pager and a row of indicator images, with its
 * height set from a height-to-width ratio. A caller or subclass supplies a BannerAdapter through
 * setBannerAdapter. Each data update passes the list to the adapter and then runs updateBanner,
 * which rebuilds the indicators, picks the starting page, and starts or stops auto scrolling. When
 * the adapter loops, pager positions are mapped to item indices modulo the real item count, and
 * the first item sits at pager position realCount * 5. A page-change listener, installed once,
 * keeps the selected indicator in step and forwards scroll events to onBannerPageScrolled.
 */
package com.talreren.business.widget.scrollbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.talreren.base.util.DensityUtils;
import com.talreren.base.widget.viewpager.AutoScrollViewPager;
import com.talreren.common.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 可自动滚动的图片轮播器
 */
public class AutoScrollBanner<T> extends FrameLayout {
    /**
     * Holds one ImageView per item, created by initIndicatorLayout and tinted by
     * setBannerIndicator.
     */
    public LinearLayout indicatorLayout;
    public AutoScrollViewPager viewPager;
    public BannerAdapter<T> adapter;
    public int indicatorSelectedRes;// 选中指示器资源
    public int indicatorNormalRes;// 未选中指示器资源
    public int indicatorSpacing;// 指示器间间距
    public int indicatorGravity;// 指示器位置
    public int indicatorPadding;//指示器padding间距
    public int indicatorBottomMargin;//指示器距离底部间距
    public OnItemClickListener onItemClickListener;// 对外暴露item点击事件
    public boolean autoScrollEnabled = true;// 是否支持自动滚动
    /**
     * Applied to the pager only inside updateBanner; until then the pager uses the 2500 set in
     * initView.
     */
    public long interval = 3000;// 图片轮播间隔时间
    /**
     * A value of zero or less is replaced by 1/3 in setBannerAdapter or at measure time.
     */
    public float radio = 0;// 高宽比
    /**
     * When false, onMeasure leaves the height to the parent's spec and the ratio is ignored.
     */
    public boolean radioEnabled = true;
    /**
     * Null until the first updateBanner call; once set, it marks that the listener is already
     * registered, so it is never added twice.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * An item index to select at the next updateBanner call. -1 means keep the pager where it is,
     * and updateBanner resets it to -1 when it finishes.
     */
    public int pendingPosition = -1;
    public OnBannerChangedListener bannerChangedListener;

    public AutoScrollBanner(Context context) {
        this(context, null);
    }

    public AutoScrollBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initView();
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AutoScrollBanner);
        indicatorSelectedRes = a.getResourceId(R.styleable.AutoScrollBanner_indicatorSelected, R.drawable.banner_indicator_selected);
        indicatorNormalRes = a.getResourceId(R.styleable.AutoScrollBanner_indicatorNormal, R.drawable.banner_indicator_normal);
        // The fallback values of 5 here are raw pixels, not dp.
        indicatorSpacing = a.getDimensionPixelSize(R.styleable.AutoScrollBanner_indicatorSpacing, 5);
        indicatorPadding = a.getDimensionPixelSize(R.styleable.AutoScrollBanner_indicatorPadding, 5);
        indicatorBottomMargin = a.getDimensionPixelSize(R.styleable.AutoScrollBanner_indicatorBottomMargin,0);
        // The default of 1 gives centered indicators under the rule that initIndicatorLayout
        // applies.
        indicatorGravity = a.getInt(R.styleable.AutoScrollBanner_indicatorGravity, 1);
        // Without the attribute the field keeps 0, which is later replaced by the 1/3 default.
        radio = a.getFloat(R.styleable.AutoScrollBanner_radio, radio);
        a.recycle();
    }

    public final void initView() {
        // Inflating with a null parent means the root's layout_ attributes are not applied;
        // addView gives the root default frame params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_auto_scroll_banner, null);
        addView(view);
        // Both lookups search this frame, which now contains the inflated layout, so they must
        // come after addView.
        viewPager = findViewById(R.id.view_pager);
        indicatorLayout = findViewById(R.id.indicator_layout);
        // These are initial settings; updateBanner later overwrites the interval with the interval
        // field.
        viewPager.setInterval(2500);
        viewPager.setAutoScrollDurationFactor(5);
    }

    /**
     * Requires a non-null adapter, because adapter.getCount is called without a check.
     */
    public final void updateBanner() {
        viewPager.setInterval(interval);
        if (pageChangeListener == null) {
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    onBannerPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    // The zero check keeps the modulo below from dividing by zero. For example,
                    // pager position 22 with 4 items maps to item 2.
                    BannerAdapter adapter = (BannerAdapter) viewPager.getAdapter();
                    if (adapter != null && adapter.getRealCount() != 0) {
                        position = adapter.isInfiniteLoop() ? position % adapter.getRealCount() : position;
                        // 切换了页面，更新指示器
                        setBannerIndicator(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        // count is the pager's page count and is compared with pager positions below, while
        // getRealCount is the number of items.
        int count = adapter.getCount();
        initIndicatorLayout(indicatorLayout);
        int pitem = viewPager.getCurrentItem();
        if (pendingPosition != -1) {
            // For example, a pending index of 2 with 4 looping items gives pager position 22;
            // without looping it stays 2.
            pitem = adapter.isInfiniteLoop() ? pendingPosition + (adapter.getRealCount() * 5) : pendingPosition;
        }
        // Position 0 or any position past the end resets to the start, which is realCount * 5 when
        // looping and 0 otherwise, with indicator 0 selected. In loop mode count must exceed
        // realCount * 5, or every update falls into this reset.
        if (pitem == 0 || pitem >= count) {
            pitem = adapter.isInfiniteLoop() ? adapter.getRealCount() * 5 : 0;
            viewPager.setCurrentItem(pitem);
            setBannerIndicator(0);
        } else {
            // With no pending index the pager stays where it is and only the indicator is
            // refreshed. For example, current position 23 with 4 looping items selects indicator
            // 3.
            if (pendingPosition != -1) {
                viewPager.setCurrentItem(pitem);
            }
            setBannerIndicator(adapter.isInfiniteLoop() ? pitem % adapter.getRealCount() : pitem);
        }
        // One page or none stops scrolling whatever autoScrollEnabled says.
        if (count <= 1) {// 一张及以下不需要轮播
            viewPager.stopAutoScroll();
        } else {
            if ((autoScrollEnabled)) {
                viewPager.startAutoScroll();
            } else {
                viewPager.stopAutoScroll();
            }
        }
        // Cleared so that a later update does not jump back to the same index.
        pendingPosition = -1;
    }

    /**
     * An empty hook for subclasses. It receives the raw pager position, not the item index.
     */
    public void onBannerPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 设置图片切换监听
     */
    public void setBannerChangedListener(OnBannerChangedListener bannerChangedListener) {
        this.bannerChangedListener = bannerChangedListener;
    }

    /**
     * 选中指定位置指示器
     *
     * @param selectedIndex 指定位置
     */
    private void setBannerIndicator(int selectedIndex) {
        // An index with no matching indicator returns before the listener is called. This includes
        // a single item, where no indicators exist, so onBannerChanged never fires in that case.
        int indicatorCount = indicatorLayout.getChildCount();
        if (indicatorCount <= selectedIndex) {
            return;
        }
        for (int i = 0; i < indicatorCount; i++) {
            // Every child is assumed to be an ImageView, which holds as long as only
            // initIndicatorLayout fills this layout.
            ImageView view = (ImageView) indicatorLayout.getChildAt(i);
            if (i == selectedIndex) {
                view.setImageResource(indicatorSelectedRes);
            } else {
                view.setImageResource(indicatorNormalRes);
            }
        }
        if (bannerChangedListener != null) {//切换图片的时候，将当前中心更新到的值回调出去
            bannerChangedListener.onBannerChanged(selectedIndex);
        }
    }

    /**
     * 初始化指示器容器
     * (指示器位置：0为居左，1为居中，其他为居右)
     */
    public final void initIndicatorLayout(LinearLayout indicatorLayout) {
        // Old indicators are removed first, so calling this again rebuilds the row rather than
        // adding to it.
        indicatorLayout.removeAllViews();
        // LayoutParams here resolves to FrameLayout.LayoutParams. Centered indicators use
        // indicatorBottomMargin as their bottom gap.
        if (1 == this.indicatorGravity) {
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            params.setMargins(0, 0, 0, indicatorBottomMargin);
            indicatorLayout.setLayoutParams(params);
        } else {
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.gravity = (0 == this.indicatorGravity ? Gravity.LEFT : Gravity.RIGHT) | Gravity.BOTTOM;
            // For left or right gravity, indicatorPadding goes on the chosen side only and the
            // bottom gap is a fixed 17 dp, so indicatorBottomMargin is not used.
            params.setMargins(0 == this.indicatorGravity ? indicatorPadding : 0,
                    0,
                    0 != this.indicatorGravity ? indicatorPadding : 0,
                    DensityUtils.dpToPx(getContext(), 17));
            indicatorLayout.setLayoutParams(params);
        }
        // Requires a non-null adapter. With zero items the loop adds nothing, and with one item
        // the method returns before adding anything.
        int indicatorCount = adapter.getRealCount();
        if (indicatorCount == 1) {// 一张不需要生成指示器
            return;
        }
        for (int i = 0; i < indicatorCount; i++) {
            // No drawable is set here; setBannerIndicator assigns the selected and normal images
            // afterwards.
            ImageView view = new ImageView(indicatorLayout.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // 不是最后一个view设置右间距
            if (i != indicatorCount - 1) {
                params.setMargins(0, 0, indicatorSpacing, 0);
            }
            indicatorLayout.addView(view, params);
        }
    }

    /**
     * Unlike the long overload, this one changes the pager at once and does not touch the interval
     * field. An int literal such as 3000 selects this overload.
     */
    public void setInterval(int interval) {
        viewPager.setInterval(interval);
    }

    /**
     * Only stored; it takes effect at the next updateBanner.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public ViewPager getBannerViewPager() {
        return viewPager;
    }

    public BannerAdapter<T> getBannerAdapter() {
        return adapter;
    }

    /**
     * Null or empty data hides the banner, but the list is still handed to the adapter and the
     * banner refreshed. Any other data shows it again.
     */
    public void setBannerDataAndSelect(List<T> items, int pendingPosition) {
        if (items == null || items.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        // Stored even when no adapter is set yet, and then applied by the first updateBanner that
        // runs.
        this.pendingPosition = pendingPosition;
        if (adapter != null) {
            adapter.setOnItemClickListener(onItemClickListener);
            adapter.setItems(items);
            updateBanner();
        }
    }

    /**
     * Leaves pendingPosition as it is, so the pager normally keeps its current position unless
     * that position falls out of range.
     */
    public void setBannerData(List<T> items) {
        if (items == null || items.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        if (adapter != null) {
            adapter.setOnItemClickListener(onItemClickListener);
            adapter.setItems(items);
            updateBanner();
        }
    }

    /**
     * Returns the raw pager position, which may be far above the item count when looping, or -1
     * when there are no items.
     */
    public int getCurentItem() {
        BannerAdapter adapter = (BannerAdapter) viewPager.getAdapter();
        if (adapter == null || adapter.getRealCount() == 0) {
            return -1;
        } else {
            return viewPager.getCurrentItem();
        }

    }

    /**
     * Takes a pager position and ignores it unless it is below the page count. The indicator
     * follows through the page-change listener.
     */
    public void setCurrentItem(int currentItem) {
        BannerAdapter adapter = (BannerAdapter) viewPager.getAdapter();
        if (adapter != null && adapter.getCount() > currentItem) {
            viewPager.setCurrentItem(currentItem);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!radioEnabled) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // This also writes the default into the field, so later measures see 1/3.
            if (radio <= 0) {//未设置高宽比设定默认值
                radio = 1f / 3;
            }
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Adding 0.5 rounds to the nearest pixel. For example, width 1080 with no padding and
            // ratio 1/3 gives 360.5, which becomes 360.
            int height = (int) ((width - getPaddingLeft() - getPaddingRight()) * radio + 0.5f);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Only ratios in (0, 1] are accepted; anything else leaves the ratio unchanged. The new value
     * is used at the next measure pass.
     */
    public void setRadio(float radio) {
        if (radio > 1 || radio <= 0) {
            return;
        }
        this.radio = radio;
        this.invalidate();
    }

    /**
     * Requires a non-null adapter and the pager created by initView. It finishes with
     * updateBanner, which rebuilds the indicators for whatever items the adapter already holds.
     */
    public void setBannerAdapter(BannerAdapter<T> adapter) {
        if (radio <= 0) {//未设置高宽比设定默认值
            setRadio(1f / 3);
        }
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(onItemClickListener);
        updateBanner();
    }

    /**
     * 设置是否循环滚动
     *
     * @param scrollCycle 开启循环滚动
     */
    public void setScrollCycle(boolean scrollCycle) {
        // Does nothing before an adapter is set. Positions and indicators are not recomputed here.
        if (adapter != null) {
            adapter.setInfiniteLoop(scrollCycle);
        }
    }

    /**
     * 设置指示器位置
     */
    public void setIndicatorGravity(@IndicatorGravity int indicatorGravity) {
        // Applied only when updateBanner next rebuilds the indicator layout.
        this.indicatorGravity = indicatorGravity;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AutoScrollViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 恢复自动滚动
     */
    public void resumeAutoScroll() {
        // Requires an adapter. This checks the item count, while updateBanner checks the pager's
        // page count.
        autoScrollEnabled = true;
        if (adapter.getRealCount() > 1) {
            viewPager.startAutoScroll();
        } else {
            viewPager.stopAutoScroll();
        }
    }

    /**
     * 暂停自动轮播
     */
    public void pauseAutoScroll() {
        // The flag stays false, so later calls to updateBanner also keep scrolling stopped.
        autoScrollEnabled = false;
        viewPager.stopAutoScroll();
    }

    /**
     * 设置viewPager的页面切换动画
     */
    public void setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
    }

    public interface OnItemClickListener {
        /**
         * 点击轮播中的某一图片
         *
         * @param position 位置下标
         */
        void onItemClick(int position);
    }


    /**
     * A source-only marker for indicator gravity ints, with no value constraints of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IndicatorGravity {
    }

    /**
     * Receives the item index (the pager position modulo the item count when looping), not the raw
     * pager position.
     */
    public interface OnBannerChangedListener {
        void onBannerChanged(int currentItem);
    }
}
