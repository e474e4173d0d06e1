/*
 * Runs a two-user chat end to end against a local backend and IM server started once for the
 * class. User A logs in through the app's ZAIM layer on one bound ZAIMService, while user B drives
 * a second service directly through its binder. A sends through P2PSessionManager, and the test
 * waits for the callback's server-assigned sid. It then checks that B's listener got the text and
 * that the DAO stored it, has B reply, and polls A's database for the reply's sid. Last, it feeds
 * the session an update notice for a message missing from memory. Every wait alternates a
 * main-looper idle with a short sleep.
 */
package com.talreren.message.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.im.ZAIM;
import com.talreren.common.framework.im.callback.OnSendMessageCallback;
import com.talreren.common.framework.im.config.ZAIMConfig;
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.common.framework.im.entity.notification.IMNotificationEntity;
import com.talreren.common.framework.im.manager.IMManager;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.im.IZAIMService;
import com.talreren.im.ZAIMListener;
import com.talreren.im.api.ZAIMService;
import com.talreren.im.api.entity.ZAIMConnect;
import com.talreren.im.api.entity.ZAIMLogEntity;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.api.entity.ZAIMResult;
import com.talreren.im.api.entity.ZAIMState;
import com.talreren.im.api.entity.ZAIMUserInfo;
import com.talreren.im.utils.JsonUtils;
import com.talreren.message.im.db.dao.P2PChatMessageDBDao;
import com.talreren.message.im.session.chat.P2PSessionManager;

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

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A text sent through the app's P2PSessionManager reaches the other user and is kept in the app's database; the other's reply comes into the open session and is kept too. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class P2PSessionChatTest {

    private static Backend backend;
    private static ImServer imServer;
    /**
     * start(0) returns the port the server got; the backend's IM address and B's ZAIMConnect both
     * use it.
     */
    private static int imPort;
    /**
     * Kept per test so tearDown can destroy them; either stays null if a test fails before
     * building it, hence the null checks there.
     */
    private ServiceController<ZAIMService> serviceA;
    private ServiceController<ZAIMService> serviceB;

    @BeforeClass
    public static void startServers() {
        backend = AppHost.startBackend();
        imServer = new ImServer(backend::checkToken);
        imPort = imServer.start(0);
        backend.setImServer("127.0.0.1", imPort, imServer.getSecretKey());
    }

    @After
    public void tearDown() {
        if (serviceA != null) serviceA.destroy();
        if (serviceB != null) serviceB.destroy();
    }

    @Test
    public void textThroughSessionManagerReachesReceiverAndIsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        serviceA = Robolectric.buildService(ZAIMService.class).create();
        // Robolectric answers bindService for ZAIMService with serviceA's binder, so the app's IM
        // layer binds to this in-process service; this must precede ZAIM.login.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ZAIMService.class), serviceA.get().onBind(null));
        AppHost.deviceHost();

        long a = backend.addUser("13800000301", "a30", 1);
        long b = backend.addUser("13800000302", "b30", 2);
        // The IM server checks tokens with backend.checkToken, so A's token comes from the same
        // backend.
        CookieManager.saveToken(backend.tokenFor(a, System.currentTimeMillis()));
        ZAIM.init(new ZAIMConfig() {
            @Override
            public long getUid() {
                return a;
            }
        });
        ZAIM.login(a);
        // B is online on its own service before A's login is awaited and before A sends.
        Receiver receiver = loginOther(b);
        // At most 200 rounds, each with a 50 ms sleep, gives A at least 10 seconds to log in; the
        // assertEquals after reports the last state if it never does.
        for (int i = 0; i < 200 && IMManager.getInstance().getState() != ZAIMState.LOGIN_IM_SERVER_SUCCESS; i++) {
            idle();
        }
        assertEquals(ZAIMState.LOGIN_IM_SERVER_SUCCESS, IMManager.getInstance().getState());

        // The session is made for peer b, and register() runs before sending so that incoming
        // messages for this conversation can reach it.
        P2PSessionManager session = new P2PSessionManager(b);
        session.register();
        ChatMessageEntity text = new ChatMessageEntity();
        text.uid = a;
        text.receiverId = b;
        text.mailType = 1;
        text.content = "hello from a";
        // onError adds nothing, so a failed send shows up as result staying null and assertNotNull
        // failing.
        BlockingQueue<ChatMessageEntity> sent = new LinkedBlockingQueue<>();
        session.sendMessage(text, new OnSendMessageCallback<ChatMessageEntity>() {
            @Override
            public void onSuccess(ChatMessageEntity result) {
                sent.add(result);
            }

            @Override
            public void onError(ChatMessageEntity msg, int errCode, String errMsg) {
            }
        });
        ChatMessageEntity result = null;
        for (int i = 0; i < 200 && result == null; i++) {
            idle();
            result = sent.poll();
        }
        assertNotNull(result);
        // A positive sid is the id the stored row is looked up by below.
        assertTrue(result.sid > 0);

        // Receiver fills this queue from its own callback; poll waits up to 5 seconds and returns
        // null on timeout.
        ZAIMMessage got = receiver.chats.poll(5, TimeUnit.SECONDS);
        assertNotNull(got);
        assertTrue(got.totalJson.contains("hello from a"));

        List<ChatMessageEntity> stored = new P2PChatMessageDBDao().queryMessagesBySids2(b, new long[]{result.sid});
        assertNotNull(stored);
        assertEquals("hello from a", stored.get(0).content);

        // the reply comes into A's registered session and is kept in A's database
        AppHost.sendText(receiver.binder, b, a, "hello from b");
        // Only successful chat results are queued, and their content is parsed as the reply's sid.
        ZAIMResult replyResult = receiver.chatResults.poll(5, TimeUnit.SECONDS);
        assertNotNull(replyResult);
        long replySid = Long.parseLong(replyResult.getContent());
        List<ChatMessageEntity> replies = null;
        // The reply reaches A's database asynchronously, so the query is retried each round, and
        // the loop ends at the first non-null list.
        for (int i = 0; i < 200 && replies == null; i++) {
            idle();
            replies = new P2PChatMessageDBDao().queryMessagesBySids2(b, new long[]{replySid});
        }
        assertNotNull(replies);
        assertEquals("hello from b", replies.get(0).content);

        // an update notice for a message of this session that is not in the memory cache is let pass
        ChatMessageEntity edited = new ChatMessageEntity();
        // An id the cache does not hold, with a sid one past the reply's.
        edited.id = "not-loaded";
        edited.uid = b;
        edited.receiverId = a;
        edited.sid = replySid + 1;
        edited.content = "edited";
        JsonObject notice = new JsonObject();
        notice.addProperty("code", 101);
        // The edited message goes into the notice's content as JSON, and the whole notice is
        // parsed with the app's JsonUtils into the type onReceiveNotification takes.
        notice.addProperty("content", new Gson().toJson(edited));
        session.onReceiveNotification(JsonUtils.fromJson(notice.toString(), IMNotificationEntity.class));
        // The unknown message must not be added to the memory cache by the notice.
        assertNull(session.messageCache.findMessageById("not-loaded"));
    }

    private static void idle() throws InterruptedException {
        // Runs the main-looper tasks already due, then sleeps so work off the main thread can
        // progress.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    /** The other user on a second IM service, as ZAIMServiceChatTest's clients. */
    private Receiver loginOther(long uid) throws Exception {
        serviceB = Robolectric.buildService(ZAIMService.class).create();
        Receiver receiver = new Receiver();
        // B uses serviceB's AIDL interface directly, keeping B out of the ZAIM and IMManager state
        // that belongs to A.
        IZAIMService binder = IZAIMService.Stub.asInterface(serviceB.get().onBind(null));
        receiver.binder = binder;
        // The listener is registered before connect and start, so B's login result is not missed.
        binder.registerListener(receiver);
        binder.connect(new ZAIMConnect("127.0.0.1", imPort, imServer.getSecretKey(), "local"));
        binder.setUserInfo(new ZAIMUserInfo(uid, backend.tokenFor(uid, System.currentTimeMillis()), "sign", 17, "test", "device"));
        binder.start();
        // Blocks up to 5 seconds for the success flag of onRecallResult; TRUE means B is logged
        // in.
        assertEquals(Boolean.TRUE, receiver.logins.poll(5, TimeUnit.SECONDS));
        return receiver;
    }

    /**
     * Turns the service callbacks the test needs into blocking queues and ignores the rest; binder
     * lets the test send B's reply through the same service.
     */
    private static class Receiver extends ZAIMListener.Stub {
        final BlockingQueue<Boolean> logins = new LinkedBlockingQueue<>();
        final BlockingQueue<ZAIMMessage> chats = new LinkedBlockingQueue<>();
        final BlockingQueue<ZAIMResult> chatResults = new LinkedBlockingQueue<>();
        IZAIMService binder;

        @Override public void onRecallResult(boolean success, ZAIMResult result) { logins.add(success); }
        @Override public void onChatReceived(ZAIMMessage message) { chats.add(message); }
        @Override public void onChatResult(boolean success, ZAIMResult result) { if (success) chatResults.add(result); }
        @Override public void onResult(ZAIMResult result) { }
        @Override public void onInstructionResult(boolean success, ZAIMResult result) { }
        @Override public void onInstructionReceived(ZAIMMessage message) { }
        @Override public void onLog(ZAIMLogEntity log) { }
        @Override public void onStateChanged(ZAIMState state, String msg) { }
        @Override public void onTypedResult(int resultType, ZAIMResult response) { }
    }
}
