/*
 * Each test starts an in-process HTTP server on a free port and points ZANetwork and DataSystem at
 * it. The server records every request as one string: method, URI and body. The tests trigger an
 * upload, either through a named code builder's report or directly through UploadServer, then take
 * the first recorded request. Between polls they idle the main looper so posted work can run.
 * tearDown stops the server and clears the DataSystem config and the ZARetrofit instance that
 * serveUploads set up.
 */
package com.talreren.lib.datasystem;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.talreren.lib.datasystem.api.UploadServer;
import com.talreren.lib.datasystem.config.IDSConfig;
import com.talreren.network.ZANetwork;
import com.talreren.network.config.DefaultNetworkConfig;
import com.talreren.network.retrofit.ZARetrofit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** A reported DataSystem line is posted to the log host's batch upload path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataSystemTest {
    /**
     * Created by serveUploads in each test and stopped in tearDown.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
        DataSystem.INSTANCE.setConfig(null);
        ZARetrofit.instance = null;
    }

    @Test
    public void reportReachesBatchUpload() throws Exception {
        BlockingQueue<String> uploads = serveUploads();

        DataSystem.newNamedCodeBuilder("login").report("code sent");

        String upload = nextUpload(uploads);
        // The query's bt=near comes from getAppCode, and the " [" right after the URI means the
        // body is a JSON array.
        assertTrue(upload, upload.startsWith("POST /monitor/batchCollect.do?bt=near&pf=android ["));
        assertTrue(upload, upload.contains("code sent"));
        assertTrue(upload, upload.contains("login"));
    }

    @Test
    public void batchOfLogsIsOneJsonArray() throws Exception {
        BlockingQueue<String> uploads = serveUploads();

        UploadServer.uploadLogsWithCallback(Arrays.asList("{\"event\":\"a\"}", "{\"event\":\"b\"}"));

        String upload = nextUpload(uploads);
        // The recorded string is "method uri body", so everything from the " [" onward, minus the
        // leading space, is the body. Two logs passed in should arrive as one array of size 2.
        JsonArray batch = JsonParser.parseString(upload.substring(upload.indexOf(" [") + 1)).getAsJsonArray();
        assertEquals(2, batch.size());
    }

    /** Starts a log host that records each request as "method uri body", and points DataSystem at it. */
    private BlockingQueue<String> serveUploads() throws Exception {
        // Holds at most 4 requests. add throws if a fifth arrives before the test polls.
        final BlockingQueue<String> uploads = new ArrayBlockingQueue<>(4);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                // Reads the whole request body before answering, so the recorded string has the
                // full payload.
                in.transferTo(body);
            }
            uploads.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + body.toString(StandardCharsets.UTF_8.name()));
            // Every request gets the same JSON answer, with isError false and empty data.
            byte[] answer = "{\"isError\":false,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            // The answer's exact length is sent as the content length.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The domain is host:port with no scheme, as getDomain returns it below.
        final String host = "127.0.0.1:" + server.getAddress().getPort();
        // Cleared before ZANetwork.init, so the init in this test starts without an instance left
        // by an earlier one.
        ZARetrofit.instance = null;
        ZANetwork.init(RuntimeEnvironment.getApplication(), new DefaultNetworkConfig() {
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
        return uploads;
    }

    /**
     * Up to 100 rounds, each idling the main looper and then waiting 50 ms for a request. Returns
     * null after about 5 seconds if none arrives.
     */
    private static String nextUpload(BlockingQueue<String> uploads) throws Exception {
        String upload = null;
        for (int i = 0; i < 100 && upload == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            upload = uploads.poll(50, TimeUnit.MILLISECONDS);
        }
        return upload;
    }
}
