package com.talreren.near.certification;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.CookieManager;

import com.talreren.common.application.BaseApplication;

import local.AppHost;
import local.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 62: the ID-card upload page hands the signed-in session to its H5 page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class CertificationUploadCardsHtmlActivityTest {

    private Backend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void h5PageGetsTheSessionToken() throws Exception {
        AppHost.deviceHost();
        backend = AppHost.startBackend();
        long me = backend.addUser("13800000062", "cards", 1);
        String token = backend.tokenFor(me, System.currentTimeMillis());
        com.talreren.common.framework.network.CookieManager.saveToken(token);
        String url = backend.baseUrl() + "h5/upload-cards.html";

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificationUploadCardsHtmlActivity.class).putExtra("URL", url);
        Robolectric.buildActivity(CertificationUploadCardsHtmlActivity.class, intent).setup();

        assertTrue("cookie " + CookieManager.getInstance().getCookie(url), CookieManager.getInstance().getCookie(url).contains("token=" + token));
    }
}
