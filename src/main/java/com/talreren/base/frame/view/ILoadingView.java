package com.talreren.base.frame.view;

/**
 * @description Loading图层
 */
public interface ILoadingView extends BaseView {
}
