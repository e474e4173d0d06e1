/*
 * Wraps a subclass page in a shared layout with a title bar and holds back the page's setup until
 * its view exists and it is visible. onCreateView inflates the wrapper and the page once, places
 * the page through attachToContainer, then sizes it for the title bar. onViewCreated and
 * setUserVisibleHint each raise a flag and call tryLoad, which runs the setup only when both are
 * up; onDestroyView lowers both.
 */
package com.talreren.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.talreren.base.frame.activity.BaseFragmentActivity;
import com.talreren.base.frame.fragment.BaseFragment;
import com.talreren.base.util.DensityUtils;
import com.talreren.base.widget.BaseTitleBar;
import com.talreren.common.R;

public abstract class BaseLazyTabFragment extends BaseFragment {
    public BaseTitleBar titleBar;
    /**
     * Read when the view is built; set it false before onCreateView to hide the title bar and drop
     * the page's top margin.
     */
    public boolean showTitleBar = true;
    public boolean isViewCreated;
    public boolean isVisibleToUser;

    @CallSuper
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

    @Override
    public boolean needLazyLoad() {
        return false;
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

    /**
     * 尝试加载，有两个先决条件：fragment view创建完成且可见
     */
    public final void tryLoad() {
        // The later of onViewCreated and setUserVisibleHint(true) does the loading, e.g. a hint
        // that arrives before the view exists only sets isVisibleToUser, and onViewCreated later
        // finds both flags up.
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

    public void setTitleBarVisible(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The cast holds because attachToContainer gave pageView FrameLayout params, which is why
        // onCreateView calls attachToContainer first.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pageView.getLayoutParams();
        params.topMargin = visible ? DensityUtils.getTitleBarHeight(getContext()) : 0;
        pageView.setLayoutParams(params);
    }

    @Override
    public void attachToContainer(View contentView) {
        // On a reused view the page is still in the container, so it keeps its place and its
        // params.
        if (contentView.getParent() == null) {
            ViewGroup container = this.contentView.findViewById(R.id.fl_container);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = DensityUtils.getTitleBarHeight(getContext());
            if (titleBar != null && !showTitleBar) {
                params.topMargin = 0;
            }
            container.removeView(contentView);
            // Index 0 draws the page beneath the container's other children.
            container.addView(contentView, 0, params);// 将内容视图塞到容器视图下
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a BaseFragmentActivity, or this cast throws.
        BaseFragmentActivity activity = (BaseFragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_lazy_tab, null);
            pageView = inflater.inflate(getLayoutId(), null);
            titleBar = contentView.findViewById(R.id.title_bar);
        } else {
            // A cached wrapper may still sit in its old parent, and a view that has a parent
            // cannot be added again.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
        attachToContainer(pageView);
        pageView.setClickable(true);
        setTitleBarVisible(showTitleBar);
        return contentView;
    }
}
