/*
 * Extends TwinklingRefreshLayout so a list screen gets default head and foot views and hears when
 * loading starts and stops. The constructor installs the default views. The start, finish and
 * cancel callbacks then turn off foot hiding and pass true or false to an optional
 * PreloadLoadingStateListener. Around a refresh, an optional ZARecyclerViewItemVisibleHelper is
 * reset at the start and updated once the list is next about to draw. Both collaborators are
 * public fields that callers set after construction, and each use is null-checked, so either may
 * stay unset; most other overrides only forward to the superclass.
 */
package com.talreren.common.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.processor.IDecorator;

public class ZARefreshLayout extends TwinklingRefreshLayout {

    /**
     * Told true when a load or refresh begins and false when one finishes or is canceled; while
     * null, no one is told.
     */
    public PreloadLoadingStateListener preloadLoadingStateListener;
    public ZARecyclerViewItemVisibleHelper itemVisibleHelper;
    /**
     * Kept for initDefaultViews, which runs inside the constructor and builds the default views
     * from this context.
     */
    public Context context;

    public IHeaderView headerView;
    public IBottomView bottomView;

    public ZARefreshLayout(Context context) {
        this(context, null);
    }

    public ZARefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZARefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Runs after super has built the layout; headerView and bottomView are still null at this
        // point, so the default head and foot are always created here.
        initDefaultViews();
    }

    @Override
    public void finishLoadmore() {
        super.finishLoadmore();
    }

    @Override
    public void finishRefreshing() {
        super.finishRefreshing();
    }

    @Override
    public void startLoadMore() {
        super.startLoadMore();
    }

    /**
     * After the superclass step, turns off foot hiding and reports loading as started (true).
     */
    @Override
    public void c(TwinklingRefreshLayout refreshLayout) {
        super.c(refreshLayout);
        setHideFootView(false);
        if (preloadLoadingStateListener != null)
            preloadLoadingStateListener.onLoadingStateChanged(true);
    }

    @Override
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
        super.onPullingDown(refreshLayout, fraction);
    }

    @Override
    public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction) {
        super.onPullingUp(refreshLayout, fraction);
    }

    @Override
    public void onRefreshCanceled() {
        // A canceled refresh is reported like a finished one, with false, so the listener never
        // stays in the loading state.
        super.onRefreshCanceled();
        setHideFootView(false);
        if (preloadLoadingStateListener != null)
            preloadLoadingStateListener.onLoadingStateChanged(false);
    }

    @Override
    public boolean getEnableLoadMore() {
        return super.getEnableLoadMore();
    }

    @Override
    public View getExtraHeaderView() {
        return super.getExtraHeaderView();
    }

    /**
     * Reports loading as started like the override above, and also resets the visibility helper,
     * which onFinishRefresh later updates.
     */
    @Override
    public void h(TwinklingRefreshLayout refreshLayout) {
        super.h(refreshLayout);
        setHideFootView(false);
        if (preloadLoadingStateListener != null)
            preloadLoadingStateListener.onLoadingStateChanged(true);

        if (itemVisibleHelper != null) {
            itemVisibleHelper.reset();
        }
    }

    @Override
    public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
        super.onPullUpReleasing(refreshLayout, fraction);
    }

    @Override
    public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
        super.onPullDownReleasing(refreshLayout, fraction);
    }

    @Override
    public void onFinishRefresh() {
        super.onFinishRefresh();
        setHideFootView(false);
        if (preloadLoadingStateListener != null)
            preloadLoadingStateListener.onLoadingStateChanged(false);

        // The update waits for the next pre-draw pass so the helper sees the list after the
        // finished data has been laid out. The listener removes itself, so it runs once per
        // finish, and returning false cancels that one draw pass, which the framework schedules
        // again.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (itemVisibleHelper != null) {
                    itemVisibleHelper.update();
                }
                getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    @Override
    public void onLoadmoreCanceled() {
        super.onLoadmoreCanceled();
        setHideFootView(false);
        if (preloadLoadingStateListener != null)
            preloadLoadingStateListener.onLoadingStateChanged(false);
    }

    @Override
    public void onFinishLoadMore() {
        super.onFinishLoadMore();
        setHideFootView(false);
        if (preloadLoadingStateListener != null)
            preloadLoadingStateListener.onLoadingStateChanged(false);

        // Same one-shot pre-draw update as in onFinishRefresh.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (itemVisibleHelper != null) {
                    itemVisibleHelper.update();
                }
                getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    @Override
    public void setAutoLoadMore(boolean isAutoLoadMore) {
        super.setAutoLoadMore(isAutoLoadMore);
    }

    @Override
    public void setBottomHeight(float bottomHeight) {
        super.setBottomHeight(bottomHeight);
    }

    @Override
    public void setBottomView(IBottomView bottomView) {
        super.setBottomView(bottomView);
    }

    @Override
    public void setDecorator(IDecorator decorator) {
        super.setDecorator(decorator);
    }

    @Override
    public void setEnableKeepIView(boolean enableKeepIView) {
        super.setEnableKeepIView(enableKeepIView);
    }

    @Override
    public void setEnableLoadmore(boolean enableLoadmore) {
        super.setEnableLoadmore(enableLoadmore);
        // Turning load-more off also turns auto load-more off; turning it on leaves the auto
        // setting as it was.
        if (!enableLoadmore) {
            setAutoLoadMore(false);
        }
    }

    @Override
    public void setEnableOverScroll(boolean enableOverScroll) {
        super.setEnableOverScroll(enableOverScroll);
    }

    @Override
    public void setEnableRefresh(boolean enableRefresh) {
        super.setEnableRefresh(enableRefresh);
    }

    @Override
    public void setFloatRefresh(boolean floatRefresh) {
        super.setFloatRefresh(floatRefresh);
    }

    @Override
    public void setHeaderHeight(float headerHeight) {
        super.setHeaderHeight(headerHeight);
    }

    @Override
    public void setHeaderView(IHeaderView headerView) {
        super.setHeaderView(headerView);
    }

    @Override
    public void setMaxBottomHeight(float maxBottomHeight) {
        super.setMaxBottomHeight(maxBottomHeight);
    }

    @Override
    public void setMaxHeadHeight(float maxHeadHeight) {
        super.setMaxHeadHeight(maxHeadHeight);
    }

    @Override
    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        super.setOnRefreshListener(listener);
    }

    @Override
    public void setOverScrollBottomShow(boolean overScrollBottomShow) {
        super.setOverScrollBottomShow(overScrollBottomShow);
    }

    @Override
    public void setOverScrollHeight(float overScrollHeight) {
        super.setOverScrollHeight(overScrollHeight);
    }

    @Override
    public void setOverScrollRefreshShow(boolean overScrollRefreshShow) {
        super.setOverScrollRefreshShow(overScrollRefreshShow);
    }

    @Override
    public void setOverScrollTopShow(boolean overScrollTopShow) {
        super.setOverScrollTopShow(overScrollTopShow);
    }

    @Override
    public void setTargetView(View targetView) {
        super.setTargetView(targetView);
    }

    /**
     * 设置刷新监听
     *
     * @param listener 刷新监听
     */
    public void setZARefreshListener(ZAPullListenerImpl listener) {
        // Goes through the overridden setOnRefreshListener, so the ZAPullListenerImpl is used as
        // the RefreshListenerAdapter.
        setOnRefreshListener(listener);
    }

    public void setPreloadLoadingStateListener(PreloadLoadingStateListener preloadLoadingStateListener) {
        this.preloadLoadingStateListener = preloadLoadingStateListener;
    }

    /**
     * A list's load-more request is over: the foot stops loading.
     */
    public void showLoadingView() {
        finishLoadmore();
    }

    /**
     * A list's refresh request is over: the head stops refreshing.
     */
    public void hideLoadingView() {
        finishRefreshing();
    }

    /**
     * Fills only an unset head or foot field with its default view, then installs both, so a later
     * call re-installs the same instances instead of creating new ones.
     */
    public void initDefaultViews() {
        if (headerView == null) {
            headerView = new ZARefreshDefaultHead(context);
        }
        setHeaderView(headerView);
        if (bottomView == null) {
            bottomView = new ZARefreshDefaultFoot(context);
        }
        setBottomView(bottomView);
    }

    public IHeaderView getHeaderView() {
        return headerView;
    }

    public IBottomView getBottomView() {
        return bottomView;
    }

    /**
     * 结束加载更多
     */
    public void finishLoadMore() {
        super.N(true);
    }

    /**
     * 返回数组中的最大值
     *
     * @param numbers int[]
     * @return int
     */
    public int findMax(int[] numbers) {
        // numbers must hold at least one element: an empty array throws
        // ArrayIndexOutOfBoundsException here and null throws NullPointerException. Example: {3,
        // 9, 4} starts max at 3, raises it to 9, and keeps 9 past 4.
        int max = numbers[0];
        for (int value : numbers) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

}
