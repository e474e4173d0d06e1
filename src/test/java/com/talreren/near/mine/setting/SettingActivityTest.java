/*
 * Two Robolectric logout tests on the settings page against the local backend shared by the class,
 * each with its own user. Both tap the logout entry and confirm in the dialog it shows. One checks
 * that the server received user/logout.do and that the login flag and saved token are cleared. The
 * other first gives the account a user id and then waits for that id to drop to 0.
 */
package com.talreren.near.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.talreren.business.account.AccountManager;
import com.talreren.business.account.AppConfigEntity;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.mine.R;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Settings' logout asks user/logout.do to end the session and clears the local one. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class SettingActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void logoutAsksServerAndClearsLocalSession() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000053", "set53", 1);
        String token = backend.tokenFor(uid, System.currentTimeMillis());
        CookieManager.saveToken(token);
        AccountManager.getInstance().setLogin(true);

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("设置", activity.getBaseTitleBar().getTitleTv().getText().toString());
        // R.id.z is the logout entry, and its confirm dialog is read back as the latest dialog
        // shown.
        AppHost.tapShown(activity.findViewById(R.id.z));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The d button of the zaui dialog confirms the logout.
        confirm.findViewById(com.talreren.lib.zaui.R.id.d).performClick();

        assertTrue("user/logout.do asked", AppHost.idleUntil(() -> backend.received("requested").contains("user/logout.do")));
        assertFalse(AccountManager.getInstance().isLogin());
        // Either a null or an empty token counts as cleared.
        assertTrue(CookieManager.getToken() == null || CookieManager.getToken().isEmpty());
    }

    @Test
    public void logoutForgetsTheUser() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000054", "set54", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        AppConfigEntity config = new AppConfigEntity();
        config.userId = uid;
        // The config carries the new user's id, so getUserId is non-zero before logout and the
        // wait for 0 shows a real change.
        AccountManager.getInstance().setAppConfig(config, true);
        AccountManager.getInstance().setLogin(true);

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppHost.tapShown(activity.findViewById(R.id.z));
        ShadowDialog.getLatestDialog().findViewById(com.talreren.lib.zaui.R.id.d).performClick();

        assertTrue("user forgotten", AppHost.idleUntil(() -> AccountManager.getInstance().getUserId() == 0));
    }
}
