package com.talreren.near;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talreren.business.account.AccountManager;
import com.talreren.common.framework.im.manager.IMManager;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.im.IZAIMService;
import com.talreren.im.api.ZAIMService;
import com.talreren.im.api.entity.ZAIMState;
import com.talreren.message.im.session.list.MessageManager;
import com.talreren.module_research.ResearchFragment;
import com.talreren.near.login.guide.GuideActivity;
import com.talreren.near.login.manager.LoginConfigManager;
import com.talreren.near.mine.setting.SettingActivity;
import com.talreren.near.recommend.leave_message.LeaveMessageDialog;
import com.talreren.near.recommend.ui.RecommendFragment;
import com.talreren.near.recommend.ui.RecommendFragmentTest;
import com.talreren.near.splash.SplashActivity;

import java.time.Duration;
import java.util.List;

import local.AppHost;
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
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * Home with bottom tabs, the home card's 留言 and the login-state broadcast it hears, on the manifest's ZAApplication.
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

    /** The app's start from the launcher on the returning user's device, the host binding the IM service in-process: the page the splash hands on to. */
    private static Intent startAsReturning(long uid) throws Exception {
        AppHost.returningDevice(backend.tokenFor(uid, System.currentTimeMillis()));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ZAIMService.class),
                Robolectric.buildService(ZAIMService.class).create().get().onBind(null));
        return AppHost.throughSplash(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** As on the device of a user who consented and logged in on an earlier start: the app's own start runs its consented path. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void returningUserGoesFromSplashToTabs() throws Exception {
        long uid = backend.addUser("13800000004", "main4", 1);
        long friend = backend.addUser("13800000005", "friend4", 2);
        backend.recordChat(friend, uid, "one unread", 1);
        backend.setAppSwitch("researchShow", true);
        Intent next = startAsReturning(uid);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the consented start's tracking fetched its configs at the first screen; the splash's H5 URL config and
        // server time came from the backend (near.api.host)
        List<String> asked = backend.received("requested");
        assertTrue(asked.toString(), asked.contains("log/getClientConfigs"));
        assertTrue(asked.toString(), asked.contains("m/near/configs/common.json") && asked.contains("tc.html"));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        assertTrue("tab status asked", AppHost.idleUntil(() ->
                backend.received("requested").contains("statusInfo/getFootTabStatusInfo.do")));
        assertTrue(main.isHomeTabSelected());
        View tabs = main.findViewById(R.id.tab_layout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("消息", ((TextView) tabs.findViewById(R.id.main_tab_chat)).getText().toString());
        assertEquals("我的", ((TextView) tabs.findViewById(R.id.main_tab_user)).getText().toString());
        // the app config's switch researchShow shows the research tab, which opens its page
        AppHost.tapShown(tabs.findViewById(R.id.tab_funnyman));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ResearchFragment && f.isVisible()));
        // the messages badge counts the unread message, and one more that comes over IM
        TextView badge = tabs.findViewById(R.id.tv_message_badge);
        assertTrue(AppHost.idleUntil(() -> "1".contentEquals(badge.getText())));
        AppHost.tapShown(tabs.findViewById(R.id.tab_chat));
        assertTrue("the list loaded, IM logged in", AppHost.idleUntil(() -> !MessageManager.getInstance(this).messageItems.isEmpty()
                && IMManager.getInstance().getState() == ZAIMState.LOGIN_IM_SERVER_SUCCESS));
        IZAIMService friendIm = AppHost.imClient(backend, imPort, im.getSecretKey(), friend);
        AppHost.sendText(friendIm, friend, uid, "one more");
        assertTrue(AppHost.idleUntil(() -> MessageManager.getInstance(this).getTotalUnreadCount() == 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("2", badge.getText().toString());
        friendIm.release();
        AppHost.tapShown(tabs.findViewById(R.id.tab_user));
        assertFalse(main.isHomeTabSelected());
        controller.pause().stop().destroy();
    }

    /** A link tapped outside the app while it runs: it opens the app's splash (a second one in this process), which hands on to home, which opens the linked page. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void linkFromOutsideOpensPageOverHome() throws Exception {
        long uid = backend.addUser("13800000003", "main3", 1);
        AppHost.returningDevice(backend.tokenFor(uid, System.currentTimeMillis()));
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                AppHost.throughSplash(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))).setup();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/a/x/10/sid3")).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);
        Intent home = AppHost.throughSplash(link.setClassName(app, handler.activityInfo.name));
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        controller.newIntent(home); // singleTask: the running home gets the intent
        Intent[] page = new Intent[1];
        assertTrue("home opened the linked page", AppHost.idleUntil(() -> page[0] != null
                || (page[0] = shadowOf(app).getNextStartedActivity()) != null || (page[0] = shadowOf(controller.get()).getNextStartedActivity()) != null));
        assertEquals(SettingActivity.class.getName(), page[0].getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    /**
     * The home tab's card's 留言 opens the message sheet (the card's user super-liked this one); the message
     * sent there reaches them over IM; the icon's animation ends and shows the icon again, and the next tap opens the sheet.
     */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void messageLeftFromHomeCardReachesTheUser() throws Exception {
        long uid = backend.addUser("13800000019", "main19", 2);
        backend.setAvatar(uid, "me.jpg", 600, 600);
        long other = backend.addUser("13800000020", "card19", 1);
        backend.setAvatar(other, "card.jpg", 600, 600); // first in the list: the other gender, the most filled in
        backend.addSuperLike(other, uid, "很想认识你");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, startAsReturning(uid)).setup();
        View home = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendFragment).findFirst().get().getView();
        TextView name = home.findViewById(com.talreren.near.recommend.R.id.D1);
        assertTrue("the card, IM, the static resources", AppHost.idleUntil(() -> "card19".contentEquals(name.getText())
                && IMManager.getInstance().getState() == ZAIMState.LOGIN_IM_SERVER_SUCCESS && LoginConfigManager.staticResources != null));
        View icon = RecommendFragmentTest.tappable(home, com.talreren.near.recommend.R.id.z2);
        icon.performClick();
        assertTrue("message sheet", AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LeaveMessageDialog));
        Dialog sheet = ShadowDialog.getLatestDialog();
        View sheetView = sheet.getWindow().getDecorView();
        AppHost.shown(AppHost.withText(sheetView, "关闭"));
        AppHost.shown(sheetView.findViewById(com.talreren.near.recommend.R.id.handle_word)); // the handle's word 关闭
        ((EditText) RecommendFragmentTest.tappable(sheetView, com.talreren.near.recommend.R.id.s0)).setText("你好，看了你的资料很想认识你");
        RecommendFragmentTest.tappable(sheetView, com.talreren.near.recommend.R.id.y).performClick();
        assertTrue(AppHost.idleUntil(() -> backend.chatLines(uid, other).contains("你好，看了你的资料很想认识你")));
        assertTrue("sheet closed, icon shown", AppHost.animateUntil(() -> !sheet.isShowing() && AppHost.tappable(icon)));
        Thread.sleep(1000); // the icon takes one tap a second
        AppHost.tapShown(icon);
        assertTrue("message sheet again", AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != sheet
                && ShadowDialog.getLatestDialog() instanceof LeaveMessageDialog));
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

    /** A new visitor's count shows on the 我的 tab's badge. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void newVisitorCountShowsOnMineTab() throws Exception {
        long uid = backend.addUser("13800000006", "main6", 1);
        long visitor = backend.addUser("13800000007", "visitor6", 2);
        AppHost.post(backend, "visitor/saveOrUpdate.do", backend.tokenFor(visitor, System.currentTimeMillis()), "visitedId=" + uid);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, startAsReturning(uid)).setup();
        TextView count = controller.get().findViewById(R.id.tv_mine_badge);
        assertTrue(AppHost.idleUntil(() -> AppHost.tappable(count) && "1".contentEquals(count.getText())));
        controller.pause().stop().destroy();
    }
}
