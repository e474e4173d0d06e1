/*
 * Application subclass that starts its services only after privacy consent:
 * initAfterShowPrivacyDialog sets up tracking and a WebView warm-up, requests the OAID
 * asynchronously and starts the online-status SSE manager in the main process. The BDConvert
 * conversion SDK is started by the synchronized tryInitAppConvertSDK only once the OAID callback
 * has fired and an Activity has arrived through initAppConvertWithActivity, whichever comes
 * second. Volatile fields carry that shared state between the calls. A broadcast receiver and the
 * foreground/background callbacks keep the SSE manager in step with login state and app
 * visibility, and the memory callbacks call into the image loader.
 */
package com.talreren.near.application;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.talreren.autotrack.core.ZATrack;
import com.talreren.autotrack.core.config.TrackConfiguration;
import com.talreren.autotrack.core.config.bean.IDynamicConfig;
import com.talreren.business.account.AccountManager;
import com.talreren.business.account.cache.MyBasicProfileCache;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.device.DeviceIdHelper;
import com.talreren.common.framework.im.manager.IMManager;
import com.talreren.common.framework.network.sse.OnlineStatusSseManager;
import com.talreren.common.framework.session.AppSessionManager;
import com.talreren.common.statistics.unified.manager.UnifiedStatisticsManager;
import com.talreren.common.utils.ProcessUtils;
import com.talreren.lib.image.loader.ZAImageLoader;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

public class ZAApplication extends BaseApplication {

    /** 是否已初始化（用于防重复初始化） */
    private volatile boolean isSdkInitialized = false;
    /** OAID 缓存 */
    private volatile String cachedOaid = "";
    /** 缓存 Activity（供 SDK 初始化使用） */
    private volatile Activity cachedActivity = null;
    /** OAID 是否已获取完成 */
    private volatile boolean isOaidReady = false;
    /** 是否已调用过 initAfterShowPrivacyDialog（防止重复调用） */
    private volatile boolean isPrivacyInitCalled = false;

    /**
     * Guards registerSseBroadcastReceiver and unregisterSseBroadcastReceiver so the receiver is
     * registered at most once and unregistered only if it was registered.
     */
    private boolean sseReceiverRegistered = false;
    /**
     * Maps the four actions of the filter built in registerSseBroadcastReceiver to SSE manager
     * calls; any other action falls through and does nothing.
     */
    private final BroadcastReceiver sseBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored before getAction is read.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("action_user_login".equals(action)) {
                OnlineStatusSseManager.INSTANCE.onUserLogin();
                return;
            }
            if ("action_user_logout".equals(action)) {
                OnlineStatusSseManager.INSTANCE.onUserLogout();
                return;
            }
            // A login-invalid broadcast and a login on another device are both reported to the SSE
            // manager with the same reason string login_invalid.
            if ("login_invalid".equals(action) || "other_device_login".equals(action)) {
                OnlineStatusSseManager.INSTANCE.onLoginInvalid("login_invalid");
            }
        }
    };

    @Override
    public boolean isDebug() {
        // Returns false unconditionally; initZATrack reads isDebug through
        // BaseApplication.getInstance() when it configures the tracker.
        return false;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void onTerminate() {
        // Undoes initOnlineStatusSse; the unregister step is a no-op if the receiver was never
        // registered. Android calls onTerminate only in emulated process environments, not on
        // production devices.
        super.onTerminate();
        unregisterSseBroadcastReceiver();
        OnlineStatusSseManager.INSTANCE.release();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void initAfterShowPrivacyDialog() {
        // The flag is set first so a later callInitAfterShowPrivacyDialog skips. This method does
        // not read the flag itself, so each direct call repeats all three steps.
        isPrivacyInitCalled = true;
        System.out.println("AppConvert: ========== initAfterShowPrivacyDialog 被调用 ==========");
        // Tracking is configured before the OAID request and the SSE start, the order the doc on
        // fetchOaidOnly relies on.
        initZATrack();
        // 只获取 OAID，不提前初始化 SDK
        fetchOaidOnly();
        initOnlineStatusSse();
    }

    @Override
    public void switchToForeground() {
        super.switchToForeground();
        // Pairs with pause in switchToBackground, so moving between foreground and background
        // resumes and pauses the SSE manager.
        OnlineStatusSseManager.INSTANCE.resume();
    }

    @Override
    public void switchToBackground() {
        super.switchToBackground();
        OnlineStatusSseManager.INSTANCE.pause();
    }

    @Override
    public void checkIMConnecting() {
        super.checkIMConnecting();
        // After the base class check, the raw text GO_TO_FOREGROUND is sent over the IM
        // connection.
        IMManager.getInstance().sendRawMessage("GO_TO_FOREGROUND");
    }

    private void initZATrack() {
        // Only the TextView and RelativeLayout classes are handed to the tracker as the exposure
        // view set.
        Set<Class<? extends View>> exposureViewSet = new HashSet<>();
        exposureViewSet.add(TextView.class);
        exposureViewSet.add(RelativeLayout.class);

        // Supplies the session id, the corrected server time and the VIP type as methods rather
        // than fixed values, so each read reflects current state.
        IDynamicConfig dynamicConfig = new IDynamicConfig() {
            @Nullable
            @Override
            public String getAppSessionID() {
                return AppSessionManager.getAppSessionId();
            }

            @Override
            public long getServerTimeStamp() {
                return UnifiedStatisticsManager.getInstance().getCorrectedTime();
            }

            @Override
            public int vipType() {
                // Gives 1 only for a logged-in VIP user; a logged-out user gets 0 without the
                // profile cache being consulted.
                if (AccountManager.getInstance().isLogin()) {
                    return MyBasicProfileCache.getInstance().isVip() ? 1 : 0;
                }
                return 0;
            }
        };

        TrackConfiguration configuration = new TrackConfiguration.Builder()
                .setBusinessType("kj")
                .setExposureViewSet(exposureViewSet)
                .setEnableLog(false)
                .setDynamicConfig(dynamicConfig)
                .build();

        ZATrack.INSTANCE.setConfig(configuration)
                .setDebug(BaseApplication.getInstance().isDebug())
                .init(this);
        preInitWebView();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Trim levels are ordered constants. UI_HIDDEN is 20, so BACKGROUND (40), MODERATE (60)
        // and COMPLETE (80) clear the cache, while UI_HIDDEN itself and the RUNNING levels (5, 10,
        // 15) do not.
        if (level > ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            clearImageMemoryCache();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        clearImageMemoryCache();
    }

    private void preInitWebView() {
        // Processes other than the main one skip the warm-up.
        if (!ProcessUtils.isMainProcess(this)) {
            return;
        }

        try {
            // Creating a WebView and destroying it at once loads the WebView implementation
            // without keeping an instance; any exception is printed and swallowed.
            WebView webView = new WebView(getApplicationContext());
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearImageMemoryCache() {
        // Calls ZAImageLoader.init; any exception is printed rather than propagated out of
        // onTrimMemory or onLowMemory.
        try {
            // 清除 ZAImageLoader 占用的图片缓存内存
            ZAImageLoader.init(this);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    private void initOnlineStatusSse() {
        try {
            // Only the main process, whose name equals the package name, registers the receiver
            // and starts SSE.
            if (!shouldInitSseInCurrentProcess()) {
                return;
            }
            // The receiver is registered before init so later login changes reach the manager. A
            // user who is already logged in is reported through onUserLogin right away, because
            // the receiver only sees broadcasts sent after registration.
            registerSseBroadcastReceiver();
            OnlineStatusSseManager.INSTANCE.init(this);
            if (AccountManager.getInstance().isLogin()) {
                OnlineStatusSseManager.INSTANCE.onUserLogin();
            }
            // Resumes only when the app is in the foreground; otherwise a later switchToForeground
            // resumes it. Any exception in these steps silently stops the remaining ones.
            if (!isAppInBackground()) {
                OnlineStatusSseManager.INSTANCE.resume();
            }
        } catch (Exception ignored) {
        }
    }

    private boolean shouldInitSseInCurrentProcess() {
        String processName = resolveCurrentProcessNameForSse();
        // A secondary process named after the package plus a suffix such as :remote differs from
        // the package name, so this returns false.
        boolean isMain = getPackageName().equals(processName);
        return isMain;
    }

    private String resolveCurrentProcessNameForSse() {
        BufferedReader cmdlineReader = null;
        try {
            // Reads this process's cmdline file, which holds the command line as NUL-separated
            // bytes. ISO-8859-1 maps each byte to exactly one char, and the > 0 test stops at the
            // first NUL or at end of file (-1), so the bytes of com.a.b followed by NUL yield
            // com.a.b.
            String fileName = "/proc/" + android.os.Process.myPid() + "/cmdline";
            cmdlineReader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "iso-8859-1"));
            int byteAsInt;
            StringBuilder readBuilder = new StringBuilder();
            while ((byteAsInt = cmdlineReader.read()) > 0) {
                readBuilder.append((char) byteAsInt);
            }

            String cacheProcessName = readBuilder.toString();
            // An empty read or any exception falls through to ProcessUtils.getCurrentProcessName,
            // after the reader is closed in finally.
            if (!cacheProcessName.isEmpty()) {
                return cacheProcessName;
            }
        } catch (Exception ignored) {
        } finally {
            try {
                if (cmdlineReader != null) {
                    cmdlineReader.close();
                }
            } catch (Exception ignored) {
            }
        }
        return ProcessUtils.getCurrentProcessName(this);
    }

    private void registerSseBroadcastReceiver() {
        if (sseReceiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_user_login");
        filter.addAction("action_user_logout");
        filter.addAction("login_invalid");
        filter.addAction("other_device_login");
        registerReceiver(sseBroadcastReceiver, filter);
        // Set only after registerReceiver returns, so if registration throws the flag stays false.
        sseReceiverRegistered = true;
    }

    private void unregisterSseBroadcastReceiver() {
        if (!sseReceiverRegistered) {
            return;
        }
        try {
            unregisterReceiver(sseBroadcastReceiver);
        } catch (Exception ignored) {
        }
        // Cleared even when unregisterReceiver throws, so the next register call tries again.
        sseReceiverRegistered = false;
    }

    // ==================== OAID 获取与 SDK 初始化分离 ====================

    /**
     * 只获取 OAID（不初始化 SDK）
     * 调用时机：隐私政策同意后，initZATrack() 之后
     */
    private void fetchOaidOnly() {
        // Both outcomes mark the OAID as ready. On failure an empty OAID is cached, so a failed
        // lookup does not hold back the SDK start.
        DeviceIdHelper.INSTANCE.getOaid(this, new DeviceIdHelper.OaidCallback() {
            @Override
            public void onSuccess(@NonNull String oaid) {
                cachedOaid = oaid;
                isOaidReady = true;
                tryInitAppConvertSDK();
            }

            @Override
            public void onFailed(@NonNull String error) {
                cachedOaid = "";
                isOaidReady = true;
                tryInitAppConvertSDK();
            }
        });
    }

    /**
     * 由外部调用，传入 Activity 后真正执行 SDK 初始化
     */
    public void initAppConvertWithActivity(@NonNull Activity activity) {
        // If the OAID has not arrived yet, the Activity stays cached and the tryInitAppConvertSDK
        // call in the OAID callback picks it up.
        cachedActivity = activity;
        tryInitAppConvertSDK();
    }

    /**
     * 由外部直接调用，补调 initZATrack + fetchOaid + initOnlineStatusSse
     */
    public synchronized void callInitAfterShowPrivacyDialog() {
        // The method is synchronized and checks the flag first, so repeated or concurrent external
        // calls run initAfterShowPrivacyDialog at most once. An earlier direct call to
        // initAfterShowPrivacyDialog also makes this skip.
        if (isPrivacyInitCalled) {
            System.out.println("AppConvert: callInitAfterShowPrivacyDialog 已调用过，跳过");
            return;
        }
        isPrivacyInitCalled = true;
        System.out.println("AppConvert: ========== callInitAfterShowPrivacyDialog 被外部调用 ==========");
        // 调用 initAfterShowPrivacyDialog 执行 initZATrack + fetchOaid + initOnlineStatusSse
        initAfterShowPrivacyDialog();
    }

    /**
     * 尝试初始化巨量引擎转化 SDK
     * 只有同时满足：OAID 已获取 + Activity 已缓存 时才会执行
     */
    private synchronized void tryInitAppConvertSDK() {
        // isSdkInitialized turns true only in the SDK's onInitSuccess callback. Until then a
        // repeat start is held off because initAppConvertSDK clears cachedActivity, so any new
        // attempt needs a fresh initAppConvertWithActivity call.
        if (isSdkInitialized) {
            return;
        }
        if (!isOaidReady) {
            return;
        }
        if (cachedActivity == null) {
            return;
        }
        initAppConvertSDK();
    }

    /**
     * 初始化巨量引擎转化 SDK
     */
    private void initAppConvertSDK() {
        System.out.println("AppConvert: ========== 开始初始化巨量引擎转化 SDK ==========");

        try {
            // 配置 SDK
            BDConvertConfig bdConvertConfig = new BDConvertConfig();
            bdConvertConfig.setAutoSendLaunchEvent(true);
            bdConvertConfig.setEnableLog(true);  // 开启调试日志
            bdConvertConfig.setPlaySessionEnable(true);
            // The SDK's own OAID lookup is turned off, and it reads the value cached by
            // fetchOaidOnly through this callback, getting an empty string when the lookup failed.
            bdConvertConfig.setEnableOAID(false);   // 禁用SDK自己获取OAID，改为自己维护
            bdConvertConfig.setCustomOaidCallback(() -> {
                // 返回我们自己获取并缓存的 OAID
                return cachedOaid != null ? cachedOaid : "";
            });

            bdConvertConfig.setLifecycleCallback(new BDConvertLifecycleCallback() {

                @Override
                public void onEventSendFailure(@NonNull String event, int reason, @NonNull String requestId, @Nullable Throwable throwable) {
                    System.out.println("AppConvert: 事件发送失败: " + event + ", reason=" + reason);
                    if (throwable != null) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void onEventSendSuccess(@NonNull String event, @NonNull String requestId) {
                    System.out.println("AppConvert: 事件发送成功: " + event + ", requestId=" + requestId);
                }

                @Override
                public void onInitFailure(int reason, @Nullable Throwable throwable) {
                    System.out.println("AppConvert: 巨量引擎转化 SDK 初始化失败: reason=" + reason);
                    if (throwable != null) {
                        throwable.printStackTrace();
                    }
                    // Leaving the flag false lets a later initAppConvertWithActivity call start
                    // the SDK again.
                    isSdkInitialized = false;
                }

                @Override
                public void onInitSuccess() {
                    System.out.println("AppConvert: 巨量引擎转化 SDK 初始化成功");
                    isSdkInitialized = true;
                }

                @Override
                public void onOtherError(int reason, @Nullable Throwable throwable) {
                    System.out.println("AppConvert: 其他错误: reason=" + reason);
                    if (throwable != null) {
                        throwable.printStackTrace();
                    }
                }
            });

            // 初始化 SDK —— 使用 Activity Context
            System.out.println("AppConvert: 准备调用 BDConvert.init, cachedActivity=" + (cachedActivity != null ? cachedActivity.getClass().getSimpleName() : "null"));
            // Passes both the application and the cached Activity to the SDK.
            BDConvert.INSTANCE.init(this, bdConvertConfig, cachedActivity);
            System.out.println("AppConvert: BDConvert.init 调用完成");

        } catch (Exception e) {
            System.out.println("AppConvert: 巨量引擎转化 SDK 初始化异常: " + e.getMessage());
            e.printStackTrace();
        }
        // The Activity reference is dropped after every attempt, including one that threw, so the
        // application does not keep holding it.
        cachedActivity = null;
    }
}
