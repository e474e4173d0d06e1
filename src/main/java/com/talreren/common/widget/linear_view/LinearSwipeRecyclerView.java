/*
 * A pull-to-refresh, load-more RecyclerView that acts as both the loading view and the data view
 * of its own LinearBasePresenter. Its drag listener turns gestures into presenter.refresh or
 * loadMore calls. The presenter's results come back through the ILinearBaseView methods, which
 * pass them to dataCallback when one is set. The built-in presenter has no model, so no request is
 * sent until setModel supplies one.
 */
package com.talreren.common.widget.linear_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.talreren.base.widget.recyclerview.DragRecyclerView;
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBGridLayoutManager;
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBLinearLayoutManager;
import com.talreren.base.widget.recyclerview.xrecylerview.OnLoadListener;
import com.talreren.common.widget.linear_view.entity.ResultEntity;
import com.talreren.network.entity.BaseEntity;

import java.util.ArrayList;

/**
 * 封装嵌套下拉，加载更多组件
 */
public class LinearSwipeRecyclerView<E extends BaseEntity, T> extends DragRecyclerView implements IBaseView, ILinearBaseView<E, T> {

    /**
     * Created in initView2. setPresenter replaces it, and the drag listener always calls the
     * current instance.
     */
    public LinearBasePresenter<E, T> presenter;

    /**
     * Optional receiver of every data event. When it is null, the forwarding methods drop the
     * event.
     */
    public ILinearBaseView<E, T> dataCallback;

    public LinearSwipeRecyclerView(Context context) {
        this(context, null);
    }

    public LinearSwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearSwipeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView2 is final and runs during construction, so every instance starts with a linear
        // layout manager, a presenter and a load listener.
        initView2();
    }

    @Override
    public void showLoading() {
        // The presenter calls this when a load-more request finishes. It hands control to the
        // inherited refresh().
        refresh();
    }

    @Override
    public void hideLoading() {
        // The presenter calls this when a refresh request finishes. It hands control to the
        // inherited loadMoreComplete().
        loadMoreComplete();
    }

    public LifecycleProvider<T> getLifecycleProvider() {
        return null;
    }

    @Override
    public void onLoadFailed() {
        if (dataCallback != null)
            dataCallback.onLoadFailed();
    }

    public final void initView2() {
        // The default presenter's createModel returns null, so refresh and loadMore return early
        // until setModel is called.
        presenter = new LinearBasePresenter<E, T>(this) {
            @Override
            public IBaseModel<E> createModel() {
                return null;
            }
        };
        presenter.setView(this);
        setLayoutManager(new FixOOBLinearLayoutManager(getContext()));
        // Connects the refresh and load-more gestures of the parent class to the presenter. It
        // passes this view's context, which the presenter needs for the empty-data string.
        setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                if (presenter != null) {
                    presenter.refresh(getContext());
                }
            }

            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    presenter.loadMore(getContext());
                }
            }
        });
    }

    /**
     * 加载更多数据的回调
     */
    @Override
    public void onMoreDataLoaded(ArrayList<E> dataList, boolean hasNext) {
        if (dataCallback != null)
            dataCallback.onMoreDataLoaded(dataList, hasNext);
    }

    /**
     * 接收数据的回调
     */
    @Override
    public void onResultReceived(ResultEntity<E> resultEntity) {
        if (dataCallback != null) {
            dataCallback.onResultReceived(resultEntity);
        }
    }

    /**
     * 刷新数据时，加载至首页的回调
     */
    @Override
    public void onRefreshDataLoaded(ArrayList<E> dataList, boolean hasNext) {
        if (dataCallback != null)
            dataCallback.onRefreshDataLoaded(dataList, hasNext);
    }

    /**
     * 回调接收到的数据为空
     *
     * @param resultEntity 接收到的结果
     * @param errorString  错误字符串
     * @param pageNumber   当前请求的页码
     */
    @Override
    public void onEmpty(ResultEntity<E> resultEntity, String errorString, int pageNumber) {
        if (dataCallback != null) {
            dataCallback.onEmpty(resultEntity, errorString, pageNumber);
        }
    }

    /**
     * Replaces the linear layout manager set in initView2 with a grid of spanCount columns.
     */
    public void setGridLayoutManager(int spanCount) {
        setLayoutManager(new FixOOBGridLayoutManager(this.getContext(), spanCount));
    }

    public void setModel(IBaseModel<E> model) {
        // Goes to whichever presenter is current, so after setPresenter the model reaches the
        // replacement.
        this.presenter.setModel(model);
    }

    /**
     * The replacement's data view comes from its own constructor, so data events reach this view
     * only if that presenter was built with it.
     */
    public void setPresenter(LinearBasePresenter<E, T> presenter) {
        this.presenter = presenter;
        this.presenter.setView((IBaseView) this);
    }

    /**
     * 设置接收数据的回调
     */
    public void setReceiveDataCallback(ILinearBaseView<E, T> dataCallback) {
        this.dataCallback = dataCallback;
    }
}
