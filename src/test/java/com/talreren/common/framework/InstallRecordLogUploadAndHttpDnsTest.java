/*
 * Runs three framework services against a backend started once for the class and checks what
 * reached it. The install test calls AppCapacityManager.reportInstall and waits for
 * system/appRecord.do and the reported flag, then checks the user is still logged in. The log test
 * writes and flushes a log line, passes a code-299 notification with a time range to
 * IMNotificationInterceptor, and waits for the file upload. The DNS test points the API host at
 * localhost, runs InitHttpDNS through TaskDispatcher, makes one request and reads the resolved
 * address from DnsManager's cache.
 */
package com.talreren.common.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cheng.lib.launchertasklib.TaskDispatcher;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cheng.lib.launchertasklib.task.Task;
import com.talreren.business.account.AccountManager;
import com.talreren.business.account.AccountTool;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.application.init.InitHttpDNS;
import com.talreren.common.framework.app_record.AppCapacityManager;
import com.talreren.common.framework.im.entity.notification.IMNotificationEntity;
import com.talreren.common.framework.im.manager.dispatcher.IMNotificationInterceptor;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.network.dns.DnsManager;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.near.register.associational.FuzzyDictionaryHelper;
import com.talreren.network.retrofit.ZARetrofit;
import com.talreren.zaloggo.api.ZALoggo;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Common framework services started by the app's init tasks or the IM: the install record, the remote log upload and HttpDNS. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class InstallRecordLogUploadAndHttpDnsTest {

    /**
     * Shared by all three tests; each test adds its own user or request.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    /** As BaseGuideActivity runs the privacy-gated init tasks once the user agrees. */
    private static void runInitTask(Task task) {
        // The dispatcher is given the application before an instance is made; the one task then
        // starts on its own.
        Application app = RuntimeEnvironment.getApplication();
        TaskDispatcher.init(app);
        TaskDispatcher.createInstance().addTask(task).start();
    }

    @Test
    public void installIsRecordedOnceAndKeepsTheUserLoggedIn() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000079", "rec79", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);
        // Cleared so reportInstall goes through again even if an earlier test in this process
        // already reported.
        AppCapacityManager.reported = null;

        // begins behind the OAID licence certificate (none ships here): as InitOAIDSDKHelper's callback reports
        AppCapacityManager.reportInstall();

        // Waits until the backend's record for system/appRecord.do holds the entry "1".
        assertTrue("system/appRecord.do asked", AppHost.idleUntil(() -> backend.received("system/appRecord.do").contains("1")));
        assertTrue(AppHost.idleUntil(AccountTool::isInstallReported));
        // Reporting the install must leave the login set above in place.
        assertTrue(AccountManager.getInstance().isLogin());
    }

    @Test
    public void imLogRequestUploadsTodaysLogFile() throws Exception {
        AppHost.deviceHost();
        // The named log line is written and then flushed so a log file exists for the upload to
        // send.
        DataSystem.newNamedCodeBuilder("loggo81").log("a line for the log file");
        ZALoggo.flush();
        long now = System.currentTimeMillis();
        JsonObject range = new JsonObject();
        // Start and end are both the current time, so the range lies within today.
        range.addProperty("startTimestamp", now);
        range.addProperty("endTimestamp", now);
        JsonObject body = new JsonObject();
        body.addProperty("code", 299);
        // The range goes in as a JSON string inside content, not as a nested object.
        body.addProperty("content", range.toString());
        // as IMMessageDispatcher reads a type-8 notification's body
        IMNotificationEntity notification = new Gson().fromJson(body, IMNotificationEntity.class);

        // intercept must return true for this notification.
        assertTrue(IMNotificationInterceptor.intercept(notification));
        // Only an upload whose record has both isBackhaul=1 and a file part counts.
        assertTrue("monitor/upload.do got the file", AppHost.idleUntil(() -> backend.received("monitor/upload.do").stream()
                .anyMatch(r -> r.contains("isBackhaul=1") && r.contains(" file:"))));
    }

    @Test
    public void apiHostNameIsResolvedThroughHttpDns() throws Exception {
        AppHost.deviceHost();
        // ZARetrofit keeps the host it was made with, so the instance is dropped to build a new
        // one that uses the name localhost.
        System.setProperty("near.api.host", "localhost:" + backend.port());
        ZARetrofit.instance = null;
        try {
            runInitTask(new InitHttpDNS());
            FuzzyDictionaryHelper.INSTANCE.getDicFromNet();
            assertTrue(AppHost.idleUntil(() -> backend.received("requested").contains("system/getFuzzyDictionary")));
            assertEquals("127.0.0.1", DnsManager.getInstance().caches.get("localhost").ips.get(0).getHostAddress());
        } finally {
            // Puts back the numeric host and drops the instance again, so later code rebuilds
            // Retrofit without the name.
            System.setProperty("near.api.host", "127.0.0.1:" + backend.port());
            ZARetrofit.instance = null;
        }
    }
}
