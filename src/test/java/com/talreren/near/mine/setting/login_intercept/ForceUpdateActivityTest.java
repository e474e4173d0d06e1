package com.talreren.near.mine.setting.login_intercept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.widget.progress.DownProgressView;
import com.talreren.near.login.util.LoginInterceptUtil;
import com.talreren.near.mine.setting.login_intercept.ui.ForceUpdateActivity;
import com.talreren.near.mine.setting.login_intercept.ui.TestInterceptActivity;
import com.talreren.near.mine.setting.update_app.service.UpdateAppIntentService;

import java.util.Collections;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Intercept code 1 opens the forced-update page, which shows the copy of system/getInterceptData; its button starts the
 * download, whose progress the page shows to the end. Code 100 opens the test intercept page, whose message goes on to home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class ForceUpdateActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void interceptCodeOneShowsForceUpdateCopy() throws Exception {
        ForceUpdateActivity page = openForceUpdatePage("13800000057", "upd57", "99.0.0");
        TextView copy = page.getBinding().version;
        for (int i = 0; i < 100 && !copy.getText().toString().contains("请更新"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(true, copy.getText().toString().startsWith("发现新版本"));

        Intent download = tapUpdate(page);
        assertNotNull("the download service started", download);

        // the service downloads it; the page's progress bar follows its broadcasts to the end
        Robolectric.buildService(UpdateAppIntentService.class, download).create().get().onHandleIntent(download);
        DownProgressView bar = AppHost.shown(page.getBinding().downProgress);
        assertTrue("progress at 100", AppHost.idleUntil(() -> bar.getProgress() == 100));
    }

    @Test
    public void interceptCodeHundredShowsTestPageThatGoesOnToHome() {
        AppHost.deviceHost();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginInterceptUtil.INSTANCE.startIntercept(host, Collections.singletonList(100));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TestInterceptActivity.class.getName(), started.getComponent().getClassName());

        TestInterceptActivity page = Robolectric.buildActivity(TestInterceptActivity.class, started).setup().get();
        AppHost.tapShown(page.getBinding().messageText);
        assertEquals("com.talreren.near.MainActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedDownloadOffersTheButtonAgain() throws Exception {
        ForceUpdateActivity page = openForceUpdatePage("13800000157", "upd157", "99.1.0");
        TextView copy = page.getBinding().version;
        assertTrue(AppHost.idleUntil(() -> copy.getText().toString().contains("99.1.0")));
        // a newer release replaces it meanwhile, so the page's link finds nothing and the download fails
        backend.publishApp("99.1.1", new byte[64 * 1024]);

        Intent download = tapUpdate(page);
        Robolectric.buildService(UpdateAppIntentService.class, download).create().get().onHandleIntent(download);
        // the page offers its button again, the user's only way on from it
        assertTrue("button shown again", AppHost.idleUntil(() -> page.getBinding().checkUpdate.getVisibility() == View.VISIBLE));
    }

    /** A logged-in user's login intercepted with code 1 while {@code version} is published: the page it opens. */
    private static ForceUpdateActivity openForceUpdatePage(String phone, String nickname, String version) {
        AppHost.deviceHost();
        long uid = backend.addUser(phone, nickname, 2);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        backend.publishApp(version, new byte[64 * 1024]);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginInterceptUtil.INSTANCE.startIntercept(host, Collections.singletonList(1));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ForceUpdateActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ForceUpdateActivity.class, started).setup().get();
    }

    /** Taps the page's update button and agrees: the download service's intent, or null if none started. */
    private static Intent tapUpdate(ForceUpdateActivity page) throws Exception {
        // off Wi-Fi (Robolectric's network is mobile) the page asks first; agreeing starts the download
        AppHost.tapShown(page.getBinding().checkUpdate);
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        AppHost.tapShown(ShadowDialog.getLatestDialog().findViewById(com.talreren.lib.zaui.R.id.d));
        // the app's IM for the logged-in user may bind its service meanwhile: the download is looked for among those started
        return shadowOf(page).getAllStartedServices().stream()
                .filter(i -> new ComponentName(page, UpdateAppIntentService.class).equals(i.getComponent())).findFirst().orElse(null);
    }
}
