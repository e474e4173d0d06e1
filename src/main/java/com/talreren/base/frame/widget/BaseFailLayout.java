/*
 * Abstract load-failure view. After inflation it lets the subclass find its children, then wires
 * the retry button to ask the hosting BaseActivity to reload. The reload happens only when the
 * view's context is a BaseActivity and a network connection is present at tap time; otherwise a
 * tap does nothing.
 */
package com.talreren.base.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talreren.base.frame.activity.BaseActivity;
import com.talreren.base.util.NetworkUtils;

/**
 * @description 加载失败布局基类
 */
public abstract class BaseFailLayout extends RelativeLayout {

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        // initViews must run first so that getRefreshBtn can return the found button. Both checks
        // are made once, at inflation: if the button is null or the context is not a BaseActivity,
        // no listener is ever attached.
        if (getRefreshBtn() != null && getContext() instanceof BaseActivity) {
            getRefreshBtn().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Connectivity is checked on each tap, so a tap made while offline is ignored
                    // rather than queued. The cast cannot fail, because the listener exists only
                    // when the instanceof check passed.
                    if (getContext() != null && getContext().getApplicationContext() != null
                            && NetworkUtils.isNetworkConnected(getContext().getApplicationContext())) {
                        ((BaseActivity)getContext()).onReload();
                    }
                }
            });
        }
    }

    public BaseFailLayout(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument form, with null attrs and style 0.
        this(context, null);
    }

    public BaseFailLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFailLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化控件
     */
    public abstract void initViews();

    /**
     * 获取重试按钮
     */
    public abstract View getRefreshBtn();

    /**
     * 外部接口可以设置重试按钮的显/隐
     */
    public View getReloadLayout() {
        // Returns the whole view by default; a subclass may narrow it to an inner part to show or
        // hide.
        return this;
    }

    /**
     * 设置失败节点图片
     */
    public abstract void setFailImgRes(int imgRes);

    /**
     * 设置失败文字
     */
    public abstract void setFailText(String text);
}
