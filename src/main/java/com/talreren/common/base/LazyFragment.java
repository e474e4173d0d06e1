/*
 * Defers a fragment's initialisation until its view is created and it is visible to the user.
 * onViewCreated and setUserVisibleHint each raise one flag and call tryLoad, which runs initViews,
 * bindListeners, initData and loadData only when both are raised, then lowers them so the sequence
 * runs once per raising. onDestroyView lowers both flags.
 */
package com.talreren.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.talreren.base.frame.fragment.BaseFragment;

/**
 * fragment 懒加载
 * <p>
 * 用法：
 * <ol>
 * <li> {@link #prepare()} 在 super.onCreate() 之前调用。
 * <li> view 创建完成且可见时，依次调用 {@link #initViews()}、{@link #bindListeners()}、initData() 和 {@link #loadData()}。
 * </ol>
 */
public abstract class LazyFragment extends BaseFragment {
    public boolean isViewCreated;
    public boolean isVisibleToUser;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // prepare runs before the base class's onCreate, so whatever it sets up is already in
        // place there.
        prepare();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isVisibleToUser = false;
    }

    @Override
    public void onViewCreated(View parentView, Bundle savedInstanceState) {
        super.onViewCreated(parentView, savedInstanceState);
        isViewCreated = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { // 执行可见操作
            this.isVisibleToUser = true;
            tryLoad();
        } else { // 执行不可见操作
            this.isVisibleToUser = false;
        }
    }

    /**
     * 准备方法，在{@link #onCreate(Bundle)}中被调用
     */
    public abstract void prepare();

    @Override
    public boolean needLazyLoad() {
        return false;
    }

    /**
     * Empty defaults let a subclass override only the steps it needs.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void loadData() {

    }

    /**
     * 尝试加载，有两个先决条件：fragment view创建完成且可见
     */
    public final void tryLoad() {
        // The second of the two signals to arrive triggers the load, whichever order they come in.
        if (isViewCreated && isVisibleToUser) {
            initViews();
            bindListeners();
            initData();
            loadData();
            // 把标志变量重置，保证只初始化一次，直到再次通过onViewCreated和setUserVisibleHint置位
            isViewCreated = false;
            isVisibleToUser = false;
        }
    }
}
