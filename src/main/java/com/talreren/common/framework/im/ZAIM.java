/*
 * Static facade that forwards IM setup, login, logout and re-login listener registration to the
 * IMManager singleton. init hands the IConfig to IMManager, and getConfig and getPlatform2 read it
 * back from there, so they see whatever config init last set. login reports the user id to the
 * "im" DataSystem channel before starting IMManager for that user. logout resets IMManager.
 */
package com.talreren.common.framework.im;

import android.content.Context;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.im.config.IConfig;
import com.talreren.common.framework.im.listener.OnReLoginListener;
import com.talreren.common.framework.im.manager.IMManager;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.log.LogUtils;

/**
 * IM 入口类
 */
public class ZAIM {

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    public static IConfig getConfig() {
        return IMManager.getInstance().getConfig();
    }

    public static long getUserId() {
        return IMManager.getLoginUserId();
    }

    /**
     * 对外抛出个接口，如果获取不到配置则默认返回 17
     */
    public static int getPlatform2() {
        // When IMManager holds no config, for example because init was passed null, the fallback
        // applies. ChatMessageEntity's no-argument constructor takes its platform from here.
        if (IMManager.getInstance().getConfig() != null) {
            return IMManager.getInstance().getConfig().getPlatform();
        }
        return 17;
    }

    /**
     * 初始化，设置 Config
     *
     * @param zaimConfig
     */
    public static void init(IConfig zaimConfig) {
        LogUtils.debug("ZAIM init");

        // 设置 Config
        IMManager.getInstance().setConfig(zaimConfig);
    }

    /**
     * 登录 IM
     *
     * @param userId 登录用户 Id
     */
    public static void login(long userId) {
        // The report happens before start, so the login attempt is recorded even if starting the
        // IM connection goes wrong.
        DataSystem.newNamedCodeBuilder("im")
                .report("ZAIM login, userId:" + userId);
        IMManager.getInstance().start(userId);
    }

    /**
     * 退出 IM
     */
    public static void logout() {
        IMManager.getInstance().reset();
    }

    /**
     * 添加重连登录的监听事件
     */
    public static void addReLoginListener(OnReLoginListener onReLoginListener) {
        IMManager.getInstance().registerReLoginListener(onReLoginListener);
    }

    /**
     * 移除重连登录的监听事件
     */
    public static void removeReLoginListener(OnReLoginListener onReLoginListener) {
        IMManager.getInstance().unregisterReLoginListener(onReLoginListener);
    }
}
