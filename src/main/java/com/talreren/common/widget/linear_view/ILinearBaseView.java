package com.talreren.common.widget.linear_view;

import com.talreren.common.widget.linear_view.entity.ResultEntity;
import com.talreren.network.entity.BaseEntity;

import java.util.ArrayList;

/**
 * 列表View的接收数据的回调
 */
public interface ILinearBaseView<E extends BaseEntity, T> {

    /**
     * 加载失败
     */
    void onLoadFailed();

    /**
     * 加载更多数据的回调
     */
    void onMoreDataLoaded(ArrayList<E> dataList, boolean hasNext);

    /**
     * 接收数据的回调
     */
    void onResultReceived(ResultEntity<E> resultEntity);

    /**
     * 刷新数据时，加载至首页的回调
     */
    void onRefreshDataLoaded(ArrayList<E> dataList, boolean hasNext);

    /**
     * 回调接收到的数据为空
     *
     * @param resultEntity 接收到的结果
     * @param errorString  错误字符串
     * @param pageNumber   当前请求的页码
     */
    void onEmpty(ResultEntity<E> resultEntity, String errorString, int pageNumber);
}
