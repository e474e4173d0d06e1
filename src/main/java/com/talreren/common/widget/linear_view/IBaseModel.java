package com.talreren.common.widget.linear_view;

import android.content.Context;

import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.common.widget.linear_view.entity.ResultEntity;
import com.talreren.network.entity.BaseEntity;

/**
 * 列表的Model层基类
 */
public interface IBaseModel<E extends BaseEntity> {

    /**
     * 网络请求数据
     *
     * @param context  上下文环境
     * @param page     请求的页码
     * @param pageSize 页大小
     * @param callback 请求回调
     */
    void requestData(Context context, int page, int pageSize, ZANetworkCallback<ZAResponse<ResultEntity<E>>> callback);
}
