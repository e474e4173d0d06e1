/*
 * Abstract empty-state view. Subclasses find their child views in initViews, which runs once XML
 * inflation finishes, and expose setters for the image and tip text plus a retry button. By
 * default getEmptyLayout returns the whole view, unless a subclass points it at an inner child.
 */
package com.talreren.base.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @description 空View基类
 */
public abstract class BaseEmptyLayout extends RelativeLayout {

    public BaseEmptyLayout(@NonNull Context context) {
        // Both shorter constructors chain down to the three-argument form, with null attrs and a
        // default style of 0.
        this(context, null);
    }

    public BaseEmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // This runs here rather than in a constructor because children declared in XML are
        // attached only after inflation completes.
        initViews();
    }

    /**
     * 初始化控件
     */
    public abstract void initViews();

    /**
     * 返回空布局中可供外部控制显示或隐藏的视图
     */
    public View getEmptyLayout() {
        return this;
    }

    /**
     * 设置图片
     */
    public abstract void setEmptyImgRes(int imgRes);

    /**
     * 设置文字
     */
    public abstract void setEmptyTips(String tips);

    /**
     * 获取重试按钮
     */
    public abstract View getRefreshBtn();
}
