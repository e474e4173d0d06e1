/*
 * Checks the in-app update path. The backend publishes a release with a small byte payload, and
 * the settings screen's update control is clicked. The test waits for UpdateTipDialog to be the
 * latest dialog and for its 关闭 text to be tappable, then clicks the dialog's tvReceive. It drains
 * the application's started-activity queue until an ACTION_VIEW intent appears, checks its
 * package-archive MIME type, and reads the intent's content URI back through the content resolver
 * to compare every byte with what was published.
 */
package com.talreren.near.mine.setting.update_app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.talreren.business.account.AccountManager;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.mine.R;
import com.talreren.near.mine.setting.SettingActivity;
import com.talreren.near.mine.setting.update_app.dialog.UpdateTipDialog;

import java.io.InputStream;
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
import org.robolectric.shadows.ShadowDialog;

/** Settings' update check offers a newer release; confirming downloads its APK and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class UpgradeDownloadTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void confirmedUpdateDownloadsApkAndStartsInstaller() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000058", "upd58", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);
        // The payload only needs to be recognisable, because the final assertion compares the
        // installer's content with this array byte for byte.
        byte[] apk = "PK-release-99.0.0".getBytes(StandardCharsets.UTF_8);
        backend.publishApp("99.0.0", apk);

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.s).performClick();
        assertTrue("update offered", AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateTipDialog));
        // Waits until the dialog's 关闭 is tappable, so the confirm click comes after the dialog has
        // been laid out.
        assertTrue(AppHost.idleUntil(() -> AppHost.tappable(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭"))));
        ((UpdateTipDialog) ShadowDialog.getLatestDialog()).binding.tvReceive.performClick();

        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda keep the found intent, because a captured local must
        // be effectively final.
        Intent[] install = new Intent[1];
        assertTrue("installer started", AppHost.idleUntil(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            // getNextStartedActivity removes each intent it returns, so non-VIEW starts are
            // consumed and dropped. The poll stops at the first ACTION_VIEW intent.
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install[0] = next;
            return install[0] != null;
        }));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The data URI is opened through the application's content resolver, so the check reads
        // exactly what the installer would be handed.
        try (InputStream in = app.getContentResolver().openInputStream(install[0].getData())) {
            assertArrayEquals(apk, in.readAllBytes());
        }
    }
}
