/*
 * The first test runs QMS against an in-process server at /monitor/batchCollect.do, starting with
 * the device offline. It stores an event, restores the network and broadcasts the change, then
 * drives the main looper one task at a time until the event is uploaded and the database is empty.
 * Next the server holds its answer to the close event while the test stores another event offline.
 * This checks that two back-to-back uploadLogs calls send the close event once, and that the event
 * stored mid-upload is kept. The release future is what lets the test thread let the held answer
 * go. The second test checks that a manager's second builder yields the second use case's value.
 */
package com.talreren.lib.qms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.lib.datasystem.config.IDSConfig;
import com.talreren.lib.qms.common.config.IQMSConfig;
import com.talreren.lib.qms.user_active.ActionLogDao;
import com.talreren.lib.qms.user_active.MainActionLogReport;
import com.talreren.network.ZANetwork;
import com.talreren.network.config.DefaultNetworkConfig;
import com.talreren.network.retrofit.ZARetrofit;

import com.talreren.lib.qms.fluency.PerformanceDataManager;
import com.talreren.lib.qms.fluency.use_case.UseCase;
import com.talreren.lib.qms.fluency.use_case.UseCaseManager;
import com.talreren.lib.qms.fluency.use_case.UseCaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** A user-active event made offline is kept in QMS's database and uploaded when the network returns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QMSTest {
    /**
     * Only the first test creates a server, which is why tearDown checks for null.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        DataSystem.INSTANCE.setConfig(null);
        ZARetrofit.instance = null;
        PerformanceDataManager.getInstance().stop(); // no frame monitor left running for later tests
    }

    @Test
    public void offlineEventIsStoredThenUploaded() throws Exception {
        // Room for 8 request bodies. add throws if more arrive before being polled.
        final BlockingQueue<String> uploads = new ArrayBlockingQueue<>(8);
        // Completed by the test once it has stored an event during the held upload. Until then,
        // the handler thread waits in join.
        final CompletableFuture<Void> release = new CompletableFuture<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/monitor/batchCollect.do", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            String text = body.toString(StandardCharsets.UTF_8.name());
            uploads.add(text);
            if (text.contains("za_event_profile_close")) {
                release.join(); // answered once the test has stored an event during this upload
            }
            byte[] answer = "{\"isError\":false,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.setExecutor(request -> { // a waiting answer holds up no other request
            // Each request runs on its own daemon thread. The held close-event request therefore
            // cannot hold up other requests, and cannot keep the JVM alive if it never returns.
            Thread thread = new Thread(request);
            thread.setDaemon(true);
            thread.start();
        });
        server.start();
        // host:port with no scheme, used both for DataSystem's domain and for QMS's URL.
        final String host = "127.0.0.1:" + server.getAddress().getPort();
        Application app = RuntimeEnvironment.getApplication();
        ZARetrofit.instance = null;
        ZANetwork.init(app, new DefaultNetworkConfig() {
            @Override
            public boolean isProduction() {
                return false;
            }
        });
        DataSystem.INSTANCE.setConfig(new IDSConfig() {
            @Override
            public String getDomain() {
                return host;
            }

            @Override
            public String getAppCode() {
                return "near";
            }
        });
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = connectivity.getActiveNetworkInfo();
        // The active network is cleared before QMS.init, so QMS starts offline. The original info
        // is kept in wifi so it can be restored later.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        QMS.init(app, new IQMSConfig() {
            @Override
            public int getSampleRate() {
                return 1;
            }

            @Override
            public String getUrl() {
                return "http://" + host + "/hb.html";
            }

            @Override
            public int getBatchSize() {
                return 100;
            }
        });

        // QMS's frame sampling keeps the main looper busy, so its tasks are run a few at a time;
        // the first is the network monitor's tick, which skips its probes while offline.
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        // Runs at most 20 tasks, stopping early if the looper becomes idle, because the frame
        // sampling would keep idle() running without end.
        for (int i = 0; i < 20 && !mainLooper.isIdle(); i++) {
            mainLooper.runOneTask();
        }
        MainActionLogReport.INSTANCE.reportEvent("za_event_profile_open", null);
        // While offline, the event is only stored: exactly one row in the database.
        assertEquals(1, ActionLogDao.INSTANCE.count());

        // If the shadow had no active network at the start, a connected Wi-Fi NetworkInfo is built
        // to stand for being online.
        NetworkInfo online = wifi != null ? wifi : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The connectivity broadcast is what tells QMS the network is back.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        StringBuilder received = new StringBuilder();
        // Loops until the open event has been seen in an upload and the database is empty again.
        // That is up to 2000 rounds of one main-looper task plus a 5 ms poll.
        for (int i = 0; i < 2000 && (received.indexOf("za_event_profile_open") < 0
                || ActionLogDao.INSTANCE.count() > 0); i++) {
            if (!mainLooper.isIdle()) {
                mainLooper.runOneTask();
            }
            String upload = uploads.poll(5, TimeUnit.MILLISECONDS);
            if (upload != null) {
                received.append(upload);
            }
        }

        assertTrue(received.toString(), received.indexOf("za_event_profile_open") >= 0);
        assertEquals(0, ActionLogDao.INSTANCE.count());

        // Two network changes close together upload a stored event once, and an event stored
        // offline while that upload runs stays for the next upload.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActionLogReport.INSTANCE.reportEvent("za_event_profile_close", null);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Two calls in a row stand in for two network changes close together. Only one upload of
        // the close event should result.
        MainActionLogReport.INSTANCE.uploadLogs();
        MainActionLogReport.INSTANCE.uploadLogs();
        int sent = 0;
        for (int i = 0; i < 400; i++) {
            if (!mainLooper.isIdle()) {
                mainLooper.runOneTask();
            }
            String upload = uploads.poll(5, TimeUnit.MILLISECONDS);
            // sent counts every upload carrying the close event. Only the first one sends the
            // device offline and stores the pause event while the server is still holding that
            // upload.
            if (upload != null && upload.contains("za_event_profile_close") && sent++ == 0) {
                shadowOf(connectivity).setActiveNetworkInfo(null);
                MainActionLogReport.INSTANCE.reportEvent("za_event_profile_pause", null);
            }
        }
        // After about 2 seconds of polling (400 × 5 ms) exactly one close-event upload arrived, so
        // the second uploadLogs call did not resend it.
        assertEquals(1, sent);
        // Lets the held handler answer, so the close-event upload can complete.
        release.complete(null);
        // Waits until the database no longer holds two rows (close and pause), for at most 2000
        // rounds of 5 ms.
        for (int i = 0; i < 2000 && ActionLogDao.INSTANCE.count() == 2; i++) {
            if (!mainLooper.isIdle()) {
                mainLooper.runOneTask();
            }
            Thread.sleep(5);
        }
        // One row left means one of the two stored events was removed after the upload was
        // answered, and the other was kept.
        assertEquals(1, ActionLogDao.INSTANCE.count());
    }

    @Test
    public void oneManagerBuildsASecondUseCase() {
        UseCaseManager manager = UseCaseUtil.createManager();
        manager.createBuilder(new UseCase<String>() {
            @Override
            public String execute() {
                return "first";
            }
        });
        // blockingFirst waits for the first value that the second builder's observable emits.
        String second = manager.createBuilder(new UseCase<String>() {
            @Override
            public String execute() {
                return "second";
            }
        }).observable.blockingFirst();
        // Getting "second" shows that the first builder's use case did not take the place of the
        // second's.
        assertEquals("second", second);
    }
}
