package com.talreren.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talreren.business.account.AccountManager;
import com.talreren.business.account.AppConfigEntity;
import com.talreren.business.account.cache.MyBasicProfileCache;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.im.ZAIM;
import com.talreren.common.framework.im.config.ZAIMConfig;
import com.talreren.common.framework.im.manager.IMManager;
import com.talreren.common.framework.im.provider.IIMProvider;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.router.RouterManager;
import com.talreren.im.IZAIMService;
import com.talreren.im.api.ZAIMService;
import com.talreren.im.api.entity.ZAIMState;
import com.talreren.message.ui.chat.p2p.ui.ChatActivity;
import com.talreren.message.ui.match.MatchActivity;
import com.talreren.message.ui.unlock_key.UnLockKeyDialog;
import com.talreren.message.ui.unlock_key.UnLockMessageDialog;
import com.talreren.near.login.manager.LoginConfigManager;
import com.talreren.near.recommend.leave_message.LeaveMessageDialog;

import local.AppHost;
import local.backend.Backend;
import local.im.ImServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A message left from a profile, the messages tab's list and mutual-like strip, the open-chat gate and the love key, a text sent in ChatActivity and a match's first message, through the IM replacement, by taps on the controls shown. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class ChatMessagingTest {

    private static Backend backend;
    private static long phone = 13800000300L;
    private static ServiceController<ZAIMService> service;
    private static ImServer im;
    private static int imPort;
    private IZAIMService otherIm;

    @BeforeClass
    public static void startServers() {
        backend = AppHost.startBackend();
        im = new ImServer(backend::checkToken);
        imPort = im.start(0);
        im.setChatRecorder(backend::recordChat);
        im.setReadRecorder(backend::markRead);
        backend.setImServer("127.0.0.1", imPort, im.getSecretKey());
    }

    @After
    public void stopImService() throws Exception {
        if (service != null) service.destroy();
        if (otherIm != null) otherIm.release();
        // The app's last responses (e.g. the unlock's, then its animation's asset) and the IM's disconnect are
        // handled in this test, not posted into the next one's set-up, where no application exists yet.
        // (frames included: the looper's clock moves on with the wait)
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** A new user, logged in on the app (session, app config, profile cache, IM); returns its id. */
    private static long loginNewUser() throws Exception {
        AppHost.deviceHost();
        AppHost.initTracking(); // the chat's profile tab reports its view
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(ZAIMService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ZAIMService.class), service.get().onBind(null));
        long me = backend.addUser(String.valueOf(++phone), "me" + phone, 1);
        backend.certify(me);
        CookieManager.saveToken(backend.tokenFor(me, System.currentTimeMillis()));
        AppConfigEntity config = new AppConfigEntity();
        config.userId = me;
        AccountManager.getInstance().setAppConfig(config, false);
        MyBasicProfileCache.instance = null;
        MyBasicProfileCache.getInstance().fetchEntity();
        ZAIM.init(new ZAIMConfig() {
            @Override
            public long getUid() {
                return me;
            }
        });
        ZAIM.login(me);
        assertTrue(AppHost.idleUntil(() -> IMManager.getInstance().getState() == ZAIMState.LOGIN_IM_SERVER_SUCCESS
                && MyBasicProfileCache.getInstance().getEntity() != null));
        return me;
    }

    private static long matchedUser(long me) {
        long other = backend.addUser(String.valueOf(++phone), "other" + phone, 2);
        backend.like(me, other);
        backend.like(other, me);
        return other;
    }

    /** ChatActivity as the match page opens it, with its input bar shown. */
    private static Activity openChat(long other) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("user_id", other);
        MatchActivity host = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
        ChatActivity.launchWithOptions(host, other, 0, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        assertTrue(AppHost.idleUntil(() -> chat.findViewById(R.id.D) != null));
        return chat;
    }

    @Test
    public void textSentInChatReachesTheOtherUser() throws Exception {
        long me = loginNewUser();
        long other = matchedUser(me);
        Activity chat = openChat(other);

        ((EditText) chat.findViewById(R.id.D)).setText("hi from the chat page");
        AppHost.tapShown(chat.findViewById(R.id.q)); // the send button that the typed text shows

        assertTrue(AppHost.idleUntil(() -> backend.chatLines(me, other).contains("hi from the chat page")));
        // the message list above the input bar has room and shows it
        android.view.View list = chat.findViewById(R.id.recycler_view);
        assertTrue(AppHost.idleUntil(() -> list.getHeight() > 0 && hasText(list, "hi from the chat page")));

        // the input bar's buttons, found by their words: 表情 opens the emoji panel, 图片 the album, 视频通话 its dialog (the earnings prompt)
        View decor = chat.getWindow().getDecorView();
        AppHost.tapShown(control(decor, "表情"));
        assertTrue(AppHost.idleUntil(() -> AppHost.tappable(chat.findViewById(R.id.E))));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.tapShown(control(decor, "图片"));
        assertEquals(com.talreren.album.ui.MatisseActivity.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        AppHost.tapShown(control(decor, "视频通话"));
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
    }

    /**
     * The chat's profile tab shows the other user's profile (ProfileFragment gets the chat's arguments); the
     * title's tabs show the selected icon on the page shown, and a tap on the profile tab (资料) turns to it, on 聊天 back;
     * the title bar's 更多 shows and its 返回 closes the chat.
     */
    @Test
    public void profileTabShowsTheOtherUser() throws Exception {
        long other = matchedUser(loginNewUser());
        String name = "other" + phone;
        Activity chat = openChat(other);
        assertTrue(AppHost.idleUntil(() -> {
            Fragment profile = find(((androidx.fragment.app.FragmentActivity) chat).getSupportFragmentManager());
            return profile != null && profile.getView() != null && hasText(profile.getView(), name);
        }));
        com.talreren.lib.zaui.tablayout.ZTabLayout tabs = chat.findViewById(R.id.tab_layout);
        assertEquals(R.drawable.ic_chat_tab_chat_selected, iconOf(tabs, 0));
        assertEquals(R.drawable.ic_chat_tab_profile, iconOf(tabs, 1));
        AppHost.tapShown(control(tabs, "资料"));
        androidx.viewpager.widget.ViewPager pager = chat.findViewById(R.id.view_pager);
        assertTrue(AppHost.idleUntil(() -> pager.getCurrentItem() == 1
                && iconOf(tabs, 1) == R.drawable.ic_chat_tab_profile_selected));
        assertEquals(R.drawable.ic_chat_tab_chat, iconOf(tabs, 0));
        AppHost.tapShown(control(tabs, "聊天"));
        assertTrue(AppHost.idleUntil(() -> pager.getCurrentItem() == 0));
        View decor = chat.getWindow().getDecorView();
        AppHost.shown(control(decor, "更多"));
        AppHost.tapShown(control(decor, "返回"));
        assertTrue(AppHost.idleUntil(chat::isFinishing));
    }

    /** The control that the shown words name: the one the word labels (labelFor), else the tappable view holding it. */
    private static View control(View root, String words) {
        View view = AppHost.withText(root, words);
        assertTrue(words + " shown", view != null);
        if (view.getLabelFor() != View.NO_ID) return ((View) view.getParent()).findViewById(view.getLabelFor());
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    private static int iconOf(com.talreren.lib.zaui.tablayout.ZTabLayout tabs, int index) {
        return shadowOf(tabs.getMTabItemList().get(index).getIconView().getDrawable()).getCreatedFromResId();
    }

    private static Fragment find(androidx.fragment.app.FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof com.talreren.near.recommend.ui.ProfileFragment) return f;
            Fragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Messages read in the chat are no longer unread in the list: those there when it opens (its chat info) and
     * one that comes while it is shown (the app's read receipt, IM instruction 3).
     */
    @Test
    public void messagesReadInTheChatAreNoLongerUnread() throws Exception {
        long me = loginNewUser();
        long other = matchedUser(me);
        backend.recordChat(other, me, "sent before you came", 1);
        assertTrue(relationList(me).contains("\"unreadCount\":1"));
        Activity chat = openChat(other);
        assertTrue(AppHost.idleUntil(() -> relationList(me).contains("\"unreadCount\":0")));

        otherIm = AppHost.imClient(backend, imPort, im.getSecretKey(), other);
        AppHost.sendText(otherIm, other, me, "are you there");

        android.view.View list = chat.findViewById(R.id.recycler_view);
        assertTrue(AppHost.idleUntil(() -> hasText(list, "are you there")));
        assertTrue(AppHost.idleUntil(() -> relationList(me).contains("\"unreadCount\":0")));
    }

    /** The user's conversation list as message/relation/getRelationList.do answers it. */
    private static String relationList(long uid) {
        try {
            return AppHost.post(backend, "message/relation/getRelationList.do", backend.tokenFor(uid, System.currentTimeMillis()),
                    "lastMessageId=0&limit=20");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void matchDialogSendsTheFirstMessage() throws Exception {
        long me = loginNewUser();
        long other = matchedUser(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("user_id", other);
        MatchActivity match = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();

        AppHost.tapShown(match.findViewById(R.id.z1));
        assertTrue(AppHost.idleUntil(() -> dialogView(match) != null));
        ((EditText) dialogView(match).findViewById(R.id.edit_text)).setText("nice to match you");
        AppHost.tapShown(dialogView(match).findViewById(R.id.send_text_view));

        assertTrue(AppHost.idleUntil(() -> backend.chatLines(me, other).contains("nice to match you")));
    }

    @Test
    public void messageLeftFromAProfileReachesTheUser() throws Exception {
        long me = loginNewUser();
        long other = backend.addUser(String.valueOf(++phone), "card" + phone, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("user_id", other);
        MatchActivity host = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
        LoginConfigManager.requestStaticResources(new java.lang.ref.WeakReference<>(host));
        assertTrue(AppHost.idleUntil(() -> LoginConfigManager.staticResources != null));
        new LeaveMessageDialog(host, true, other, "", null).show(); // as PreviewFileActivity.showLeaveMessageDialog

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.talreren.near.recommend.R.id.s0)).setText("hello, left on your profile");
        dialog.findViewById(com.talreren.near.recommend.R.id.y).performClick();

        assertTrue(AppHost.idleUntil(() -> backend.chatLines(me, other).contains("hello, left on your profile")));
    }

    @Test
    public void gateOpensChatForAMatchAndTheKeyOpensItForOthers() throws Exception {
        long me = loginNewUser();
        long matched = matchedUser(me);
        long stranger = backend.addUser(String.valueOf(++phone), "stranger" + phone, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("user_id", matched);
        MatchActivity host = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
        IIMProvider provider = (IIMProvider) RouterManager.getRouteObject("/module_message/provider/IMProvider");

        provider.startChatPage(host, matched, 0, true, 0, -1, 0, false, null);
        assertTrue(AppHost.idleUntil(() -> {
            Intent next = shadowOf(host).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(ChatActivity.class.getName());
        }));
        assertEquals(matched, shadowOf(host).getNextStartedActivity().getLongExtra("user_id", 0));

        provider.startChatPage(host, stranger, 0, true, 0, -1, 0, false, null);
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UnLockKeyDialog));

        // the love key opens the chat with the stranger; once its animation has played the gate closes and
        // the stranger's letter shows, and the chat page opens
        android.app.Dialog gate = ShadowDialog.getLatestDialog();
        AppHost.shown(AppHost.withText(gate.getWindow().getDecorView(), "关闭"));
        AppHost.tapShown(gate.findViewById(R.id.j));
        assertTrue(AppHost.animateUntil(() -> !gate.isShowing() && ShadowDialog.getLatestDialog() instanceof UnLockMessageDialog));
        AppHost.shown(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭"));
        assertTrue(backend.canChat(me, stranger));
        provider.startChatPage(host, stranger, 0, true, 0, -1, 0, false, null);
        assertTrue(AppHost.idleUntil(() -> {
            Intent next = shadowOf(host).peekNextStartedActivity();
            return next != null && next.getLongExtra("user_id", 0) == stranger;
        }));
    }

    @Test
    public void messagesTabListsTheConversation() throws Exception {
        long me = loginNewUser();
        AppHost.initTracking(); // the mutual-like strip reports its psych test entry's exposure
        long other = matchedUser(me);
        long mutual = matchedUser(me); // no message yet: shown in the mutual-like strip
        backend.recordChat(other, me, "hello from the list", 1);
        long pictured = matchedUser(me);
        backend.recordChat(pictured, me, "{\"url\":\"" + backend.baseUrl() + "static/emoji/photo.png\",\"width\":200,\"height\":300}", 4);
        backend.addSuperLike(backend.addUser(String.valueOf(++phone), "fan" + phone, 2), me, "很想认识你"); // the title's 超级喜欢 entry shows
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("user_id", other);
        MatchActivity host = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
        Fragment tab = RouterManager.getFragment("/module_message/MessageFragment");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);

        // the list is laid out on the next frames; on this small screen (320x470) the no-avatar prompt and one
        // conversation fill it, so the user scrolls to the others
        RecyclerView list = tab.getView().findViewById(R.id.A0);
        assertTrue(AppHost.idleUntil(() -> scrolledToText(list, "hello from the list")));
        // an image message shows as its type, not its content
        assertTrue(scrolledToText(list, "[图片]"));

        // the mutual-like strip shows the person without scrolling (beside its psych test entry); a tap opens the chat
        RecyclerView strip = tab.getView().findViewById(R.id.E0);
        assertTrue(AppHost.idleUntil(() -> personIn(strip) != null));
        assertTrue(personIn(strip).getRight() <= strip.getWidth());
        AppHost.shown(AppHost.withText(tab.getView(), "超级喜欢"));
        AppHost.tapShown(personIn(strip));
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(mutual, chat.getLongExtra("user_id", 0));
    }

    /** Scrolls the list row by row, as a user does, until a laid-out row shows the text; returns whether one did. */
    private static boolean scrolledToText(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (hasText(list, text)) return true;
        }
        return false;
    }

    private static View personIn(RecyclerView strip) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (strip.getChildAt(i).findViewById(R.id.O) != null) return strip.getChildAt(i);
        }
        return null;
    }

    private static boolean hasText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    private static android.view.View dialogView(MatchActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) return f.getView();
        }
        return null;
    }
}
