/*
 * Feeds GeTui pass-through messages into ZAIntentService after running the InitZAPush start-up
 * task, then checks the notification and what a click does. PUSH is a JSON template whose trace id
 * is filled in per test. receive delivers it a given number of times and waits until at least one
 * notification is posted. One test expects a trace delivered twice to give a single notification
 * with the payload's title and text. The other fires the notification's content intent and expects
 * SplashActivity to start, directType 10 to be stored in AccountManager, and a near_push_click
 * report with the trace id to reach log/logToReport.do.
 */
package com.talreren.near.framework.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.cheng.lib.launchertasklib.TaskDispatcher;
import com.igexin.sdk.message.GTTransmitMessage;
import com.talreren.business.account.AccountManager;
import com.talreren.common.application.init.InitZAPush;
import com.talreren.lib.data.uploader.core.DataUploadExecutor;
import com.talreren.near.splash.SplashActivity;
import com.talreren.push.igexin.ZAIntentService;

import java.nio.charset.StandardCharsets;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A GeTui pass-through push becomes a notification, and its click routes (cold start via the splash). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PushTest {

    /**
     * %s is the only format slot, and String.format fills it with the trace id; directType 10 is
     * the value the click test reads back.
     */
    private static final String PUSH = "{\"title\":\"新的喜欢\",\"msg\":\"有人喜欢了你\",\"_pushTraceId\":\"%s\","
            + "\"directType\":10,\"firstType\":\"like\",\"secondType\":\"like_me\"}";

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        // Started once for the whole class and shared by both tests.
        backend = AppHost.startBackend();
    }

    /** Runs InitZAPush as the app's start does, then the push SDK hands the payload to ZAIntentService. */
    private static NotificationManager receive(String trace, int times) throws Exception {
        AppHost.deviceHost();
        Application app = RuntimeEnvironment.getApplication();
        // The dispatcher is initialised with the application before createInstance; the added task
        // then runs the push set-up as app start does.
        TaskDispatcher.init(app);
        TaskDispatcher.createInstance().addTask(new InitZAPush()).start();
        ZAIntentService service = Robolectric.setupService(ZAIntentService.class);
        for (int i = 0; i < times; i++) {
            // Each message gets its own id (m0, m1, ...) while the trace id stays the same, so the
            // single notification must come from the shared trace id.
            service.onReceiveMessageData(service, new GTTransmitMessage("m" + i, "p", "t", "a", "cid",
                    app.getPackageName(), String.format(PUSH, trace).getBytes(StandardCharsets.UTF_8)));
        }
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Waits only for the first notification; callers check the exact count themselves.
        assertTrue(AppHost.idleUntil(() -> shadowOf(nm).size() > 0));
        return nm;
    }

    @Test
    public void pushBecomesOneNotification() throws Exception {
        NotificationManager nm = receive("trace-87", 2); // the same trace id delivered twice is shown once
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("新的喜欢", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("有人喜欢了你", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void clickWithoutHomeStartsSplashAndReports() throws Exception {
        Notification n = shadowOf(receive("trace-88", 1)).getAllNotifications().get(0);
        // send() fires the PendingIntent as a tap on the notification would.
        n.contentIntent.send();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // next[0] keeps the first started activity once it is seen, because getNextStartedActivity
        // removes it and a later poll would return null.
        assertTrue("the click opened a page", AppHost.idleUntil(() ->
                next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
        // MainActivity routes from this once the splash has reached it
        assertEquals(10, AccountManager.getInstance().getPushData().directType);
        // Flushes queued log records, so the click report goes to the backend instead of waiting
        // in the cache.
        DataUploadExecutor.getInstance().flushCache();
        // Passes when any request body sent to the report path contains both the event name and
        // this test's trace id.
        assertTrue(AppHost.idleUntil(() -> backend.received("log/logToReport.do").stream()
                .anyMatch(r -> r.contains("near_push_click") && r.contains("trace-88"))));
    }
}
