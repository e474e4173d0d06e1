/*
 * Decides whether push routing is held back, both per business type and by whether a chat page is
 * on top.
 */
package com.talreren.near.framework.push;

import android.app.Activity;

import com.talreren.base.ActivityManager;
import com.talreren.message.ui.chat.p2p.ui.ChatActivity;

/**
 * 推送路由拦截器
 */
public class RouterFilter {
    /**
     * 判断业务路由是否拦截
     */
    public static boolean shouldFilter(int busType) {
        return false;
    }

    /**
     * 是否不在IM页
     */
    public static boolean isNotInChat() {
        Activity top = ActivityManager.getInstance().getTopActivity();
        // Also true when no activity is on top, because instanceof is false for null.
        return !(top instanceof ChatActivity);
    }
}
