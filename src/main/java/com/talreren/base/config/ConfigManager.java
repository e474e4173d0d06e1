/*
 * Process-wide holder of UI configuration: a listener that builds fail and empty layouts and
 * reports their height, a listener that tunes an ImmersionBar, and a title bar config. Code sets
 * these through the setters or the public fields and reads them back through getInstance(); each
 * stays null until set, and nothing here synchronizes the writes.
 */
package com.talreren.base.config;

import android.content.Context;

import com.gyf.immersionbar.ImmersionBar;
import com.talreren.base.config.entity.TitleBarConfig;
import com.talreren.base.frame.widget.BaseEmptyLayout;
import com.talreren.base.frame.widget.BaseFailLayout;

/**
 * 配置相关类
 */
public class ConfigManager {
    public OnDefaultLayoutListener defaultLayoutListener;
    public OnImmersionBarConfigListener immersionBarConfigListener;
    public TitleBarConfig titleBarConfig;

    /**
     * Holder idiom: the instance is created when this nested class is first initialized, which the
     * first getInstance call causes.
     */
    public static class SingleTon {
        public static ConfigManager instance = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return SingleTon.instance;
    }

    public OnDefaultLayoutListener getDefaultLayoutListener() {
        return defaultLayoutListener;
    }

    public OnImmersionBarConfigListener getImmersionBarConfigListener() {
        return immersionBarConfigListener;
    }

    public TitleBarConfig getTitleBarConfig() {
        return titleBarConfig;
    }

    public void setDefaultLayoutListener(OnDefaultLayoutListener defaultLayoutListener) {
        this.defaultLayoutListener = defaultLayoutListener;
    }

    public void setImmersionBarConfigListener(OnImmersionBarConfigListener immersionBarConfigListener) {
        this.immersionBarConfigListener = immersionBarConfigListener;
    }

    public void setTitleBarConfig(TitleBarConfig config) {
        this.titleBarConfig = config;
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private ConfigManager() {
    }

    public interface OnDefaultLayoutListener {
        BaseFailLayout createFailLayout(Context context); //显示错误布局

        BaseEmptyLayout createEmptyLayout(Context context); //显示空布局的view

        int getLayoutHeight(Context context); //显示错误布局所占空间的高度
    }

    public interface OnImmersionBarConfigListener {
        void configImmersionBar(ImmersionBar immersionBar, boolean ImmersionBar);
    }
}
