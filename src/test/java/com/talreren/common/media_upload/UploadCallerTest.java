/*
 * Uploads one small temp file as a logged-in user and checks that the bytes can be read back from
 * where the upload says they live. It starts the local backend, adds a user and saves a token for
 * them, then hands the file's path to UploadCaller. It idles the main looper until the listener
 * reports, then opens the first successful task's cloud path as a URL and compares the bytes. The
 * backend is kept in a field so tearDown can stop it.
 */
package com.talreren.common.media_upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.media_upload.entity.UploadTask;
import com.talreren.common.media_upload.listener.impl.UploadListenerImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import local.AppHost;
import local.backend.Backend;

/**
 * A logged-in user's file goes up through UploadCaller: cos/getCosInfo.do hands out the name and
 * credentials, the COS stand-in puts the bytes to the backend, and the task's cloud path serves them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UploadCallerTest {
    /**
     * Set by the test and passed to AppHost.stopBackend in tearDown.
     */
    private Backend backend;

    @After
    public void tearDown() {
        AppHost.stopBackend(backend);
    }

    @Test
    public void uploadedFileIsServedFromItsCloudPath() throws Exception {
        AppHost.deviceHost();
        backend = AppHost.startBackend();
        // Runs whatever has been posted to the main looper so far, before the user and the upload
        // are set up.
        shadowOf(Looper.getMainLooper()).idle();
        long userId = backend.addUser("13800000077", "uploader", 1);
        // The token is issued for the current time and saved, so the upload's requests go out as
        // this user.
        CookieManager.saveToken(backend.tokenFor(userId, System.currentTimeMillis()));
        File file = File.createTempFile("photo", ".jpg");
        byte[] bytes = "jpeg bytes".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);

        // A two-slot array lets the anonymous listener hand results to the test thread. Slot 0
        // holds the successful tasks and slot 1 the failed ones. A null slot 0 means onComplete
        // has not run yet.
        final List<UploadTask>[] done = new List[2];
        UploadCaller.create().uploadFileListWithFlag(Collections.singletonList(file.getPath()),
                new UploadListenerImpl() {
                    // Errors are ignored here. If an error stops onComplete from running, done[0]
                    // stays null and the assertions below fail.
                    @Override
                    public void onError(int code, String errorMsg) {
                    }

                    @Override
                    public void onComplete(List<? extends UploadTask> successTasks, List<? extends UploadTask> failTasks) {
                        done[0] = (List<UploadTask>) successTasks;
                        done[1] = (List<UploadTask>) failTasks;
                    }
                });
        // Waits at most 100 rounds of 50 ms, about 5 seconds. Each round idles the main looper so
        // that callbacks posted to it are delivered.
        for (int i = 0; i < 100 && done[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, done[0].size());
        assertEquals(0, done[1].size());
        // Reading the cloud path over HTTP shows that the bytes the upload put to the backend are
        // the ones served back.
        try (InputStream in = new URL(done[0].get(0).getCloudPath()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
