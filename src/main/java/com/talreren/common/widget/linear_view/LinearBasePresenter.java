/*
 * Base presenter for paged lists: it asks the model for pages and reports the results to a data
 * view and a loading view. refresh() restarts at page 1 and loadMore() asks for the current
 * pageIndex. A page that holds items moves pageIndex on by one and copies its hasNext into
 * hasMore. An empty page or a null one sets hasMore to false and is reported through onEmpty. Both
 * views are told when a request ends. refresh and loadMore send different signals, described at
 * each method.
 */
package com.talreren.common.widget.linear_view;

import android.content.Context;

import com.talreren.common.R;
import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.common.widget.linear_view.entity.ResultEntity;
import com.talreren.network.entity.BaseEntity;

/**
 * 列表Presenter层的基类, 列表组件具备数据的刷新和加载更多功能
 */
public abstract class LinearBasePresenter<E extends BaseEntity, T> implements IBasePresent {

    /**
     * Set by createModel during construction, or later by setModel. While it is null, refresh and
     * loadMore return without sending a request.
     */
    public IBaseModel<E> model;

    /**
     * Must be set through setView before any response arrives, because every callback calls it
     * without a null check.
     */
    public IBaseView view;

    public ILinearBaseView<E, T> dataView;

    /**
     * The next page to request, counted from 1. refresh resets it to 1. It moves forward only when
     * a non-empty page arrives. Example: refresh gets page 1 with items, so this becomes 2, and
     * the next loadMore asks for page 2.
     */
    public int pageIndex = 1;

    public int pageSize = 15;

    public boolean hasMore;

    /**
     * Applies only to refresh errors: when false, the base callback's onError handling is skipped.
     * loadMore always calls it.
     */
    public boolean showError = true;

    /**
     * initModel runs inside this constructor, so createModel executes before a subclass's field
     * initialisers and must not depend on them.
     */
    public LinearBasePresenter(ILinearBaseView<E, T> dataView) {
        this.dataView = dataView;
        initModel();
    }

    /**
     * 初始化model，调用实现类的createModel进行初始化
     */
    public void initModel() {
        model = createModel();
    }

    /**
     * 主动调用刷新数据
     */
    public void refresh(final Context context) {
        if (model == null) return;
        // Every refresh starts again from the first page, whatever earlier loadMore calls advanced
        // pageIndex to.
        pageIndex = 1;
        model.requestData(context, pageIndex, pageSize, new ZANetworkCallback<ZAResponse<ResultEntity<E>>>() {
            @Override
            public void onBusinessError(String code, String message) {
                // After the base callback has handled the business error, the loading view is told
                // the refresh ended and the data view gets onLoadFailed.
                super.onBusinessError(code, message);
                view.hideLoading();
                dataView.onLoadFailed();
            }

            @Override
            public void onBusinessSuccess(ZAResponse<ResultEntity<E>> response) {
                // A page counts as data only when the data, its list and at least one element are
                // all present. Anything else takes the empty branch.
                if (response.data != null && response.data.list != null && response.data.list.size() > 0) {
                    pageIndex++;
                    hasMore = response.data.hasNext;
                    dataView.onResultReceived(response.data);
                    dataView.onRefreshDataLoaded(response.data.list, response.data.hasNext);
                } else {
                    hasMore = false;
                    // pageIndex was not advanced here, so on refresh onEmpty always receives 1.
                    // The data passed on may be null.
                    dataView.onEmpty(response.data, context.getResources().getString(R.string.empty_data_tip), pageIndex);
                }
                view.hideLoading();
                // Subclass hook. It runs only after a successful refresh response, including an
                // empty one, and never for loadMore or for errors.
                onDataLoaded(response);
            }

            @Override
            public void onError(Throwable e) {
                // When showError is false, the base error handling is skipped, but the view and
                // data view are still notified.
                if (showError)
                    super.onError(e);
                view.hideLoading();
                dataView.onLoadFailed();
            }
        });
    }

    /**
     * 主动加载更多的数据
     */
    public void loadMore(final Context context) {
        if (model == null) return;
        // No reset here: it requests whatever pageIndex the last successful page left. Repeated
        // calls before a response would therefore request the same page.
        model.requestData(context, pageIndex, pageSize, new ZANetworkCallback<ZAResponse<ResultEntity<E>>>() {
            @Override
            public void onBusinessError(String code, String message) {
                super.onBusinessError(code, message);
                // Every loadMore outcome ends with view.showLoading(), which is the
                // load-more-finished signal of IBaseView. On failure the data view is not told.
                view.showLoading();
            }

            @Override
            public void onBusinessSuccess(ZAResponse<ResultEntity<E>> response) {
                if (response.data != null && response.data.list != null && response.data.list.size() > 0) {
                    pageIndex++;
                    hasMore = response.data.hasNext;
                    dataView.onResultReceived(response.data);
                    dataView.onMoreDataLoaded(response.data.list, response.data.hasNext);
                } else {
                    hasMore = false;
                    // pageIndex here is the page that came back empty. Example: after pages 1 and
                    // 2 have loaded, an empty page 3 reports 3.
                    dataView.onEmpty(response.data, context.getResources().getString(R.string.empty_data_tip), pageIndex);
                }
                view.showLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showLoading();
            }
        });
    }

    /**
     * 主动设置View和Model
     */
    public void setView(IBaseView view) {
        this.view = view;
    }

    public void setModel(IBaseModel<E> model) {
        this.model = model;
    }

    public abstract IBaseModel<E> createModel();

    /**
     * Empty by default. Override it to act on the raw response after a successful refresh.
     */
    public void onDataLoaded(ZAResponse<ResultEntity<E>> response) {

    }
}
