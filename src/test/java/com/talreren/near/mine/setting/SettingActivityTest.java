package com.talreren.near.mine.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.talreren.business.account.AccountManager;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.im.manager.IMManager;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.im.api.ZAIMManager;
import com.talreren.near.mine.R;
import com.talreren.network.retrofit.ZARetrofit;

import local.backend.Backend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 53: settings' logout asks user/logout.do to end the session and clears the local one. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class SettingActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start(0);
        System.setProperty("near.api.host", "127.0.0.1:" + backend.port());
        ZARetrofit.instance = null;
    }

    @After
    public void tearDown() {
        IMManager.instance = null;
        ZAIMManager.instance = null;
    }

    @Test
    public void logoutAsksServerAndClearsLocalSession() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        long uid = backend.addUser("13800000053", "set53", 1);
        String token = backend.tokenFor(uid, System.currentTimeMillis());
        CookieManager.saveToken(token);
        AccountManager.getInstance().setLogin(true);

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.z).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.talreren.lib.zaui.R.id.d).performClick();

        for (int i = 0; i < 100 && !backend.received("requested").contains("user/logout.do"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("user/logout.do asked", backend.received("requested").contains("user/logout.do"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AccountManager.getInstance().isLogin());
        assertTrue(CookieManager.getToken() == null || CookieManager.getToken().isEmpty());
    }
}
