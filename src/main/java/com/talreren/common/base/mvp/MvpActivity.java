/*
 * Activity base that builds its presenter through the abstract setupPresenter hook and attaches
 * this activity as the view before the superclass onCreate runs. It detaches the presenter after
 * the superclass onDestroy. The init, findViews and bindListener hooks are left empty for
 * subclasses.
 */
package com.talreren.common.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talreren.base.frame.activity.BaseFragmentActivity;

/**
 * 带Mvp的BaseActivity<P extends IPresenter>
 */
public abstract class MvpActivity<P extends IPresenter> extends BaseFragmentActivity implements IView {
    public P presenter;

    /**
     * setupPresenter应该做MVP的一些初始化操作，比如说创建Presenter等。
     */
    public abstract void setupPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setupPresenter and the attach run before super.onCreate, so the presenter already holds
        // its view when the superclass creation code runs; if setupPresenter leaves the field
        // null, no attach happens.
        setupPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {}

    @Override
    public void findViews() {}

    @Override
    public void bindListener() {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
