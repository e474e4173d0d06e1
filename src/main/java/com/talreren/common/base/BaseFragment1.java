package com.talreren.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.talreren.base.R;
import com.talreren.base.frame.activity.BaseActivity;
import com.talreren.base.frame.view.BaseView;
import com.talreren.base.frame.widget.BaseEmptyLayout;
import com.talreren.base.frame.widget.BaseFailLayout;
import com.talreren.log.LogUtils;

/**
 * Base fragment that keeps its inflated root view across view recreation and, by default, runs the
 * init hooks as soon as the view exists.
 */
public abstract class BaseFragment1 extends RxFragment implements BaseView {
    public View rootView; // 缓存Fragment view
    public View contentView; // content view
    public BaseFailLayout failLayout; // fail view
    public BaseEmptyLayout emptyLayout; // empty view

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is not attached.
        return getActivity();
    }

    /**
     * 获取布局的id
     *
     * @return 布局的id
     */
    public abstract int getLayoutId();

    /**
     * 初始化布局
     */
    public abstract void initView();

    /**
     * contentView事件监听
     */
    public abstract void initListener();

    /**
     * 加载数据事件
     */
    public abstract void loadData();

    /**
     * 初始化数据，优先于loadData方法执行
     */
    public abstract void initData();

    /**
     * Return false to skip the automatic initView, initListener, initData and loadData sequence in
     * onViewCreated.
     */
    public boolean isAutoInit() {
        return true;
    }

    /**
     * Removes the fail and empty views from the root. The content view's visibility is changed
     * only when a subclass has made it a view separate from rootView.
     */
    public void showContent() {
        if (null != failLayout) {
            removeFromRoot(failLayout);
        }
        if (null != emptyLayout) {
            removeFromRoot(emptyLayout);
        }
        if (contentView != rootView) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means attaching to any host other than a BaseActivity throws
        // ClassCastException.
        BaseActivity activity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Inflated once and reused on later onCreateView calls, so view state survives view
        // destruction.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(getLayoutId(), null);
        } else {
            // A reused root may still sit in its old container, and a view that already has a
            // parent cannot be added again. Only this view is detached from that parent.
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
        }

        // Reset on every call, so showContent leaves visibility alone unless a subclass swaps
        // contentView.
        contentView = rootView;
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.info("ZACurrentFragment:-----", getClass().getSimpleName());
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} has
     * returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable content view consumes touches, so they do not reach views underneath it.
        contentView.setClickable(true);
        // initData always runs before loadData.
        if (isAutoInit()) {
            initView();
            initListener();
            initData();
            loadData();
        }
    }

    /**
     * Does nothing if the root is not a ViewGroup or the view is not its child.
     */
    public final void removeFromRoot(View view) {
        if (this.rootView instanceof ViewGroup) {
            ((ViewGroup) this.rootView).removeView(view);
        }
    }

    public void retry() {
        showContent();
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        return this;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Applies the shared enter and exit animations. It must be called while attached, because
        // getActivity() is dereferenced.
        getActivity().overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
    }

    /**
     * Forwards the click to retry(). fragment must be set before any click.
     */
    public static class RetryClickListener implements View.OnClickListener {
        public BaseFragment1 fragment;

        @Override
        public void onClick(View v) {
            fragment.retry();
        }
    }
}
