/*
 * Loads the app configuration at splash time and completes login from it. loadAppConfig first
 * tries the config stored by AccountTool and, if getCachedConfig accepts it, logs in at once. It
 * then always requests a fresh config over the network, logging in from the response only if not
 * already logged in. completeLogin pushes the config into AccountManager, broadcasts the login and
 * starts push, IM and profile fetching. The view is told to save the config, or to show errors and
 * the retry control.
 */
package com.talreren.near.splash;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.talreren.annotation.BroadcastUtil;
import com.talreren.base.util.StringUtils;
import com.talreren.business.account.AccountManager;
import com.talreren.business.account.AccountTool;
import com.talreren.business.account.AppConfigEntity;
import com.talreren.business.account.cache.MyBasicProfileCache;
import com.talreren.business.account.service.AppConfigService;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.im.ZAIM;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.log.LogUtils;
import com.talreren.near.splash.view.AppConfigView;
import com.talreren.network.ZANetwork;
import com.talreren.push.ZAPush;

import io.reactivex.Observable;

/**
 * @comment app配置加载Presenter
 */
public class AppConfigPresenter {

    /**
     * Used by the network callbacks, which run after loadAppConfig has returned.
     */
    public AppConfigView view;

    /**
     * How the splash logs in: 1 auto-login with the stored token, 2 renewal first.
     */
    public static int loginScene;

    public static void setLoginScene(int scene) {
        loginScene = scene;
    }

    public AppConfigPresenter(AppConfigView view) {
        this.view = view;
    }

    public void loadAppConfig() {
        AppConfigEntity appConfig = getCachedConfig();
        if (appConfig != null) {
            // isNative false marks a config taken from local storage; the network path below
            // passes true.
            completeLogin(appConfig,false);
        }
        Observable<ZAResponse<AppConfigEntity>> observable = ZANetwork.createApi(AppConfigService.class).getAppConfig();
        ZANetwork.createLifecycleRequestManager(null).request(observable).subscribe(new ZANetworkCallback<ZAResponse<AppConfigEntity>>() {

            @Override
            public void onBusinessSuccess(ZAResponse<AppConfigEntity> response) {
                if (response != null && response.data != null) {
                    // If the cached config already logged in, only the fresh data is stored, so
                    // the login broadcast and push and IM binding are not repeated.
                    if (!AccountManager.getInstance().isLogin()){
                        completeLogin(response.data, true);
                    } else {
                        AccountManager.getInstance().setAppConfig(response.data, true);
                    }
                }
            }

            @Override
            public void onBusinessError(String errorCode, String errorMessage) {
                // Error text is shown only when there is no stored config and the error carries a
                // code.
                if (StringUtils.isBlank(AccountTool.getAppConfigData())) {
                    if (!StringUtils.isBlank(errorCode)) {
                        view.showError(errorCode, errorMessage);
                    }
                    view.setRetryVisible(false);
                } else {
                    view.setRetryVisible(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike business errors, a transport failure shows no message; retry is visible
                // only when a stored config exists.
                view.setRetryVisible(!StringUtils.isBlank(AccountTool.getAppConfigData()));
            }
        });
    }

    public final AppConfigEntity getCachedConfig() {
        AppConfigEntity appConfigEntity;
        String config = AccountTool.getAppConfigData();
        if (!StringUtils.isBlank(config)) {
            try {
                appConfigEntity = new Gson().fromJson(config, AppConfigEntity.class);
                // A stored config is accepted only if its userId is non-zero and equal to
                // CookieManager.getTokenIssueTime(); otherwise login is cleared and null returned.
                if (appConfigEntity.userId == 0L || appConfigEntity.userId != CookieManager.getTokenIssueTime()) {
                    AccountManager.getInstance().setLogin(false);
                    return null;
                }
                return appConfigEntity;
            } catch (Exception e) {
                // A parse failure falls through to return null without clearing the login flag,
                // unlike the blank and mismatch cases.
                e.printStackTrace();
            }
        } else {
            AccountManager.getInstance().setLogin(false);
        }

        return null;
    }

    public final void completeLogin(AppConfigEntity appConfig, boolean isNative) {
        // The config is stored and the login flag set before the broadcast, so receivers reading
        // AccountManager find the new state.
        AccountManager.getInstance().setAppConfig(appConfig, isNative);
        AccountManager.getInstance().setLogin(true);
        CrashReport.setUserId(AccountManager.getInstance().getUserId() + "");
        // 发送登陆成功广播
        BroadcastUtil.sendBroadcastsWithoutExtras(BaseApplication.getInstance(), "action_user_login");
        LogUtils.info("AppConfigPresenter", "onLoginSuc send broadcast");
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager.isLogin()) {
            MyBasicProfileCache.getInstance().fetchEntity();
        }
        view.saveConfig(appConfig);
        // setAppConfig and saveConfig above still run when appConfig is null; only push alias,
        // token expiry and IM login need its fields.
        if (appConfig != null) {
            // 登录推送服务
            ZAPush.getManager().bindAlias(BaseApplication.getContext(), String.valueOf(appConfig.userId));
            saveTokenExpiredDay(appConfig.tokenExpiredDay);
            ZAIM.login(appConfig.userId);
        }
    }

    //保存tokenExpiredDay
    public final void saveTokenExpiredDay(int tokenExpiredDay) {
        // Zero or negative values are ignored, so any previously stored expiry stays in place.
        if (tokenExpiredDay <= 0) {
            return;
        }
        AccountTool.setTokenExpiredDay(tokenExpiredDay);
    }

    public static void noOp(int value) {}
}
