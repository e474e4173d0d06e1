/*
 * Drives paged loading for a swipe list. refresh and loadMore ask the model for a page by page
 * number or by cursor, depending on getDataType. A RefreshCallback or LoadMoreCallback handles the
 * response. On success the callbacks update pageIndex and hasNext, store the page in the model
 * (replacing on refresh, appending on load-more) and have the view pull the items. On every
 * outcome they also tell the view to finish and notify the view's swipe listener. Both view and
 * model must be set before any callback runs.
 */
package com.talreren.common.widget.recycler_view;

import com.talreren.base.util.CollectionUtils;
import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.common.widget.recycler_view.base.ISwipeBaseModel;
import com.talreren.common.widget.recycler_view.base.ISwipeBasePresenter;
import com.talreren.common.widget.recycler_view.base.ISwipeBaseView;
import com.talreren.network.entity.BaseEntity;

import java.util.List;

public class SwipeRecyclerViewPresenter<E extends BaseEntity, T> implements ISwipeBasePresenter<E> {
    /**
     * 加载数据类型
     */
    public GetDataType getDataType;
    /**
     * 是否显示业务错误
     */
    public boolean businessErrorShown;
    /**
     * 是否显示网络错误
     */
    public boolean networkErrorShown;
    /**
     * 分页页码
     */
    public int pageIndex;
    /**
     * 分页大小
     */
    public int pageSize;
    /**
     * 是否还有更多
     */
    public boolean hasNext;

    /**
     * refresh and loadMore return early only when model is null; notifyListener and every callback
     * use view without a check.
     */
    public ISwipeBaseView view;
    public ISwipeBaseModel<E, T> model;

    /**
     * 通知滑动监听
     *
     * @param showError 业务错误是否提示
     */
    public void notifyListener(boolean swipeEnd, boolean isRefresh, boolean isEmpty, boolean showError) {
        // swipeEnd chooses the end event, which carries isEmpty, over the start event, which
        // carries showError. The callbacks send the end event on success and the start event on
        // every error; if the view has no listener, nothing is sent.
        ISwipeBaseView.OnSwipeListener swipeListener = view.getSwipeListener();
        if (swipeListener != null) {
            if (swipeEnd) {
                swipeListener.onSwipeEnd(isRefresh, isEmpty);
            } else {
                swipeListener.onSwipeStart(isRefresh, showError);
            }
        }
    }

    /**
     * 获取列表数据
     *
     * @return List
     */
    public List<E> getItems() {
        return model.getList();
    }

    public boolean isHasNext() {
        return hasNext;
    }

    /**
     * 刷新，一般为首页刷新
     */
    public void refresh() {
        if (model == null) {
            return;
        }
        ZANetworkCallback<ZAResponse<SwipeListEntity<E>>> networkCallback = createRefreshCallback();
        // Page mode sets pageIndex to 1, so a successful first page moves it to 2 for the next
        // loadMore. Cursor mode clears the model first, so getNextCursor returns whatever
        // clearData left, which is null in ASwipeRecyclerViewModel.
        if (getDataType == GetDataType.PAGE_INDEX) {
            pageIndex = 1;
            //按照页码取数据
            model.loadListById(1, pageSize, networkCallback);
        } else {
            //清除本地分页键值
            model.clearData();
            model.loadListByKey(model.getNextCursor(), pageSize, networkCallback);
        }
    }

    /**
     * 应用刷新数据
     *
     * @param entity
     */
    public void applyRefreshData(SwipeListEntity<E> entity) {
        // addData replaces the list, so finishRefresh pushes only the new page to the adapter.
        model.addData(entity);
        view.finishRefresh();
    }

    /**
     * 创建加载更多
     *
     * @return
     */
    public ZANetworkCallback<ZAResponse<SwipeListEntity<E>>> createLoadMoreCallback() {
        return new LoadMoreCallback();
    }

    /**
     * 创建刷新请求回调
     *
     * @return 网络请求回调
     */
    public ZANetworkCallback<ZAResponse<SwipeListEntity<E>>> createRefreshCallback() {
        return new RefreshCallback();
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        if (model == null) {
            return;
        }
        ZANetworkCallback<ZAResponse<SwipeListEntity<E>>> networkCallback = createLoadMoreCallback();
        if (getDataType == GetDataType.PAGE_INDEX) {//按照页码加载更多数据
            // Requests the page that pageIndex points to. A failed load does not advance
            // pageIndex, so the next call asks for the same page again.
            model.loadListById(pageIndex, pageSize, networkCallback);
        } else {
            model.loadListByKey(model.getNextCursor(), pageSize, networkCallback);
        }
    }

    /**
     * 应用加载更多数据
     *
     * @param entity 数据实体
     */
    public void applyLoadMoreData(SwipeListEntity<E> entity) {
        // setListEntity appends the page; startRefresh then ends the load-more state and pushes
        // the longer list.
        model.setListEntity(entity);
        view.startRefresh();
    }

    /**
     * 加载数据类型
     */
    public enum GetDataType {
        /**
         * 按照页码加载
         */
        PAGE_INDEX,
        /**
         * 根据末条元素标识加载
         */
        LAST_ID
    }

    public class RefreshCallback extends ZANetworkCallback<ZAResponse<SwipeListEntity<E>>> {
        @Override
        public void onBusinessError(String errorCode, String errorMessage) {
            // The base error handling runs only when businessErrorShown is set, while the view and
            // the listener are updated either way; onError uses networkErrorShown in the same way.
            if (businessErrorShown) {
                super.onBusinessError(errorCode, errorMessage);
            }
            view.finishRefresh();
            //提示刷新框架
            notifyListener(false, true, model.isEmpty(), true);
        }

        @Override
        public void onBusinessSuccess(ZAResponse<SwipeListEntity<E>> response) {
            // An empty or missing page sets hasNext to false without touching pageIndex. Otherwise
            // pageIndex advances and hasNext is taken from the response. Example: after refresh
            // sets pageIndex to 1, a non-empty page 1 leaves it at 2.
            if (response.data == null || CollectionUtils.isEmpty(response.data.list)) {
                hasNext = false;
            } else {
                pageIndex++;
                hasNext = response.data.hasNext;
            }
            applyRefreshData(response.data);
            // isEmpty is read after the page has been stored, so with ASwipeRecyclerViewModel an
            // empty refresh result reports true.
            notifyListener(true, true, model.isEmpty(), false);
        }

        @Override
        public void onError(Throwable throwable) {
            if (networkErrorShown) {
                super.onError(throwable);
            }
            view.finishRefresh();
            notifyListener(false, true, model.isEmpty(), false);
        }
    }

    public class LoadMoreCallback extends ZANetworkCallback<ZAResponse<SwipeListEntity<E>>> {
        @Override
        public void onBusinessError(String errorCode, String errorMessage) {
            // Load-more errors always go through the base handling, regardless of
            // businessErrorShown and networkErrorShown.
            super.onBusinessError(errorCode, errorMessage);
            view.startRefresh();
            notifyListener(false, false, model.isEmpty(), true);
        }

        @Override
        public void onBusinessSuccess(ZAResponse<SwipeListEntity<E>> response) {
            // Same paging rule as the refresh callback; here an empty page keeps the existing
            // items and only sets hasNext to false.
            if (response.data == null || CollectionUtils.isEmpty(response.data.list)) {
                hasNext = false;
            } else {
                pageIndex++;
                hasNext = response.data.hasNext;
            }
            applyLoadMoreData(response.data);
            notifyListener(true, false, model.isEmpty(), false);
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            view.startRefresh();
            notifyListener(false, false, model.isEmpty(), false);
        }
    }
}
