/*
 * Wraps each screen's layout in a shared frame with a title bar. setContentView inflates the
 * screen layout into mContentLayout and passes R.layout.a to the base class. The base class then
 * calls initBaseViews here, which places the content inside R.id.a, makes that container
 * mBaseView, and wires the bar's back button.
 */
package com.talreren.base.frame.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talreren.base.R;
import com.talreren.base.util.DensityUtils;
import com.talreren.base.util.SoftInputManager;
import com.talreren.base.widget.BaseTitleBar;

public abstract class BaseTitleActivity extends BaseActivity {
    private BaseTitleBar baseTitleBar;

    public BaseTitleBar getBaseTitleBar() {
        return baseTitleBar;
    }

    @Override
    public void addViewToRootLayout(View view) {
        // Views that already have a parent are ignored, so an overlay shown twice is not re-added.
        // New views go in at index 0, so they are drawn before the container's existing children.
        if (view.getParent() == null) {
            ViewGroup baseView = find(R.id.a);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            //添加内容至顶部标题栏下面
            params.topMargin = DensityUtils.getTitleBarHeight(getContext());
            // The margin reserves the title bar height, except when the bar is already GONE, where
            // content starts at the top.
            if (baseTitleBar != null && baseTitleBar.getVisibility() == View.GONE) {
                params.topMargin = 0;
            }
            baseView.addView(view, 0, params);
        }
    }

    @Override
    public void initBaseViews() {
        // Must run after the frame is the content view, since it looks up R.id.a. mBaseView then
        // points at that container, so overlays and background calls target it.
        addViewToRootLayout(mContentLayout);

        baseTitleBar = find(R.id.e0);
        mBaseView = find(R.id.a);
        getBaseTitleBar().setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputManager.hideSoftInputFromFocus(BaseTitleActivity.this);
                finish();
            }
        });
    }

    @Override
    public void setContentView(int layoutResId) {
        mContentLayout = LayoutInflater.from(this).inflate(layoutResId, null);

        if (mContentLayout != null) {
            super.setContentView(R.layout.a);
        }
    }

    public void setTitle(String string) {
        baseTitleBar.setTitleText(string);
    }

    @Override
    public void setTitle(int resId) {
        baseTitleBar.setTitleText(resId);
    }

    /**
     * 设置标题栏可见性（设置可见时考虑距离顶部的距离）
     */
    public void setTitleBarVisible(boolean visible) {
        baseTitleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mContentLayout.getLayoutParams();
        //topMargin参数单独设置
        layoutParams.topMargin = visible ? DensityUtils.getTitleBarHeight(getContext()) : 0;
        mContentLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置标题栏遮盖内容层
     */
    public void setTitleBarCoverContent() {
        baseTitleBar.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mContentLayout.getLayoutParams();
        //topMargin参数单独设置
        layoutParams.topMargin = 0;
        mContentLayout.setLayoutParams(layoutParams);
    }
    public void setLeftImage(int resId) {
        baseTitleBar.setLeftImage(resId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
