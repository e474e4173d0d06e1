/*
 * Simple presenter that stores the attached view in a public field; detachView does not touch that
 * field.
 */
package com.talreren.common.base.mvp;

public class BindPresenter<T extends IView> implements IPresenter<T> {
    public T view;

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {

    }
}
