package com.talreren.base.util;

import android.app.Activity;

/**
 * 切换输入法显示状态的任务
 */
public final class SoftInputManager$3 implements Runnable {
    /**
     * Must be set before run is called; toggleSoftInput2 uses it without a null check.
     */
    public Activity activity;

    @Override
    public void run() {
        SoftInputManager.toggleSoftInput2(activity);
    }
}
