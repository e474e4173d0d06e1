/*
 * Refresh layout that turns its pull gestures into presenter calls and passes the presenter's
 * results on to one receiver. The overridden h starts a refresh and c starts a load-more, each
 * after the superclass handling. The presenter answers through the ILinearBaseView methods, and
 * each of these is forwarded to receiveCallback when one is set; otherwise the result is dropped.
 * The default presenter's createModel returns null, and setModel or setPresenter replace what it
 * uses.
 */
package com.talreren.common.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.talreren.common.widget.linear_view.IBaseModel;
import com.talreren.common.widget.linear_view.IBaseView;
import com.talreren.common.widget.linear_view.ILinearBaseView;
import com.talreren.common.widget.linear_view.LinearBasePresenter;
import com.talreren.common.widget.linear_view.entity.ResultEntity;
import com.talreren.network.entity.BaseEntity;

import java.util.ArrayList;

public class ZALinearRefreshLayout<E extends BaseEntity, T> extends ZARefreshLayout implements IBaseView, ILinearBaseView<E, T> {
    /**
     * Created in initDefaultViews and replaced through setPresenter; setModel always goes to
     * whichever presenter is current.
     */
    public LinearBasePresenter<E, T> presenter;
    public ILinearBaseView<E, T> receiveCallback;
    /**
     * Optional; showLoading and hideLoading skip it while it is null.
     */
    public ZAPullListenerImpl pullListener;

    public ZALinearRefreshLayout(Context context) {
        this(context, null);
    }

    public ZALinearRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZALinearRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors chain here, so every instance starts with the default presenter.
        initDefaultViews();
    }

    @Override
    public void initDefaultViews() {
        super.initDefaultViews();
        // Receives this layout both in its constructor and through setView.
        presenter = new LinearBasePresenter<E, T>(this) {
            @Override
            public IBaseModel<E> createModel() {
                return null;
            }
        };
        presenter.setView(this);
    }

    @Override
    public void showLoading() {
        // Showing the loading view ends the load-more through pullListener, while hideLoading ends
        // the refresh instead.
        if (pullListener != null) {
            pullListener.onFinishLoadMore();
        }
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        if (pullListener != null) {
            pullListener.onFinishRefresh();
        }
        hideLoadingView();
    }

    public LifecycleProvider<T> getLifecycleProvider() {
        return null;
    }

    @Override
    public void c(final TwinklingRefreshLayout tkRefreshLayout) {
        // The superclass runs first; the presenter then loads the next page with this view's
        // context, and is skipped if null.
        super.c(tkRefreshLayout);
        if (presenter != null) {
            presenter.loadMore(getContext());
        }
    }

    @Override
    public void onLoadFailed() {
        // Like the other result methods, the event is lost if no receiver has been set.
        if (receiveCallback != null) {
            receiveCallback.onLoadFailed();
        }
    }

    @Override
    public void h(final TwinklingRefreshLayout tkRefreshLayout) {
        // Same order as c, but the presenter is asked for a refresh.
        super.h(tkRefreshLayout);
        if (presenter != null) {
            presenter.refresh(getContext());
        }
    }

    /**
     * 加载更多数据
     *
     * @param dataArray
     * @param isDataEmpty
     */
    @Override
    public void onMoreDataLoaded(ArrayList<E> dataArray, boolean isDataEmpty) {
        if (receiveCallback != null) {
            receiveCallback.onMoreDataLoaded(dataArray, isDataEmpty);
        }
    }

    /**
     * 接受数据
     *
     * @param resultEntity
     */
    @Override
    public void onResultReceived(final ResultEntity<E> resultEntity) {
        if (receiveCallback != null) {
            receiveCallback.onResultReceived(resultEntity);
        }
    }

    /**
     * 刷新数据
     *
     * @param dataArray
     * @param isDataEmpty
     */
    @Override
    public void onRefreshDataLoaded(ArrayList<E> dataArray, boolean isDataEmpty) {
        if (receiveCallback != null) {
            receiveCallback.onRefreshDataLoaded(dataArray, isDataEmpty);
        }
    }

    @Override
    public void onEmpty(ResultEntity<E> resultEntity, String errorText, int errorCode) {
        if (receiveCallback != null) {
            receiveCallback.onEmpty(resultEntity, errorText, errorCode);
        }
    }


    /**
     * A presenter set later through setPresenter does not get this model from here.
     */
    public void setModel(IBaseModel<E> model) {
        this.presenter.setModel(model);
    }

    public void setPresenter(LinearBasePresenter<E, T> presenter) {
        this.presenter = presenter;
        // Points the new presenter at this layout, so its results reach the forwarding methods.
        this.presenter.setView(this);
    }

    public void setReceiveDataCallback(ILinearBaseView<E, T> receiveCallback) {
        // Holds one receiver; a second call replaces the first.
        this.receiveCallback = receiveCallback;
    }
}
