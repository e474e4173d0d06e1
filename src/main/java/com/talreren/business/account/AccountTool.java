/*
 * Static helpers for account state. Most are typed getters and setters over named preference keys,
 * and token and cookie access goes through CookieManager. The login and logout flows combine
 * several steps in order: blank the stored config, clear the token cookie, reset the login flag,
 * clear the profile cache, start the guide activity and run clearAllAndGoToGuide.
 * clearAllAndGoToGuide frees image memory at once and then runs a use case that clears the profile
 * cache, finishes every activity except the guide, clears AccountManager and clears the common
 * provider's data.
 */
package com.talreren.business.account;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talreren.annotation.BroadcastUtil;
import com.talreren.base.ActivityManager;
import com.talreren.base.util.PreferenceUtil;
import com.talreren.business.utils.ZAUtils;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.im.ZAIM;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.router.RouterManager;
import com.talreren.common.framework.use_case.UseCase;
import com.talreren.common.framework.use_case.UseCaseUtil;
import com.talreren.common.iprovider.ICommonProvider;
import com.talreren.common.iprovider.profile.IMyBasicProfileCacheProvider;
import com.talreren.common.utils.BitwiseStorageHelper;
import com.talreren.common.utils.ImageLoaderUtil;
import com.talreren.log.LogUtils;

public class AccountTool {

    public static String getAccount(){
        return PreferenceUtil.getString(BaseApplication.getContext(), "account", null);
    }

    public static void setAccount(String account){
        PreferenceUtil.putValue(BaseApplication.getContext(), "account", account);
    }

    public static String getAppConfigData(){
        return PreferenceUtil.getString(BaseApplication.getContext(), "appconfig_data", null);
    }

    public static void setAppConfigData(String appConfig){
        PreferenceUtil.putValue(BaseApplication.getContext(), "appconfig_data", appConfig);
    }

    public static void setSwitchData(String switchData){
        PreferenceUtil.putValue(BaseApplication.getContext(), "switch_data", switchData);
    }

    public static String getCookie() {
        return CookieManager.getShouldCertificate();
    }

    public static boolean isLoggedIn(){
        return PreferenceUtil.getBoolean(BaseApplication.getContext(), "is_login", false);
    }

    public static void setLoggedIn(boolean login){
        PreferenceUtil.putValue(BaseApplication.getContext(), "is_login", login);
    }

    public static int getTokenExpiredDay() {
        // Returns 14 when no value has been stored.
        return PreferenceUtil.getInt(BaseApplication.getContext(), "token_expired_day_latest", 14);
    }

    public static void setTokenExpiredDay(int expiredDays) {
        PreferenceUtil.putValue(BaseApplication.getContext(), "token_expired_day_latest", expiredDays);
    }

    public static String getMyBasicFile() {
        return PreferenceUtil.getString(BaseApplication.getContext(), "my_basic_file", null);
    }

    public static void setMyBasicFile(String basicFile) {
        PreferenceUtil.putValue(BaseApplication.getContext(), "my_basic_file", basicFile);
    }

    public static void clearProfileCache() {
        clearBasicProfileCache();
    }

    /**
     * Same clearing steps as logout, but without the logout broadcast.
     */
    public static void clearAccountData() {
        setAppConfigData("");
        CookieManager.clearTokenCookie();
        AccountManager.getInstance().setLogin(false);
        clearBasicProfileCache();
        setAccount("");
    }

    public static String getSessionCookie() {
        return CookieManager.getToken();
    }

    public static void loginSuccess(Activity activity, String param) {
        // The guide activity is launched before cleanup, and the cleanup finishes all activities
        // except the guide class, so the guide remains.
        ZAUtils.startGuideActivity(activity, param);
        clearAllAndGoToGuide();
        // Resets every bitwise flag to 0 after the cleanup use case has been started.
        BitwiseStorageHelper.getInstance().setFlags(0);
    }

    public static boolean isInstallReported() {
        return PreferenceUtil.getBoolean(BaseApplication.getContext(), "install_report", false);
    }

    public static void markInstallReported() {
        PreferenceUtil.putValue(BaseApplication.getContext(), "install_report", Boolean.TRUE);
    }

    /**
     * Like loginSuccess, but it first blanks the stored config and token cookie and leaves the
     * bitwise flags untouched.
     */
    public static void onLogin(Activity activity, String param) {
        setAppConfigData("");
        CookieManager.clearTokenCookie();
        ZAUtils.startGuideActivity(activity, param);
        clearAllAndGoToGuide();
    }

    public static void logout() {
        // The broadcast is sent before any state is cleared; this method neither navigates nor
        // finishes activities.
        BroadcastUtil.sendBroadcastsWithoutExtras(BaseApplication.getInstance(), "action_user_logout");
        LogUtils.info("AccountTool", "logout send broadcast");
        setAppConfigData("");
        CookieManager.clearTokenCookie();
        AccountManager.getInstance().setLogin(false);
        clearBasicProfileCache();
        setAccount("");
    }

    /**
     * Unlike logout, the stored config is blanked only through AccountManager.clear inside the
     * cleanup use case. The token cookie is cleared after that use case has been started, and the
     * IM session is logged out last.
     */
    public static void logoutAndRedirect(final Activity activity) {
        BroadcastUtil.sendBroadcastsWithoutExtras(BaseApplication.getInstance(), "action_user_logout");
        LogUtils.info("AccountTool", "logout send broadcast");
        AccountManager.getInstance().setLogin(false);
        ZAUtils.startGuideActivity(activity, null);
        clearAllAndGoToGuide();
        CookieManager.clearTokenCookie();
        BitwiseStorageHelper.getInstance().setFlags(0);
        ZAIM.logout();
    }

    public static void clearAllAndGoToGuide() {
        // Runs immediately, outside the use case.
        ImageLoaderUtil.clearMemory();
        UseCaseUtil.createManager().setUseCase(new UseCase<Void>() {
            @Override
            public Void exe() {
                clearProfileCache();
                // Keeps only activities of the class routed at the guide path.
                ActivityManager.getInstance().finishAllExcept(RouterManager
                        .getRouteClass("/module_login/guide/GuideActivity").getName());
                AccountManager.getInstance().clear();
                ICommonProvider commonProvider = (ICommonProvider) ARouter.getInstance()
                        .build("/app/provider/CommonProvider").navigation();
                commonProvider.clearData();
                return null;
            }
        }).execute(null);
    }

    public static void clearBasicProfileCache() {
        IMyBasicProfileCacheProvider provider = (IMyBasicProfileCacheProvider) ARouter
                .getInstance().build("/business/provider/MyBasicProfileCache").navigation();
        // The router may yield null, and then no profile cache is cleared.
        if (provider != null){
            provider.clear();
        }
    }

    /**
     * Fetches the own profile again (H5 notify type 19), through the same provider as the clear above.
     */
    public static void refresh() {
        IMyBasicProfileCacheProvider provider = (IMyBasicProfileCacheProvider) ARouter
                .getInstance().build("/business/provider/MyBasicProfileCache").navigation();
        // Does nothing when the route resolves no provider.
        if (provider != null) {
            provider.refresh();
        }
    }
}
