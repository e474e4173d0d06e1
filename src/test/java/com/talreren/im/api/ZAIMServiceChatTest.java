/*
 * Tests the IM service against a local ImServer on a free port. The server accepts a token only if
 * it equals the uid followed by ".1700000000000". The login helper builds a ZAIMService in
 * Robolectric, wraps its binder, registers a Client listener, connects, sets user info and starts.
 * loggedIn also waits up to 5 seconds for a successful login result. Client turns each callback
 * into a queue entry, so tests can poll from the test thread with timeouts. Every service a test
 * creates is kept in a list and destroyed in tearDown before the server stops. One test goes
 * through ZAIMManager instead, with the service bound through the shadow application.
 */
package com.talreren.im.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.talreren.im.IZAIMService;
import com.talreren.im.ZAIMListener;
import com.talreren.im.api.entity.ZAIMConnect;
import com.talreren.im.api.entity.ZAIMLogEntity;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.api.entity.ZAIMResult;
import com.talreren.im.api.entity.ZAIMState;
import com.talreren.im.api.entity.ZAIMUserInfo;

import local.AppHost;
import local.im.ImServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The IM SDK (ZAIMManager and the ZAIMService it binds) against the local IM server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZAIMServiceChatTest {

    private ImServer server;
    /**
     * The port the server actually bound. Every connect call uses it.
     */
    private int port;
    /**
     * Every service a test builds. tearDown destroys them so no connection carries over into the
     * next test.
     */
    private final List<ServiceController<ZAIMService>> services = new ArrayList<>();

    @Before
    public void setUp() {
        // as AppHost.deviceHost: else an IM manager left by an earlier test loops unbind-then-bind on this main looper
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        // Accepts only the token made of the uid plus ".1700000000000". For example, uid 11 with
        // "11.1700000000000" passes, while uid 12 with that same token fails.
        server = new ImServer((uid, token) -> token.equals(uid + ".1700000000000"));
        // Port 0 asks for any free port; start returns the one that was chosen.
        port = server.start(0);
    }

    @After
    public void tearDown() {
        // Services are destroyed before the server stops.
        for (ServiceController<ZAIMService> service : services) {
            service.destroy();
        }
        server.stop();
    }

    @Test
    public void loginThroughZAIMManagerSucceedsAndBadTokenFails() throws Exception {
        // the host's part of binding the IM service; unbinding a connection never bound throws, as on Android
        Application app = RuntimeEnvironment.getApplication();
        // The created service's binder is registered for its component, so when ZAIMManager calls
        // bindService it receives this service.
        ServiceController<ZAIMService> controller = Robolectric.buildService(ZAIMService.class).create();
        services.add(controller);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ZAIMService.class), controller.get().onBind(null));
        AppHost.deviceHost();
        ZAIMManager manager = ZAIMManager.getInstance(app);
        // Lets the bind callbacks that ZAIMManager's setup posted to the main looper run.
        shadowOf(Looper.getMainLooper()).idle();
        BlockingQueue<Boolean> logins = new LinkedBlockingQueue<>();
        manager.setListener(new com.talreren.im.api.listener.ZAIMListener() {
            // The queue named logins is fed from onChatResult. Its first value is taken as the
            // outcome of start2 below.
            @Override public void onChatResult(boolean success, ZAIMResult result) { logins.add(success); }
            @Override public void onLoginResult(boolean success, ZAIMResult result) { }
            @Override public void onCommandResult(boolean success, ZAIMResult result) { }
            @Override public void onChatMessageReceived(ZAIMMessage message) { }
            @Override public void onMessageNotify(ZAIMMessage message) { }
            @Override public void onAckReceived(ZAIMResult result) { }
            @Override public void onLog(ZAIMLogEntity entity) { }
            @Override public void onStateChanged(ZAIMState state, String message) { }
            @Override public void onErrorCode(int code, ZAIMResult result) { }
        });
        manager.setUserInfo(new ZAIMUserInfo(11, "11.1700000000000", "sign", 17, "test", "device"));
        manager.setConnect(new ZAIMConnect("127.0.0.1", port, server.getSecretKey(), "local"));
        manager.start2();
        // poll returns null after 5 seconds, which would fail this equality check.
        assertEquals(Boolean.TRUE, logins.poll(5, TimeUnit.SECONDS));
        assertEquals(ZAIMState.LOGIN_IM_SERVER_SUCCESS, manager.getState());

        // Uid 12 presented with uid 11's token, which the server's validator rejects.
        Client bad = login(12, "11.1700000000000");
        Result failed = bad.loginResults.poll(5, TimeUnit.SECONDS);
        assertFalse(failed.success);
        // Any code other than 1 is accepted as the failure code.
        assertTrue(failed.result.getCode() != 1);
    }

    @Test
    public void chatReachesOnlineReceiverWithServerSid() throws Exception {
        Client a = loggedIn(21);
        Client b = loggedIn(22);

        a.binder.sendChatMessage(new ZAIMMessage(false, new TextBody(21, 22, "hello")));

        Result sent = a.chatResults.poll(5, TimeUnit.SECONDS);
        assertTrue(sent.success);
        // The sender's result content "1" matches the sid that appears in the receiver's copy of
        // the message below.
        assertEquals("1", sent.result.getContent());
        ZAIMMessage received = b.chats.poll(5, TimeUnit.SECONDS);
        assertNotNull(received);
        assertTrue(received.totalJson.contains("\"content\":\"hello\""));
        assertTrue(received.totalJson.contains("\"sid\":1"));
    }

    @Test
    public void chatToOfflineReceiverIsHandedOverOnLogin() throws Exception {
        Client a = loggedIn(31);
        // User 32 has not logged in yet, so the server must hold this message.
        a.binder.sendChatMessage(new ZAIMMessage(false, new TextBody(31, 32, "while you were away")));
        assertTrue(a.chatResults.poll(5, TimeUnit.SECONDS).success);

        // Logging user 32 in afterwards is what delivers the held message.
        Client b = loggedIn(32);
        ZAIMMessage received = b.chats.poll(5, TimeUnit.SECONDS);
        assertNotNull(received);
        assertTrue(received.totalJson.contains("while you were away"));
    }

    @Test
    public void secondLoginOfSameUserKicksTheFirst() throws Exception {
        Client first = loggedIn(41);
        // Both logins use uid 41 with a valid token. The second one is expected to push the first
        // off the server.
        Client second = loggedIn(41);

        ZAIMResult kick = first.kicks.poll(5, TimeUnit.SECONDS);
        assertNotNull(kick);
        // The first client is told with code -2 and moves to BE_CLICKED_AWAY, while the second
        // stays logged in.
        assertEquals(-2, kick.getCode());
        assertEquals(ZAIMState.BE_CLICKED_AWAY, first.binder.getState());
        assertEquals(ZAIMState.LOGIN_IM_SERVER_SUCCESS, second.binder.getState());
    }

    @Test
    public void serverClosingTheConnectionIsNoticed() throws Exception {
        Client client = loggedIn(51);

        server.stop();

        // Polls the binder's state for up to about 5 seconds (100 × 50 ms) until it leaves
        // LOGIN_IM_SERVER_SUCCESS.
        for (int i = 0; i < 100 && client.binder.getState() == ZAIMState.LOGIN_IM_SERVER_SUCCESS; i++) {
            Thread.sleep(50);
        }
        assertNotEquals(ZAIMState.LOGIN_IM_SERVER_SUCCESS, client.binder.getState());
    }

    /**
     * Logs in with the token the server accepts for this uid. A timeout (null result) and a failed
     * login both fail the assertion.
     */
    private Client loggedIn(long uid) throws Exception {
        Client client = login(uid, uid + ".1700000000000");
        Result result = client.loginResults.poll(5, TimeUnit.SECONDS);
        assertTrue(result != null && result.success);
        return client;
    }

    /**
     * The listener is registered before connect and start, so the login result cannot arrive
     * before anyone is listening. The token is passed as given, which lets tests try one the
     * server rejects.
     */
    private Client login(long uid, String token) throws Exception {
        ServiceController<ZAIMService> controller = Robolectric.buildService(ZAIMService.class).create();
        services.add(controller);
        Client client = new Client();
        // asInterface wraps the binder the service hands out, so the test calls it through the
        // same interface ZAIMManager uses.
        client.binder = IZAIMService.Stub.asInterface(controller.get().onBind(null));
        client.binder.registerListener(client);
        client.binder.connect(new ZAIMConnect("127.0.0.1", port, server.getSecretKey(), "local"));
        client.binder.setUserInfo(new ZAIMUserInfo(uid, token, "sign", 17, "test", "device"));
        client.binder.start();
        return client;
    }

    /**
     * Pairs a callback's success flag with its result, so both can travel through one queue.
     */
    private static class Result {
        final boolean success;
        final ZAIMResult result;

        Result(boolean success, ZAIMResult result) {
            this.success = success;
            this.result = result;
        }
    }

    /** The remote listener the service calls back (ZAIMManager's names in comments). */
    private static class Client extends ZAIMListener.Stub {
        /**
         * Set by login right after the service is built.
         */
        IZAIMService binder;
        /**
         * Unbounded queues mean callbacks never block on add, and tests take entries with poll and
         * a timeout.
         */
        final BlockingQueue<Result> loginResults = new LinkedBlockingQueue<>();
        final BlockingQueue<Result> chatResults = new LinkedBlockingQueue<>();
        final BlockingQueue<ZAIMMessage> chats = new LinkedBlockingQueue<>();
        final BlockingQueue<ZAIMResult> kicks = new LinkedBlockingQueue<>();

        @Override // chat send result
        public void onChatResult(boolean success, ZAIMResult result) {
            chatResults.add(new Result(success, result));
        }

        @Override // login result
        public void onRecallResult(boolean success, ZAIMResult result) {
            loginResults.add(new Result(success, result));
        }

        @Override
        public void onChatReceived(ZAIMMessage message) {
            chats.add(message);
        }

        @Override // kicked out
        public void onResult(ZAIMResult result) {
            kicks.add(result);
        }

        /**
         * Callbacks that no test checks are left empty.
         */
        @Override
        public void onInstructionResult(boolean success, ZAIMResult result) {
        }

        @Override
        public void onInstructionReceived(ZAIMMessage message) {
        }

        @Override
        public void onLog(ZAIMLogEntity log) {
        }

        @Override
        public void onStateChanged(ZAIMState state, String msg) {
        }

        @Override
        public void onTypedResult(int resultType, ZAIMResult response) {
        }
    }

    /** Chat body in the fields the server routes by (ChatMessageSendEntity's uid, receiverId, mailType, content). */
    static class TextBody implements Parcelable {
        long uid;
        long receiverId;
        /**
         * Defaults to 1 for every message these tests send.
         */
        int mailType = 1;
        String content;

        TextBody(long uid, long receiverId, String content) {
            this.uid = uid;
            this.receiverId = receiverId;
            this.content = content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(uid);
            dest.writeLong(receiverId);
            dest.writeInt(mailType);
            dest.writeString(content);
        }
    }
}
