/*
 * Sends unified statistics toward the local backend and checks what log/logToReport.do received.
 * One test uploads an entity and flushes the batch. One sends two entries through a single
 * reporter. One pauses uploads across the executor's batch timer and resumes them. Each test tags
 * its data with a marker string and counts matching request bodies instead of whole requests,
 * since other statistics may reach the same endpoint. Uploads finish off the test thread, so the
 * tests poll backend.received with short sleeps and main-looper idling.
 */
package com.talreren.common.statistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter;
import com.talreren.common.statistics.unified.entity.UnifiedStatisticsUploadEntity;
import com.talreren.common.statistics.unified.manager.UnifiedStatisticsManager;
import com.talreren.lib.data.uploader.core.DataUploadExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import local.AppHost;
import local.backend.Backend;

/** Unified statistics, once their batch is flushed, reach log/logToReport.do on the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UnifiedStatisticsManagerTest {
    /**
     * Stopped in tearDown after every test.
     */
    private Backend backend;

    @After
    public void tearDown() {
        AppHost.stopBackend(backend);
    }

    @Test
    public void flushedStatisticsReachLogToReport() throws Exception {
        backend = AppHost.startBackend();
        // Start-up tasks that run on the main thread (ARouter among them).
        shadowOf(Looper.getMainLooper()).idle();

        // As BaseUnifiedStatisticsReporter.uploadListNow hands a reporter's entities on.
        UnifiedStatisticsManager.getInstance().uploadSync(Collections.singletonList(
                new UnifiedStatisticsUploadEntity("[3]", "[\"statistics-test\"]", null)));
        // Uploads go out in batches, on the executor's timer (20 s) or at once when flushed.
        DataUploadExecutor.getInstance().flushCache();
        // (statistics that earlier tests' screens queued in this process may come along)
        List<String> received = backend.received("log/logToReport.do");
        // Polls up to 100 times at 50 ms until some body carries the marker. The received list is
        // fetched again each round.
        for (int i = 0; i < 100 && received.stream().noneMatch(r -> r.contains("statistics-test")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            received = backend.received("log/logToReport.do");
        }

        // Counting bodies that carry the marker ignores unrelated statistics. A count of exactly 1
        // means the entity went up neither zero times nor twice. On failure, the message shows
        // every body received.
        assertEquals(received.toString(), 1, received.stream().filter(r -> r.contains("statistics-test")).count());
    }

    @Test
    public void reporterUploadedTwiceSendsItsFirstEntryOnce() throws Exception {
        backend = AppHost.startBackend();
        shadowOf(Looper.getMainLooper()).idle();

        // The same reporter instance is used for both uploads, with only the ext string changed
        // between them.
        UnifiedStatisticsReporter reporter = UnifiedStatisticsReporter.create().withResourceKey("IM");
        reporter.withExtString1("statistics-first").uploadNow();
        reporter.withExtString1("statistics-second").uploadNow();
        DataUploadExecutor.getInstance().flushCache();
        List<String> received = backend.received("log/logToReport.do");
        // The loop waits on the second entry's marker, not the first.
        for (int i = 0; i < 100 && received.stream().noneMatch(r -> r.contains("statistics-second")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            received = backend.received("log/logToReport.do");
        }

        // Counts occurrences of the first marker across all bodies joined together. Splitting with
        // limit -1 keeps trailing empty pieces, so the number of pieces minus one is the number of
        // occurrences. For example, "x statistics-first" splits into 2 pieces, giving 1. If the
        // first entry went out again with the second upload, the count would be 2.
        assertEquals(received.toString(), 1, String.join("", received).split("statistics-first", -1).length - 1);
    }

    @Test
    public void pausedUploadsWaitUntilResumed() throws Exception {
        backend = AppHost.startBackend();
        shadowOf(Looper.getMainLooper()).idle();
        UnifiedStatisticsManager.getInstance().uploadSync(Collections.singletonList(
                new UnifiedStatisticsUploadEntity("[3]", "[\"statistics-paused\"]", null)));
        // the executor has queued the batch and set its 20 s timer
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Idles only the looper of the thread named DataUploadExecutor_Message, so the batch
            // gets queued and its timer set without running the main looper's work.
            if (looper.getThread().getName().equals("DataUploadExecutor_Message")) shadowOf(looper).idle();
        }

        // As BaseApplication does when the app goes to the background, and back to the foreground.
        UnifiedStatisticsManager.getInstance().pauseUploads();
        // One minute is well past the 20 s timer, so the timer comes due while uploads are paused.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        // A fixed wait of about 2 seconds (40 × 50 ms) rather than a poll, because the expected
        // outcome is that nothing arrives.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("sent while paused", 0,
                backend.received("log/logToReport.do").stream().filter(r -> r.contains("statistics-paused")).count());
        UnifiedStatisticsManager.getInstance().resumeUploads();
        // Moves the clock another minute so any due timer can run now that uploads are enabled
        // again.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        AppHost.idleUntil(() -> backend.received("log/logToReport.do").stream().anyMatch(r -> r.contains("statistics-paused")));

        // Exactly one matching body shows the paused batch was sent once after resuming, not
        // dropped and not duplicated.
        assertEquals(1, backend.received("log/logToReport.do").stream().filter(r -> r.contains("statistics-paused")).count());
    }
}
