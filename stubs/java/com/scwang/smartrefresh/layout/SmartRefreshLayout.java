// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh, not served here), written from the
// app's subclasses and callers. Its children are a RefreshHeader, a RefreshFooter and the content
// (the first other child). Pulling down where the content can't scroll further up shows the header,
// and releasing past its height refreshes; pulling up at the bottom (or scrolling a RecyclerView to
// its end while auto load-more mEnableAutoLoadMore is on) loads more. Every state change goes through
// notifyStateChanged(state) to the header and footer (mState holds the current state).
// setStateRefreshing() starts refreshing, setStateLoading() / setStateDirectLoading() start loading
// more.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * In this stub only touches it intercepts itself pull the header or footer, unlike the library's
 * layout, which is also a nested-scrolling parent and moves with a nested-scrolling child.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    protected RefreshState mState = RefreshState.None;
    protected boolean mEnableAutoLoadMore = true;
    private boolean enableRefresh = true, enableLoadMore = true;
    private View content, scrollView, headerView, footerView;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final int defaultHeight, touchSlop;
    private int spinner, dragging;
    private float downY;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- children and layout ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any number of children is accepted in this stub, and other children after the content
        // are measured and laid out like it but never moved; the library throws a RuntimeException
        // when it has more than three children.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (header == null && v instanceof RefreshHeader) {
                header = (RefreshHeader) v;
                headerView = v;
            } else if (footer == null && v instanceof RefreshFooter) {
                footer = (RefreshFooter) v;
                footerView = v;
            } else if (content == null) {
                content = v;
            }
        }
        scrollView = findScrollable(content);
        if (scrollView == null) scrollView = content;
        if (scrollView instanceof RecyclerView) {
            ((RecyclerView) scrollView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && mEnableAutoLoadMore && enableLoadMore && mState == RefreshState.None && !rv.canScrollVertically(1)) setStateLoading();
                }
            });
        }
    }

    private static View findScrollable(View v) {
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

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightSpec);
        int innerW = w - getPaddingLeft() - getPaddingRight(), innerH = h - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
            int ws = MeasureSpec.makeMeasureSpec(Math.max(0, innerW - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY);
            int hs;
            if (v == headerView || v == footerView) {
                hs = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                hs = MeasureSpec.makeMeasureSpec(Math.max(0, innerH - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            }
            v.measure(ws, hs);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), right = r - l - getPaddingRight(), bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
            int h = v.getMeasuredHeight(), x = left + lp.leftMargin, xr = x + v.getMeasuredWidth();
            if (v == headerView) {
                if (fixedBehind(v)) v.layout(x, top, xr, top + h);
                else v.layout(x, top - h, xr, top);
            } else if (v == footerView) {
                if (fixedBehind(v)) v.layout(x, bottom - h, xr, bottom);
                else v.layout(x, bottom, xr, bottom + h);
            } else {
                v.layout(x, top + lp.topMargin, xr, top + lp.topMargin + h);
            }
        }
        applySpinner();
    }

    private static boolean fixedBehind(View v) {
        return v instanceof InternalClassics && ((InternalClassics<?>) v).getSpinnerStyle() == SpinnerStyle.FixedBehind;
    }

    private int headerHeight() {
        return headerView != null && headerView.getMeasuredHeight() > 0 ? headerView.getMeasuredHeight() : defaultHeight;
    }

    private int footerHeight() {
        return footerView != null && footerView.getMeasuredHeight() > 0 ? footerView.getMeasuredHeight() : defaultHeight;
    }

    private void applySpinner() {
        if (content != null) content.setTranslationY(spinner);
        if (headerView != null && !fixedBehind(headerView)) headerView.setTranslationY(Math.max(spinner, 0));
        if (footerView != null && !fixedBehind(footerView)) footerView.setTranslationY(Math.min(spinner, 0));
    }

    private void animateSpinner(int to, Runnable end) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(spinner, to).setDuration(200);
        animator.addUpdateListener(a -> {
            spinner = (int) a.getAnimatedValue();
            applySpinner();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!cancelled && end != null) end.run();
            }
        });
        animator.start();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // This stub gives plain MarginLayoutParams, so a child's layout_srlBackgroundColor and
        // layout_srlSpinnerStyle attributes are not read, unlike the library, whose own
        // LayoutParams class reads them.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- states ----

    /** Moves to a new state and tells the header and footer. */
    public void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (header != null) header.onStateChanged(this, old, state);
        if (footer != null) footer.onStateChanged(this, old, state);
    }

    /** Refreshing starts: header shown, refresh listener called. */
    public void setStateRefreshing() {
        notifyStateChanged(RefreshState.Refreshing);
        animateSpinner(headerHeight(), null);
        if (header != null) header.onStartAnimator(this, headerHeight(), 2 * headerHeight());
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    /** Loading more starts. */
    public void setStateLoading() {
        setStateDirectLoading(false);
    }

    /** Loading more starts: footer shown (at once when noAnim), load-more listener called. */
    public void setStateDirectLoading(boolean noAnim) {
        if (mState == RefreshState.Loading) return;
        notifyStateChanged(RefreshState.Loading);
        if (noAnim) {
            spinner = -footerHeight();
            applySpinner();
        } else {
            animateSpinner(-footerHeight(), null);
        }
        if (footer != null) footer.onStartAnimator(this, footerHeight(), 2 * footerHeight());
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    /** Refreshes now, as if pulled down and released. */
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !enableRefresh) return false;
        setStateRefreshing();
        return true;
    }

    /** Finishes refreshing: the header shows its result, then hides. */
    public SmartRefreshLayout finishRefresh() {
        if (mState != RefreshState.Refreshing) return this;
        notifyStateChanged(RefreshState.RefreshFinish);
        int delay = header != null ? header.onFinish(this, true) : 0;
        main.postDelayed(() -> animateSpinner(0, () -> notifyStateChanged(RefreshState.None)), delay);
        return this;
    }

    /** Finishes loading more: the footer shows its result, then hides. */
    public SmartRefreshLayout finishLoadMore() {
        if (mState != RefreshState.Loading) return this;
        notifyStateChanged(RefreshState.LoadFinish);
        int delay = footer != null ? footer.onFinish(this, true) : 0;
        main.postDelayed(() -> animateSpinner(0, () -> notifyStateChanged(RefreshState.None)), delay);
        return this;
    }

    /** Load-more on or off. */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    // ---- touch ----

    private boolean canScroll(int direction) {
        return scrollView != null && scrollView.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mState == RefreshState.None) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && !canScroll(-1)) dragging = 1;
            else if (dy < -touchSlop && enableLoadMore && !canScroll(1)) dragging = -1;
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
                    // The finger distance moves the content one to one until the cap of twice the
                    // header height in this stub, unlike the library, which damps the pull and
                    // sets its limit from its max drag rate.
                    spinner = (int) Math.max(0, Math.min(dy, 2 * headerHeight()));
                    notifyStateChanged(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    spinner = -(int) Math.max(0, Math.min(-dy, 2 * footerHeight()));
                    notifyStateChanged(-spinner >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                applySpinner();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                if (mState == RefreshState.ReleaseToRefresh) {
                    notifyStateChanged(RefreshState.RefreshReleased);
                    setStateRefreshing();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    notifyStateChanged(RefreshState.LoadReleased);
                    setStateLoading();
                } else if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad) {
                    notifyStateChanged(mState == RefreshState.PullDownToRefresh ? RefreshState.PullDownCanceled : RefreshState.PullUpCanceled);
                    animateSpinner(0, () -> notifyStateChanged(RefreshState.None));
                }
                return true;
        }
        return false;
    }
}
