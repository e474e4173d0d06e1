package com.talreren.common.widget.linear_view;

/**
 * 列表View层基类
 */
public interface IBaseView {

    /**
     * 加载更多请求结束时调用
     */
    void showLoading();

    /**
     * 刷新请求结束时调用
     */
    void hideLoading();
}
