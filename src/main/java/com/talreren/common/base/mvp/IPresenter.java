/*
 * Contract through which a presenter is given its view and later told to let it go.
 */
package com.talreren.common.base.mvp;

import com.talreren.base.frame.view.BaseView;

public interface IPresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
