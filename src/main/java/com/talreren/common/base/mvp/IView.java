package com.talreren.common.base.mvp;

import com.talreren.base.frame.view.BaseView;

/**
 * The view side of the MVP base classes (MvpActivity, MvpFragment, BasicMvpFragment) that a
 * BindPresenter is attached to.
 */
public interface IView extends BaseView {
}
