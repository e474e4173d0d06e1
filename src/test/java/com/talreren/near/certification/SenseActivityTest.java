/*
 * Starts SenseActivity for a signed-in user from a local backend, with a jumpUrl extra pointing at
 * a page on that backend. Camera and storage permissions are granted up front. The test polls the
 * main looper for up to about 5 s until the activity starts another activity for result. It then
 * expects that activity to be MotionLivenessActivity, started with request code 258.
 */
package com.talreren.near.certification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.certification.senseid.SenseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import local.AppHost;
import local.backend.Backend;

/** Before a jump URL, a user the server wants checked is sent to the motion liveness screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SenseActivityTest {
    private Backend backend;

    @After
    public void tearDown() {
        AppHost.stopBackend(backend);
    }

    @Test
    public void uncertifiedUserGoesToLivenessCheck() throws Exception {
        AppHost.deviceHost();
        // Granted before launch, so no runtime permission request stands between start-up and the
        // next activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        backend = AppHost.startBackend();
        shadowOf(Looper.getMainLooper()).idle();
        long userId = backend.addUser("13800000061", "checked", 1);
        // Saving the token signs this user in for the activity's requests to the backend.
        CookieManager.saveToken(backend.tokenFor(userId, System.currentTimeMillis()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SenseActivity.class)
                .putExtra("jumpUrl", backend.baseUrl() + "h5/verify.html");
        ShadowActivity shadow = shadowOf(Robolectric.buildActivity(SenseActivity.class, intent).setup().get());
        ShadowActivity.IntentForResult next = null;
        // Up to 100 rounds of 50 ms; each round idles the main looper so posted callbacks run,
        // then takes any activity started for result.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadow.getNextStartedActivityForResult();
        }

        assertEquals(MotionLivenessActivity.class.getName(), next.intent.getComponent().getClassName());
        // The request code is checked as well as the target class.
        assertEquals(258, next.requestCode);
    }
}
