/*
 * Adds loading show and hide hooks whose defaults do nothing.
 */
package com.talreren.base.frame.view;

/**
 * @description Loading图层
 */
public interface ILoadingView extends BaseView {
    default void showLoading() {
    }

    default void hideLoading() {
    }
}
