/*
 * Fragment with a title bar: the shared layout R.layout.a (contentView) holds the title bar
 * R.id.e0 and a container R.id.a into which the subclass layout (pageView) is placed with a top
 * margin equal to the title bar height. Both views are inflated once and reused across view
 * recreations. onViewCreated places pageView, binds the title bar, then lets CommonFragment run
 * the init hooks.
 */
package com.talreren.base.frame.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.talreren.base.R;
import com.talreren.base.frame.activity.BaseFragmentActivity;
import com.talreren.base.util.DensityUtils;
import com.talreren.base.widget.BaseTitleBar;

/**
 * 带TitleBar的Fragment
 */
public abstract class BaseTitleFragment extends BaseFragment {
    public BaseTitleBar titleBar;

    private void bindTitleBar() {
        titleBar = contentView.findViewById(R.id.e0);
    }

    /**
     * 设置标题是否可见
     * @param visible 是否可见
     */
    public void setTitleBarVisible(boolean visible) {
        // Needs onViewCreated to have run, since titleBar is bound there and pageView only has
        // FrameLayout params after attachToContainer.
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);

        FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) pageView.getLayoutParams();
        mLayoutParams.topMargin = visible ? DensityUtils.getTitleBarHeight(getContext()) : 0;
        pageView.setLayoutParams(mLayoutParams);
    }

    @Override
    public void attachToContainer(View view) {
        // Views already in a parent keep their place and params, so the cached pageView is not
        // re-added when the view is recreated.
        if (view.getParent() != null) {
            return;
        }

        ViewGroup vgContainer = contentView.findViewById(R.id.a);

        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mLayoutParams.topMargin = DensityUtils.getTitleBarHeight(getContext());

        // On the first pass titleBar is still null, because onViewCreated calls this before
        // bindTitleBar, so the margin keeps the title bar height.
        if (titleBar != null) {
            if (titleBar.getVisibility() == View.GONE) {
                mLayoutParams.topMargin = 0; // 如果titleBar隐藏, 则不需要给页面View预留空间.
            }
        }

        vgContainer.removeView(view);
        // Index 0 puts the view first among the container's children, drawn beneath any others.
        vgContainer.addView(view, 0, mLayoutParams);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseFragmentActivity activity = (BaseFragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.a, null);
            pageView = inflater.inflate(getLayoutId(), null);
        } else {
            //避免重复创建

            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                // A view that still has a parent cannot be returned again from onCreateView, so
                // the cached root is detached first.
                parent.removeView(contentView);
            }
        }

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        attachToContainer(pageView);

        // A clickable page consumes touches so they do not fall through to views beneath it.
        pageView.setClickable(true);

        bindTitleBar();

        // Runs last so the init hooks already see pageView placed and titleBar bound.
        super.onViewCreated(view, savedInstanceState);
    }
}
