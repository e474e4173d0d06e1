/*
 * Fragment base that wires a presenter the same way as the activity base and adds a lazy-load
 * hook. onLazyLoad runs once the view exists and setUserVisibleHint has reported the fragment
 * visible. onViewCreated, setUserVisibleHint and onDestroyView share the two flags, and either
 * event may come second; the event that completes the pair triggers the load. Both flags reset
 * after a load, so the next load needs a fresh view and a fresh visible hint.
 */
package com.talreren.common.base.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.talreren.base.frame.fragment.BaseTitleFragment;

/**
 * 带Mvp的BaseFragment<P extends IPresenter>
 * 1.实现懒加载。 View被创建且Fragment可见，懒加载执行。
 */
public abstract class MvpFragment<P extends IPresenter> extends BaseTitleFragment implements IView {
    public P presenter;

    public boolean viewCreated;
    public boolean visibleToUser;

    /**
     * Example: if setUserVisibleHint(true) comes first, viewCreated is still false and nothing
     * runs; the later onViewCreated sets viewCreated, and that call loads.
     */
    public final void lazyLoadIfReady() {
        if (viewCreated && visibleToUser) {
            onLazyLoad();

            /**
             * 置空跟onDestroyView中赋值一样
             */
             viewCreated = false;
             visibleToUser = false;
        }
    }


    /**
     * setupPresenter应该做MVP的一些初始化操作，比如说创建Presenter等。
     */
    public abstract void setupPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setupPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags means a recreated view must get a new visible hint before onLazyLoad
        // can run again.
        viewCreated = false;
        visibleToUser = false;
    }

    @Override
    public void loadData() {}

    /**
     * viewCreated的值在onDestroyView方法中设为false
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        lazyLoadIfReady();
    }

    @Override
    public void initViews() {
        setTitleBarVisible(false);
    }

    @Override
    public void bindListeners() {}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            /**
             * 在显示界面时触发懒加载
             */
            visibleToUser = true;
            lazyLoadIfReady();
        } else {
            // A hidden fragment clears the flag, so a later onViewCreated cannot trigger the load
            // by itself.
            visibleToUser = false;
        }
    }

    public void onLazyLoad(){

    }
}
