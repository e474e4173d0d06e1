/*
 * Drives the network layer against a local HttpServer on a free port, a hand-made lifecycle and
 * scripted upload responses. The tests check that a ZANetwork request reaches the configured host
 * with the config's extra header, and that a lifecycle-bound manager drops output after DESTROY.
 * They also check that UploadResultCallback reports an HTTP error only through onError and
 * delivers success on the caller's thread, and that a wrapped upload body still arrives whole.
 * Tests that init ZANetwork rely on the static ZARetrofit.instance, which tearDown clears.
 */
package com.talreren.network;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.talreren.network.config.DefaultNetworkConfig;
import com.talreren.network.coroutine.upload.UploadInfoEntity;
import com.talreren.network.coroutine.upload.UploadResultCallback;
import com.talreren.network.fileLoad.callback.UploadCallback;
import com.talreren.network.fileLoad.service.FileLoadService;
import com.talreren.network.fileLoad.upload.entity.UploadRequestBody;
import com.talreren.network.manager.RequestManager;
import com.talreren.network.retrofit.ZARetrofit;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** A request of the app's API through ZANetwork reaches the host its config names, over http. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZANetworkTest {
    private HttpServer server;

    @After
    public void tearDown() {
        // Only the tests that start a server set this field, so it may be null here.
        if (server != null) {
            server.stop(0);
        }
        // Clearing the shared client makes the next test build one from its own config instead of
        // reusing this test's host.
        ZARetrofit.instance = null;
    }

    @Test
    public void apiRequestGoesToConfiguredHostWithConfigHeaders() throws Exception {
        // A one-slot array lets the server's handler thread hand the header back to the test.
        final String[] ua = new String[1];
        // Port 0 lets the system pick a free port, which is read back below to build the host.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/configs/common.json", exchange -> {
            ua[0] = exchange.getRequestHeaders().getFirst("ua");
            // This body is the exact text the first assertion expects back.
            byte[] body = "{\"url_key\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The host is given without a scheme, as getBaseUrl returns it.
        final String host = "127.0.0.1:" + server.getAddress().getPort();
        // Resetting the instance before init makes the client read this config's base URL and
        // headers.
        ZARetrofit.instance = null;
        ZANetwork.init(RuntimeEnvironment.getApplication(), new DefaultNetworkConfig() {
            @Override
            public boolean isProduction() {
                return false;
            }

            @Override
            public String getBaseUrl() {
                return host;
            }

            @Override
            public HashMap<String, String> getHeaders(HttpUrl url) {
                // Keeps the default headers and adds a marker the server handler looks for, to
                // prove getHeaders is applied to outgoing requests.
                HashMap<String, String> headers = super.getHeaders(url);
                headers.put("ua", "test-device");
                return headers;
            }
        });

        final String[] result = new String[1];
        ZANetwork.createRequestManager()
                .api(ZANetwork.createApi(FileLoadService.class).download("configs/common.json"))
                .callback(new Callback<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The body is read inside onNext; a failed read is stored as text so
                            // the assertion shows the cause.
                            result[0] = body.string();
                        } catch (Exception e) {
                            result[0] = e.toString();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        result[0] = "error " + throwable;
                    }
                });
        // Waits up to 100 rounds of 50 ms, about 5 s, idling the main looper so a callback posted
        // there can run.
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("{\"url_key\":{}}", result[0]);
        assertEquals("test-device", ua[0]);
    }

    @Test
    public void secondRequestOfAScreenStopsWhenTheScreenIsDestroyed() {
        final BehaviorSubject<ActivityEvent> events = BehaviorSubject.create();
        // A hand-made screen whose lifecycle is the subject; a BehaviorSubject replays the latest
        // event to anyone subscribing later.
        LifecycleProvider<ActivityEvent> screen = new LifecycleProvider<ActivityEvent>() {
            @Override
            public Observable<ActivityEvent> lifecycle() {
                return events;
            }

            @Override
            public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
                return RxLifecycle.bindUntilEvent(events, event);
            }

            @Override
            public <T> LifecycleTransformer<T> bindToLifecycle() {
                // Binding to the lifecycle ends the stream at DESTROY, the event sent below.
                return RxLifecycle.bindUntilEvent(events, ActivityEvent.DESTROY);
            }
        };
        RequestManager manager = ZANetwork.createLifecycleRequestManager(screen);
        // A first request that never emits is placed on the same manager before the second one.
        manager.api(Observable.never());
        PublishSubject<String> second = PublishSubject.create();
        final List<String> received = new ArrayList<>();
        manager.api(second).withDelayError(true).callback(new Callback<String>() {
            @Override
            public void onNext(String data) {
                received.add(data);
            }
        });

        // The screen is destroyed before the second source emits, so "late" arrives after the end.
        events.onNext(ActivityEvent.DESTROY);
        second.onNext("late");

        // The list's contents go in the message, so a failure shows what slipped through.
        assertTrue(received.toString(), received.isEmpty());
    }

    @Test
    public void uploadAnsweredWithAnHttpErrorIsReportedAsAnError() throws Exception {
        File file = File.createTempFile("upload", ".jpg");
        UploadResultCallback<String> upload = new UploadResultCallback<>();
        upload.setFiles(new UploadInfoEntity[]{new UploadInfoEntity(file.getPath(), "file")});
        // The upload answers with HTTP 500 and a text body instead of throwing.
        upload.setUploadFile((map, continuation) -> Response.error(500, ResponseBody.create(null, "busy")));
        List<String> events = new ArrayList<>();
        UploadCallback<String> callback = new UploadCallback<String>() {
            @Override public void onNext(String data) { events.add("next"); }
            @Override public void onCompleted() { events.add("completed"); }
            @Override public void onError(Throwable throwable) { events.add("error"); }
        };
        // runBlocking on the test thread runs the upload coroutine to completion before the
        // assertion; the CompletableDeferred is built with no parent job.
        BuildersKt.<Unit>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                upload.callbackExeInScope(callback, CompletableDeferredKt.<Object>CompletableDeferred((Job) null), continuation));
        // Exactly one event: an error response gives neither onNext nor onCompleted.
        assertEquals(Arrays.asList("error"), events);
    }

    @Test
    public void uploadResultReachesTheCallbackOnTheCallersThread() throws Exception {
        File file = File.createTempFile("upload", ".jpg");
        UploadResultCallback<String> upload = new UploadResultCallback<>();
        upload.setFiles(new UploadInfoEntity[]{new UploadInfoEntity(file.getPath(), "file")});
        // Here the upload succeeds with "ok", so both onNext and onCompleted are expected.
        upload.setUploadFile((map, continuation) -> Response.success("ok"));
        List<Thread> threads = new ArrayList<>();
        UploadCallback<String> callback = new UploadCallback<String>() {
            @Override public void onNext(String data) { threads.add(Thread.currentThread()); }
            @Override public void onCompleted() { threads.add(Thread.currentThread()); }
        };
        BuildersKt.<Unit>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                upload.callbackExeInScope(callback, CompletableDeferredKt.<Object>CompletableDeferred((Job) null), continuation));
        // runBlocking runs on the test thread, so both entries being that thread shows neither
        // callback was moved to another thread.
        assertEquals(Arrays.asList(Thread.currentThread(), Thread.currentThread()), threads);
    }

    @Test
    public void uploadBodyLoggedBeforeSendingStillReachesTheServer() throws Exception {
        final String[] received = new String[1];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            received[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A length of -1 sends a 200 with no response body; the handler only needs the
            // request's bytes.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        final String host = "127.0.0.1:" + server.getAddress().getPort();
        ZANetwork.init(RuntimeEnvironment.getApplication(), new DefaultNetworkConfig() {
            @Override public boolean isProduction() { return false; }
            @Override public String getBaseUrl() { return host; }
        });
        // the app's client logs a text body (LogInterceptor) before it is sent
        RequestBody body = new UploadRequestBody(RequestBody.create(MediaType.parse("text/plain"), "hello"), (written, total, done) -> { });
        // The call runs synchronously with execute, so the handler has recorded the body before
        // the assertion, and the response is closed at once.
        ZARetrofit.getInstance().createOkHttpClient(false, false)
                .newCall(new Request.Builder().url("http://" + host + "/upload").post(body).build()).execute().close();
        // The server got the whole text, so reading the body for the log before sending did not
        // use it up.
        assertEquals("hello", received[0]);
    }
}
