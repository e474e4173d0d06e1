/*
 * Logs a returning user in from the splash's config request, running under the application the
 * manifest names. It registers a user in the local backend and stores that user's token in the
 * cookie jar. A proxy view catches the config that AppConfigPresenter hands to saveConfig. The
 * test then checks that the config and AccountManager both carry the user's id.
 */
package com.talreren.near.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talreren.business.account.AccountManager;
import com.talreren.business.account.AppConfigEntity;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.application.ZAApplication;
import com.talreren.near.splash.view.AppConfigView;

import java.lang.reflect.Proxy;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A returning user's token cookie logs in on the splash through system/getAppConfig (the manifest's ZAApplication). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AutoLoginTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void returningUserGetsConfigAndLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // @Config names no application, so Robolectric builds the manifest's; this guards that
        // ZAApplication is the one running.
        assertTrue(app instanceof ZAApplication);
        AppHost.deviceHost();
        long uid = backend.addUser("13800000002", "back2", 1);
        // The token is minted for the new uid at the current time and saved as the cookie, so the
        // config request is sent as that user.
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));

        AppConfigEntity[] saved = new AppConfigEntity[1];
        // The proxy implements only AppConfigView, keeps the argument of saveConfig and ignores
        // every other call.
        AppConfigView view = (AppConfigView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AppConfigView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("saveConfig")) saved[0] = (AppConfigEntity) args[0];
                    return null;
                });
        new AppConfigPresenter(view).loadAppConfig();
        // Polls for up to 200 rounds of 50 ms, about 10 s, and idles the main looper each round so
        // results posted there are delivered.
        for (int i = 0; i < 200 && saved[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(saved[0]);
        assertEquals(uid, saved[0].userId);
        assertTrue(AccountManager.getInstance().isLogin());
        assertEquals(uid, AccountManager.getInstance().getUserId());
    }
}
