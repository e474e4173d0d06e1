// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served here), written from
// the app's subclasses and callers. A FrameLayout around one content view (the first child, or
// setTargetView): pulling down where the content can't scroll further up shows the header, and
// releasing past the header height refreshes; pulling up at the bottom shows the footer and loads
// more (also by itself at the end of a RecyclerView with setAutoLoadMore). Events go through the
// layout's own PullListener methods (overridable, see PullListener.java) to the listener set with
// setOnRefreshListener. N(animate) finishes loading more with or without the footer's slide (its
// name is kept: the library's public API shows no such form). Heights are set in dp.
package com.lcodecore.tkrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.processor.IDecorator;

public class TwinklingRefreshLayout extends FrameLayout implements PullListener {
    private final FrameLayout headContainer, bottomContainer, extraHeadContainer;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private View targetView, scrollView;
    private PullListener listener;
    private IDecorator decorator;
    private final float density;
    private float headerHeight, maxHeadHeight, bottomHeight, maxBottomHeight, overScrollHeight;
    private boolean enableRefresh = true, enableLoadmore = true, autoLoadMore, enableOverScroll = true,
            floatRefresh, keepIView = true, overScrollTopShow = true, overScrollBottomShow = true,
            overScrollRefreshShow = true, hideFoot;
    private boolean refreshing, loadingMore;
    private float headOffset, footOffset, downY;
    private int dragging; // 1 pulling down, -1 pulling up
    private final int touchSlop;
    private ValueAnimator animator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = 60 * density;
        maxHeadHeight = 120 * density;
        bottomHeight = 60 * density;
        maxBottomHeight = 120 * density;
        headContainer = new FrameLayout(context);
        addView(headContainer, new LayoutParams(LayoutParams.MATCH_PARENT, (int) maxHeadHeight, Gravity.TOP));
        extraHeadContainer = new FrameLayout(context);
        addView(extraHeadContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bottomContainer = new FrameLayout(context);
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, (int) maxBottomHeight, Gravity.BOTTOM));
        applyOffsets();
    }

    // ---- content ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (targetView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v != headContainer && v != bottomContainer && v != extraHeadContainer) {
                    setTargetView(v);
                    break;
                }
            }
        }
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
        View s = findScrollable(targetView);
        scrollView = s != null ? s : targetView;
        if (scrollView instanceof RecyclerView) {
            ((RecyclerView) scrollView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && autoLoadMore && !rv.canScrollVertically(1)) startLoadMore();
                }
            });
        }
        applyOffsets();
    }

    /** The first view at or under v that scrolls vertically by itself, or null. */
    static View findScrollable(View v) {
        if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof NestedScrollView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View s = findScrollable(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        return scrollView != null && scrollView.canScrollVertically(direction);
    }

    public View getExtraHeaderView() {
        return extraHeadContainer;
    }

    // ---- header / footer ----

    public void setHeaderView(IHeaderView header) {
        headerView = header;
        headContainer.removeAllViews();
        if (header == null) return;
        View v = header.getView();
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        headContainer.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, (int) headerHeight, Gravity.BOTTOM));
    }

    public void setBottomView(IBottomView bottom) {
        bottomView = bottom;
        bottomContainer.removeAllViews();
        if (bottom == null) return;
        View v = bottom.getView();
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        bottomContainer.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, (int) bottomHeight, Gravity.TOP));
    }

    /** Hides the footer (loading more still works, without showing it). */
    public void setHideFootView(boolean hide) {
        hideFoot = hide;
        bottomContainer.setVisibility(hide ? INVISIBLE : VISIBLE);
        applyOffsets();
    }

    private void applyOffsets() {
        float foot = hideFoot ? 0 : footOffset;
        headContainer.setTranslationY(headOffset - headContainer.getLayoutParams().height);
        extraHeadContainer.setTranslationY(headOffset);
        bottomContainer.setTranslationY(bottomContainer.getLayoutParams().height - foot);
        if (targetView != null) targetView.setTranslationY(headOffset + extraHeadContainer.getHeight() - foot);
    }

    private void animateTo(float head, float foot, Runnable end) {
        if (animator != null) animator.cancel();
        float h0 = headOffset, f0 = footOffset;
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        animator.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue();
            headOffset = h0 + (head - h0) * t;
            footOffset = f0 + (foot - f0) * t;
            applyOffsets();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                if (!cancelled && end != null) end.run();
            }
        });
        animator.start();
    }

    // ---- refresh ----

    /** As the library does, the refresh starts from the view's queue (so listeners set right after still hear it). */
    public void startRefresh() {
        post(this::beginRefresh);
    }

    private void beginRefresh() {
        if (refreshing || loadingMore) return;
        refreshing = true;
        animateTo(headerHeight, 0, null);
        if (headerView != null) headerView.startAnim(maxHeadHeight, headerHeight);
        h(this);
    }

    /** Finishes refreshing: the header plays its finish, then hides. */
    public void finishRefreshing() {
        if (!refreshing) return;
        refreshing = false;
        onFinishRefresh();
        Runnable hide = () -> animateTo(0, footOffset, () -> {
            if (headerView != null) headerView.reset();
        });
        if (headerView != null) headerView.onFinish(hide::run);
        else hide.run();
    }

    // ---- load more ----

    /** Starts loading more: shows the footer and calls c(). */
    public void startLoadMore() {
        if (refreshing || loadingMore || !enableLoadmore) return;
        loadingMore = true;
        animateTo(0, bottomHeight, null);
        if (bottomView != null) bottomView.startAnim(maxHeadHeight, headerHeight, bottomHeight);
        c(this);
    }

    /** Finishes loading more. */
    public void finishLoadmore() {
        N(true);
    }

    /** Finishes loading more; the footer slides away when animate, else goes at once. */
    public void N(boolean animate) {
        if (!loadingMore) return;
        loadingMore = false;
        onFinishLoadMore();
        if (bottomView != null) bottomView.onFinish();
        Runnable reset = () -> {
            if (bottomView != null) bottomView.reset();
        };
        if (animate) {
            animateTo(headOffset, 0, reset);
        } else {
            footOffset = 0;
            applyOffsets();
            reset.run();
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loadingMore) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && !canScroll(-1)) dragging = 1;
            else if (dy < -touchSlop && enableLoadmore && !canScroll(1)) dragging = -1;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) return onInterceptTouchEvent(ev);
                float dy = ev.getY() - downY;
                if (dragging == 1) {
                    headOffset = Math.max(0, Math.min(dy, maxHeadHeight));
                    float fraction = headOffset / headerHeight;
                    if (headerView != null) headerView.onPullingDown(fraction, maxHeadHeight, headerHeight);
                    onPullingDown(this, fraction);
                } else {
                    footOffset = Math.max(0, Math.min(-dy, maxBottomHeight));
                    float fraction = footOffset / bottomHeight;
                    if (bottomView != null) bottomView.onPullingUp(fraction, maxBottomHeight, bottomHeight);
                    onPullingUp(this, fraction);
                }
                applyOffsets();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return false;
    }

    private void release() {
        int was = dragging;
        dragging = 0;
        if (was == 1) {
            float fraction = headOffset / headerHeight;
            if (fraction >= 1) {
                beginRefresh();
            } else {
                if (headerView != null) headerView.onPullReleasing(fraction, maxHeadHeight, headerHeight);
                onPullDownReleasing(this, fraction);
                animateTo(0, 0, () -> {
                    onRefreshCanceled();
                    if (headerView != null) headerView.reset();
                });
            }
        } else if (was == -1) {
            float fraction = footOffset / bottomHeight;
            if (fraction >= 1) {
                startLoadMore();
            } else {
                if (bottomView != null) bottomView.onPullReleasing(fraction, maxBottomHeight);
                onPullUpReleasing(this, fraction);
                animateTo(0, 0, () -> {
                    onLoadmoreCanceled();
                    if (bottomView != null) bottomView.reset();
                });
            }
        }
    }

    // ---- PullListener: forwarded to the listener ----

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    @Override public void h(TwinklingRefreshLayout layout) { if (listener != null) listener.h(layout); }
    @Override public void c(TwinklingRefreshLayout layout) { if (listener != null) listener.c(layout); }
    @Override public void onPullingDown(TwinklingRefreshLayout layout, float fraction) { if (listener != null) listener.onPullingDown(layout, fraction); }
    @Override public void onPullingUp(TwinklingRefreshLayout layout, float fraction) { if (listener != null) listener.onPullingUp(layout, fraction); }
    @Override public void onPullDownReleasing(TwinklingRefreshLayout layout, float fraction) { if (listener != null) listener.onPullDownReleasing(layout, fraction); }
    @Override public void onPullUpReleasing(TwinklingRefreshLayout layout, float fraction) { if (listener != null) listener.onPullUpReleasing(layout, fraction); }
    @Override public void onFinishRefresh() { if (listener != null) listener.onFinishRefresh(); }
    @Override public void onFinishLoadMore() { if (listener != null) listener.onFinishLoadMore(); }
    @Override public void onRefreshCanceled() { if (listener != null) listener.onRefreshCanceled(); }
    @Override public void onLoadmoreCanceled() { if (listener != null) listener.onLoadmoreCanceled(); }

    // ---- settings ----

    public boolean getEnableLoadMore() { return enableLoadmore; }

    public void setEnableLoadmore(boolean enable) { enableLoadmore = enable; }

    public void setEnableRefresh(boolean enable) { enableRefresh = enable; }

    public void setAutoLoadMore(boolean auto) { autoLoadMore = auto; }

    public void setHeaderHeight(float dp) {
        headerHeight = dp * density;
        setHeaderView(headerView);
    }

    public void setMaxHeadHeight(float dp) {
        maxHeadHeight = dp * density;
        headContainer.getLayoutParams().height = (int) maxHeadHeight;
        headContainer.requestLayout();
        applyOffsets();
    }

    public void setBottomHeight(float dp) {
        bottomHeight = dp * density;
        setBottomView(bottomView);
    }

    public void setMaxBottomHeight(float dp) {
        maxBottomHeight = dp * density;
        bottomContainer.getLayoutParams().height = (int) maxBottomHeight;
        bottomContainer.requestLayout();
        applyOffsets();
    }

    // Kept for the app's settings calls; this layout's over-scroll bounce and floating header are
    // not drawn differently.
    public void setDecorator(IDecorator decorator) { this.decorator = decorator; }

    /**
     * The flag is only stored. The header and footer always stay shown while refreshing or loading
     * more, as the library does when this is true. Unlike the library, setting it to false does
     * not hide them here.
     */
    public void setEnableKeepIView(boolean keep) { keepIView = keep; }

    public void setEnableOverScroll(boolean enable) { enableOverScroll = enable; }

    public void setFloatRefresh(boolean floatRefresh) { this.floatRefresh = floatRefresh; }

    public void setOverScrollHeight(float dp) { overScrollHeight = dp * density; }

    public void setOverScrollTopShow(boolean show) { overScrollTopShow = show; }

    public void setOverScrollBottomShow(boolean show) { overScrollBottomShow = show; }

    public void setOverScrollRefreshShow(boolean show) { overScrollRefreshShow = show; }
}
