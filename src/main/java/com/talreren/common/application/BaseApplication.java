/*
 * Application entry point that starts shared services when the process starts and tracks when the
 * app moves between foreground and background. onCreate publishes the instance for the static
 * getters; init then queues startup tasks on a TaskDispatcher, which onCreate starts and awaits. A
 * second batch of tasks is queued only when AppUtils.isPrivacyDialogShown() is true. In the main
 * process, onCreate then registers lifecycle callbacks that share the isBackground flag: an
 * activity stop may set it, and the next activity start clears it. Subclasses can override the
 * empty hook methods to act on these transitions.
 */
package com.talreren.common.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cheng.lib.launchertasklib.TaskDispatcher;
import com.cheng.lib.launchertasklib.utils.DispatcherLog;
import com.talreren.album.MatisseUtils;
import com.talreren.base.ActivityManager;
import com.talreren.base.util.PreferenceUtil;
import com.talreren.base.util.RomUtils;
import com.talreren.common.R;
import com.talreren.common.application.init.ChannelReferrerTask;
import com.talreren.common.application.init.InitArouter;
import com.talreren.common.application.init.InitBaseActivityConfigManager;
import com.talreren.common.application.init.InitBugly;
import com.talreren.common.application.init.InitDatabaseManager;
import com.talreren.common.application.init.InitDeviceInfoManager;
import com.talreren.common.application.init.InitFilePath;
import com.talreren.common.application.init.InitHttpDNS;
import com.talreren.common.application.init.InitIM;
import com.talreren.common.application.init.InitImageLoader;
import com.talreren.common.application.init.InitLoggoHelper;
import com.talreren.common.application.init.InitOAIDSDKHelper;
import com.talreren.common.application.init.InitQms;
import com.talreren.common.application.init.InitZAAndroidKit;
import com.talreren.common.application.init.InitZAPush;
import com.talreren.common.framework.device.DeviceInfoManager;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.network.ZANetworkConfig;
import com.talreren.common.framework.report.ActionLogReport;
import com.talreren.common.iprovider.IActivityCallbackProvider;
import com.talreren.common.iprovider.account.IAccountProvider;
import com.talreren.common.statistics.unified.manager.UnifiedStatisticsManager;
import com.talreren.common.utils.AppUtils;
import com.talreren.common.utils.ProcessUtils;
import com.talreren.common.utils.VersionUtils;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.log.LogUtils;
import com.talreren.network.ZANetwork;

/**
 * 项目入口，所有页面都将经过此处
 */

public class BaseApplication extends Application {
    /**
     * Set in onCreate; until then getInstance returns null and getContext throws.
     */
    public static BaseApplication mInstance;
    /**
     * Written by onActivityStopped, then read and cleared by onActivityStarted; both callbacks run
     * on the main thread.
     */
    private boolean isBackground;
    /**
     * Guards the main-process setup at the end of onCreate so the callbacks are registered only
     * once.
     */
    public boolean isInMainProcess;
    /**
     * Process id recorded by the main-process setup; it stays 0 in other processes.
     */
    public int mainProcessPid;
    public TaskDispatcher mDispatcher;

    public static BaseApplication getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return mInstance.getApplicationContext();
    }

    public int getMainProcessPid() {
        return mainProcessPid;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before init, so getContext works inside the init steps and the tasks they
        // queue.
        BaseApplication.mInstance = this;
        LogUtils.setEnabled(false);
        boolean isProcessM = ProcessUtils.isMainProcess(this);
        if (!isProcessM) {
            // This runs before any other WebView call, because a data directory suffix can only be
            // set before WebView is first used in the process.
            fixMultiProcessWebViewError(this);
        }
        WebView.setWebContentsDebuggingEnabled(isDebug());
        // TaskDispatcher.init must precede createInstance, and tasks are queued in init before
        // start is called.
        TaskDispatcher.init(this);
        mDispatcher = TaskDispatcher.createInstance();
        DispatcherLog.setDebug(isDebug());
        init();
        mDispatcher.start();
        mDispatcher.await();

        // Only the main process registers the callbacks, and the flag stops a second run on this
        // instance from registering them again.
        if (isProcessM && !isInMainProcess) {
            registerActivityLifecycle();
            isInMainProcess = true;
            mainProcessPid = Process.myPid();
        }
    }

    public void init() {
        // MMKV is set up first because PreferenceUtil is used a few lines below.
        PreferenceUtil.initMmkv(this);

        ZANetworkConfig zaNetworkConfig = new ZANetworkConfig(getContext());
        ZANetwork.init(getContext(), zaNetworkConfig);

        // A logged-in session stores show_privacy_dialog as true before
        // AppUtils.isPrivacyDialogShown() is checked.
        if (CookieManager.isLoggedIn()) {
            PreferenceUtil.putValue(BaseApplication.this, "show_privacy_dialog", true);
        }

        mDispatcher.addTask(new InitArouter())
                .addTask(new InitFilePath())
                .addTask(new InitImageLoader())
                .addTask(new InitLoggoHelper())
                .addTask(new InitDatabaseManager())
                .addTask(new InitZAAndroidKit())
                .addTask(new InitBaseActivityConfigManager());

        // Only on this branch is the second task batch queued and device ids enabled; otherwise
        // DeviceInfoManager has ids turned off.
        if (AppUtils.isPrivacyDialogShown()) {
            mDispatcher.addTask(new InitBugly())
                    .addTask(new InitIM())
                    .addTask(new InitHttpDNS())
                    .addTask(new InitZAPush())
                    .addTask(new InitQms())
                    .addTask(new InitOAIDSDKHelper())
                    .addTask(new InitDeviceInfoManager())
                    .addTask(new ChannelReferrerTask());
            initAfterShowPrivacyDialog();
            DeviceInfoManager.getInstance().setIdEnabled(true);
        } else {
            //不能获取
            DeviceInfoManager.getInstance().setIdEnabled(false);
        }
    }

    private void registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Pushed here and removed in onActivityDestroyed, so ActivityManager's list
                // follows the live activities.
                ActivityManager.getInstance().push(activity);
                MatisseUtils.themeResId = R.style.AlbumTheme;
                MatisseUtils.themeEnabled = true;
                IActivityCallbackProvider iActivityCallbackProvider =
                        (IActivityCallbackProvider) ARouter.getInstance().build("/app/provider/ActivityCallbackProvider").navigation();
                // The provider lookup can return null, so it is checked before use.
                if (null != iActivityCallbackProvider) {
                    iActivityCallbackProvider.attachActivity(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The launch is reported with the flag's current value, before it is cleared
                // below.
                ActionLogReport.recordAppLaunch(getContext(), isBackground);
                //从后台返回前台
                if (isBackground) {
                    DataSystem.newNamedCodeBuilder("framework").record("App is going to foreground!");
                    UnifiedStatisticsManager.getInstance().resumeUploads();
                    IAccountProvider iAccountProvider =
                            (IAccountProvider) ARouter.getInstance().build("/business/provider/AccountProvider").navigation();
                    // The IM check runs only when the account provider is found and reports a VIP
                    // account.
                    if (null != iAccountProvider && iAccountProvider.isVip()) {
                        checkIMConnecting();
                    }
                    isBackground = false;
                    switchToForeground();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                boolean isSystemSupported = AppUtils.isSystemSupported();
                // Any activity stop sets the flag from AppUtils.isSystemSupported(); when that is
                // false, no background work runs and the next start does not count as a return.
                isBackground = isSystemSupported;
                if (isBackground) {
                    DataSystem.newNamedCodeBuilder("framework").record("App is going to background!");
                    UnifiedStatisticsManager.getInstance().pauseUploads();
                    ActionLogReport.recordAppEndTime(getContext());
                    switchToBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removes the activity pushed in onActivityCreated, then notifies the provider if
                // one is found.
                ActivityManager.getInstance().finishActivity(activity);
                IActivityCallbackProvider iActivityCallbackProvider =
                        (IActivityCallbackProvider) ARouter.getInstance().build("/app/provider/ActivityCallbackProvider").navigation();
                if (null != iActivityCallbackProvider) {
                    iActivityCallbackProvider.onActivityDestroyed(activity);
                }
            }
        });
    }

    /**
     * Empty here for subclasses; init calls it only when the privacy check passes, after the
     * second batch is queued.
     */
    public void initAfterShowPrivacyDialog() {

    }

    public boolean isAppInBackground() {
        LogUtils.info("App", "isAppInBackground: " + isBackground);
        return isBackground;
    }

    /**
     * Empty hook called on a return to foreground for VIP accounts.
     */
    public void checkIMConnecting() {

    }

    /**
     * Empty hook called after isBackground is cleared on a return to foreground.
     */
    public void switchToForeground() {

    }

    /**
     * Empty hook called after the background work in onActivityStopped.
     */
    public void switchToBackground() {

    }

    private boolean isMdidPhone() {
        // Android R and later count directly; below that, EMUI and MIUI count, and OPPO and VIVO
        // count from versions 7 and 9 respectively.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        }
        try {
            RomUtils.Rom rom = RomUtils.getRom();
            RomUtils.RomType type = rom.getType();
            String version = rom.getVersion();
            if (type == RomUtils.RomType.EMUI) {
                return true;
            }
            if (type == RomUtils.RomType.MIUI) {
                return true;
            }
            if (type == RomUtils.RomType.OPPO) {
                // The "V" is stripped first, so "V7.1" is compared as "7.1" against "7".
                if (VersionUtils.isVersionAtLeast(version.replace("V", ""), "7")) {
                    return true;
                }
            }
            if (type == RomUtils.RomType.VIVO) {
                if (VersionUtils.isVersionAtLeast(version.replace("V", ""), "9")) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception while reading the ROM falls through to false.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }

    public boolean isDebug() {
        LogUtils.info("BaseApplication", "isDebug:" + false);
        // Hard-coded to false, which turns off WebView content debugging and dispatcher debug
        // logging in onCreate.
        return false;
    }

    private void fixMultiProcessWebViewError(Context context) {
        // setDataDirectorySuffix exists only from Android P; it gives each non-main process its
        // own WebView data directory, named after the process or, when no name is found, its pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = ProcessUtils.getCurrentProcessName(context);
            if (TextUtils.isEmpty(processName)) {
                processName = String.valueOf(Process.myPid());
            }
            try {
                WebView.setDataDirectorySuffix(processName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.info("BaseApplication", processName + ": set web view directory");
        }
    }
}
