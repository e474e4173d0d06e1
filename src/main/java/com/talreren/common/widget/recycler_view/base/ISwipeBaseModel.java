package com.talreren.common.widget.recycler_view.base;

import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.common.widget.recycler_view.SwipeListEntity;

import java.util.List;

/**
 * Description: 滑动列表网络请求类
 */
public interface ISwipeBaseModel<E, T> {
    /**
     * 获取列表数据
     */
    List<E> getList();

    /**
     * Appends the page's items to the held list (load more); addData is the replacing
     * counterpart (refresh).
     */
    void setListEntity(SwipeListEntity<E> swipeListEntity);

    /**
     * @param timestamp 时间戳
     */
    void loadListById(long timestamp, int cursor, ZANetworkCallback<ZAResponse<SwipeListEntity<E>>> netCallback);

    /**
     * 请求下一页数据
     *
     * @param reqPageIndex 请求页数
     * @param netCallback  网络请求回调
     */
    void loadListByKey(String nextCursors, int reqPageIndex, ZANetworkCallback<ZAResponse<SwipeListEntity<E>>> netCallback);

    /**
     * 清空数据
     */
    void clearData();

    /**
     * Cursor for the next page, matching the nextCursors argument of loadListByKey.
     */
    String getNextCursor();

    void addData(SwipeListEntity<E> body);

    boolean isEmpty();
}
