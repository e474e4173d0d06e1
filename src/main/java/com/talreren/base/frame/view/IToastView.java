package com.talreren.base.frame.view;

/**
 * @description Toast图层
 */
public interface IToastView extends BaseView {

    /**
     * 显示Toast
     */
    void showToast(String message);
}
