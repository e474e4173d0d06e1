package com.talreren.near;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talreren.business.account.AccountManager;
import com.talreren.common.application.init.InitIM;
import com.talreren.common.framework.im.entity.chat.ChatMessageSendEntity;
import com.talreren.common.framework.im.manager.IMManager;
import com.talreren.im.IZAIMService;
import com.talreren.im.api.ZAIMService;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.api.entity.ZAIMState;
import com.talreren.message.im.session.list.MessageManager;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.login.guide.GuideActivity;
import com.talreren.near.splash.SplashActivity;

import java.time.Duration;

import local.AppHost;
import local.ShownTap;
import local.backend.Backend;
import local.im.ImServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Job 4 (home with bottom tabs) and the login-state broadcast it hears (job 89), on the manifest's ZAApplication.
 * Each test destroys its MainActivity: while one is alive the splash only hands on to it (ActivityStartProvider).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainActivityTest {

    private static Backend backend;
    private static ImServer im;
    private static int imPort;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
        im = new ImServer(backend::checkToken);
        imPort = im.start(0);
        im.setChatRecorder(backend::recordChat);
        backend.setImServer("127.0.0.1", imPort, im.getSecretKey());
    }

    @Test
    public void returningUserGoesFromSplashToTabs() throws Exception {
        AppHost.deviceHost();
        AppHost.initTracking();
        long uid = backend.addUser("13800000004", "main4", 1);
        long friend = backend.addUser("13800000005", "friend4", 2);
        backend.recordChat(friend, uid, "one unread", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        Application app = RuntimeEnvironment.getApplication();
        // a returning user's app starts its IM component (InitIM; the host binds the IM service in-process)
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ZAIMService.class),
                Robolectric.buildService(ZAIMService.class).create().get().onBind(null));
        new InitIM().run();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Intent[] next = new Intent[1];
        assertTrue("the splash opened a page", AppHost.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the splash waits 2 s
            return next[0] != null || (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
        }));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        MainActivity main = controller.get();
        assertTrue("tab status asked", AppHost.idleUntil(() ->
                backend.received("requested").contains("statusInfo/getFootTabStatusInfo.do")));
        assertTrue(main.isHomeTabSelected());
        View tabs = main.findViewById(R.id.tab_layout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("消息", ((TextView) tabs.findViewById(R.id.main_tab_chat)).getText().toString());
        assertEquals("我的", ((TextView) tabs.findViewById(R.id.main_tab_user)).getText().toString());
        // jobs 28, 86: the messages badge counts the unread message, and one more that comes over IM
        TextView badge = tabs.findViewById(R.id.tv_message_badge);
        assertTrue(AppHost.idleUntil(() -> "1".contentEquals(badge.getText())));
        tabs.findViewById(R.id.tab_chat).performClick();
        assertTrue("the list loaded, IM logged in", AppHost.idleUntil(() -> !MessageManager.getInstance(this).messageItems.isEmpty()
                && IMManager.getInstance().getState() == ZAIMState.LOGIN_IM_SERVER_SUCCESS));
        IZAIMService friendIm = AppHost.imClient(backend, imPort, im.getSecretKey(), friend);
        ChatMessageSendEntity text = new ChatMessageSendEntity();
        text.uid = friend;
        text.receiverId = uid;
        text.mailType = 1;
        text.content = "one more";
        friendIm.sendChatMessage(new ZAIMMessage(false, text));
        assertTrue(AppHost.idleUntil(() -> MessageManager.getInstance(this).getTotalUnreadCount() == 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("2", badge.getText().toString());
        friendIm.release();
        ShownTap.tap(tabs.findViewById(R.id.tab_user));
        assertFalse(main.isHomeTabSelected());
        controller.pause().stop().destroy();
    }

    @Test
    public void expiredTokenLogsOutToGuide() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000089", "main89", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis() - 400L * 86_400_000L));
        AccountManager.getInstance().setLogin(true);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] next = new Intent[1];
        assertTrue("the server's -00004 reaches MainActivity as login_invalid", AppHost.idleUntil(() ->
                next[0] != null || (next[0] = shadowOf(controller.get()).getNextStartedActivity()) != null));
        assertEquals(GuideActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(AppHost.idleUntil(() -> !AccountManager.getInstance().isLogin()));
        assertFalse(AccountManager.getInstance().isLogin());
        controller.pause().stop().destroy();
    }
}
