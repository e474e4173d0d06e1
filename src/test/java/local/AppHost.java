package local;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talreren.autotrack.core.ZATrack;
import com.talreren.autotrack.core.config.TrackConfiguration;
import com.talreren.autotrack.core.config.bean.IDynamicConfig;
import com.talreren.autotrack.core.server_config.ConfigDataFetcher;
import com.talreren.autotrack.core.server_config.ConfigManager;
import com.talreren.business.account.AccountManager;
import com.talreren.common.framework.im.manager.IMManager;
import com.talreren.im.IZAIMService;
import com.talreren.im.api.ZAIMService;
import com.talreren.im.api.entity.ZAIMConnect;
import com.talreren.im.api.entity.ZAIMState;
import com.talreren.im.api.entity.ZAIMUserInfo;
import com.talreren.im.api.ZAIMManager;
import com.talreren.lib.qms.fluency.PerformanceDataManager;
import com.talreren.network.retrofit.ZARetrofit;

import java.util.function.BooleanSupplier;

import local.backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: points the app at a fresh backend replacement on this machine and makes the Robolectric host behave
 * as a device does, with the process-wide singletons that earlier tests' app starts leave behind cleared.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Starts a backend replacement and points ZANetworkConfig's host at it (ZARetrofit is rebuilt for it). */
    public static Backend startBackend() {
        Backend backend = Backend.start(0);
        System.setProperty("near.api.host", "127.0.0.1:" + backend.port());
        ZARetrofit.instance = null;
        return backend;
    }

    /** Stops a backend from startBackend: no host is set for the next test, and ZARetrofit is rebuilt. */
    public static void stopBackend(Backend backend) {
        System.clearProperty("near.api.host");
        ZARetrofit.instance = null;
        backend.stop();
    }

    /**
     * Unbinding an unbound service throws as on a device (else ZAIMManager's unbind-then-bind loops); IM and account
     * singletons start fresh; ARouter starts activities from this test's Application and
     * FileProvider reads its roots from it.
     */
    public static void deviceHost() {
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        IMManager.instance = null;
        ZAIMManager.instance = null;
        AccountManager.instance = null;
        // QMS's monitor (randomly sampled at an app start) stops; its frame callback never runs in a test
        // (ShadowPerformanceDataManager).
        PerformanceDataManager.getInstance().stop();
        // ARouter initialises once per process and keeps that first app start's Application: navigation without a
        // context (RouterManager...navigation()) must start activities from this test's Application.
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            if (context.get(null) != null) context.set(null, RuntimeEnvironment.getApplication());
            // FileProvider keeps its path roots per authority for the process; each test's app has its own data dirs.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets up event tracking as ZAApplication does (business type "kj", no dynamic config). */
    public static void initTracking() {
        ZATrack.INSTANCE.setConfig(new TrackConfiguration.Builder().setBusinessType("kj")
                .setDynamicConfig(new IDynamicConfig.EmptyDynamicConfig()).build()).init(RuntimeEnvironment.getApplication());
        // The configs matched per page and view are kept for the process (ConfigDataFetcher's LRU): an earlier test's
        // app would match its own configs for the same view instead of those this test's app fetches.
        try {
            java.lang.reflect.Field fetcher = ConfigManager.class.getDeclaredField("configDataFetcher$delegate");
            fetcher.setAccessible(true);
            java.lang.reflect.Field cache = ConfigDataFetcher.class.getDeclaredField("mCache");
            cache.setAccessible(true);
            ((android.util.LruCache<?, ?>) cache.get(((kotlin.Lazy<?>) fetcher.get(ConfigManager.getInstance())).getValue())).evictAll();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A request to the backend as the token's user, made by another client than the app: a body that starts with '{' goes
     * as JSON, any other as a form. Fails unless the backend answers 200; returns its answer.
     */
    public static String post(Backend backend, String path, String token, String body) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", "token=" + token);
        if (body.startsWith("{")) c.setRequestProperty("Content-Type", "application/json");
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        org.junit.Assert.assertEquals(200, c.getResponseCode());
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** A text message that the user of an IM client (e.g. imClient's) sends to another user. */
    public static void sendText(IZAIMService im, long from, long to, String content) throws android.os.RemoteException {
        com.talreren.common.framework.im.entity.chat.ChatMessageSendEntity text = new com.talreren.common.framework.im.entity.chat.ChatMessageSendEntity();
        text.uid = from;
        text.receiverId = to;
        text.mailType = 1;
        text.content = content;
        im.sendChatMessage(new com.talreren.im.api.entity.ZAIMMessage(false, text));
    }

    /**
     * Another user on an IM service of their own (the app's IM client, com.talreren.im), logged in to the IM replacement
     * at 127.0.0.1:imPort; release() it when done.
     */
    public static IZAIMService imClient(Backend backend, int imPort, String secretKey, long uid) throws Exception {
        IZAIMService im = IZAIMService.Stub.asInterface(Robolectric.buildService(ZAIMService.class).create().get().onBind(null));
        im.registerListener(null);
        im.connect(new ZAIMConnect("127.0.0.1", imPort, secretKey, "local"));
        im.setUserInfo(new ZAIMUserInfo(uid, backend.tokenFor(uid, System.currentTimeMillis()), "sign", 17, "test", "device"));
        im.start();
        if (!idleUntil(() -> {
            try {
                return im.getState() == ZAIMState.LOGIN_IM_SERVER_SUCCESS;
            } catch (android.os.RemoteException e) {
                return false;
            }
        })) throw new IllegalStateException("user " + uid + " not logged in to IM");
        return im;
    }

    /** Runs the main looper until the condition holds (at most ~10 s); returns whether it does. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** As idleUntil, while the clock moves on 100 ms a round, so that animations run to their end. */
    public static boolean animateUntil(BooleanSupplier done) throws InterruptedException {
        return idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** Builds the splash for the intent and waits for the page it hands on to (it waits 2 s). */
    public static android.content.Intent throughSplash(android.content.Intent intent) throws Exception {
        com.talreren.near.splash.SplashActivity splash = Robolectric.buildActivity(com.talreren.near.splash.SplashActivity.class, intent).setup().get();
        android.content.Intent[] next = new android.content.Intent[1];
        org.junit.Assert.assertTrue("the splash opened a page", idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return next[0] != null || (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
        }));
        return next[0];
    }

    /** Whether a user can see and tap the view: shown, and laid out with a width and a height. */
    public static boolean tappable(android.view.View view) {
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** Fails unless the view is shown and measures more than 0 px each way; returns it. */
    public static <V extends android.view.View> V shown(V view) {
        org.junit.Assert.assertNotNull("control missing", view);
        org.junit.Assert.assertTrue(view + " shown", view.isShown());
        org.junit.Assert.assertTrue(view + " has a size: " + view.getWidth() + "x" + view.getHeight(),
                view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    /**
     * Taps a control as a user can: after a layout pass it must be shown and have a size (a control 0 px wide or tall, or
     * hidden, can't be tapped) and be enabled, then it is clicked.
     */
    public static void tapShown(android.view.View control) {
        org.junit.Assert.assertNotNull("control missing", control);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        org.junit.Assert.assertTrue(control + " enabled", shown(control).isEnabled());
        control.performClick();
    }

    /** The first shown TextView under root whose text is exactly the given words, or null. */
    public static android.widget.TextView withText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown() && text.contentEquals(((android.widget.TextView) root).getText())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view under root (root included) of the given type, or null. */
    public static <V extends android.view.View> V ofType(android.view.View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = ofType(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A returning user's device, for a test whose application starts lazily (@LazyApplication(ON)): when the
     * application is created, before ZAApplication.onCreate, its storage already holds what an earlier start left
     * there, the privacy consent and the login token cookie, written by the app's own storage code; the
     * process-wide singletons that earlier tests' app starts leave behind are cleared as in a new process, and
     * unbinding an unbound service throws as on a device. After onCreate QMS's frame monitor is stopped (see
     * deviceHost). Call after near.api.host is set (the cookie's host); the monitor that calls back is this test's.
     */
    public static void returningDevice(String token) {
        // the monitor holds its callbacks weakly
        deviceStart = new androidx.test.runner.lifecycle.ApplicationLifecycleCallback() {
            @Override
            public void onApplicationLifecycleChanged(android.app.Application app, androidx.test.runner.lifecycle.ApplicationStage stage) {
                if (stage == androidx.test.runner.lifecycle.ApplicationStage.CREATED) PerformanceDataManager.getInstance().stop();
                if (stage != androidx.test.runner.lifecycle.ApplicationStage.PRE_ON_CREATE) return;
                shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
                IMManager.instance = null;
                ZAIMManager.instance = null;
                AccountManager.instance = null;
                // the H5 URL config is fetched once per process (an earlier test's splash may have loaded it)
                com.talreren.business.white_list.WhiteListManager.loaded = false;
                com.talreren.business.white_list.WhiteListManager.cachedConfig = null;
                try {
                    java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
                    context.setAccessible(true);
                    if (context.get(null) != null) context.set(null, app); // ARouter initialises once per process
                    java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
                    roots.setAccessible(true);
                    ((java.util.Map<?, ?>) roots.get(null)).clear();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                com.talreren.base.util.PreferenceUtil.initMmkv(app);
                com.talreren.base.util.PreferenceUtil.putValue(app, "show_privacy_dialog", true);
                // The network layer keeps its cookies in the application's preferences.
                com.talreren.network.ZANetwork.appContext = app;
                com.talreren.common.framework.network.CookieManager.saveToken(token);
            }
        };
        androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(deviceStart);
    }

    private static androidx.test.runner.lifecycle.ApplicationLifecycleCallback deviceStart;
}
