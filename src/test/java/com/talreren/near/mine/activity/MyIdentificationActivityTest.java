/*
 * Opens MyIdentificationActivity with source 3 for a new user whose token is saved, and waits
 * until certification/detail has been requested and the organization part is visible. It checks
 * that the person part is gone, taps the organization action button and expects a started activity
 * whose class name ends in SenseCertificateActivity.
 */
package com.talreren.near.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.mine.databinding.ActivityMyIdentificationBinding;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** My certification reads certification/detail; an uncertified user sees the "verify now" part. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class MyIdentificationActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void uncertifiedUserSeesVerifyPart() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000052", "cert52", 2);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));

        MyIdentificationActivity page = Robolectric.buildActivity(MyIdentificationActivity.class,
                new Intent().putExtra("source", 3)).setup().get();
        ActivityMyIdentificationBinding binding = page.getBinding();
        // Both conditions are polled together because the organization part only becomes visible
        // after the detail reply is handled.
        assertTrue("certification/detail asked", AppHost.idleUntil(
                () -> backend.received("requested").contains("certification/detail")
                        && binding.organizationIdentifyLayout.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, binding.personIdentifyLayout.getVisibility());
        AppHost.tapShown(binding.organizationIdentifyActionButton);
        assertTrue("real-name certification opened", AppHost.idleUntil(() -> {
            // peekNextStartedActivity leaves the intent queued, and matching by class-name suffix
            // needs no reference to that activity class.
            android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("SenseCertificateActivity");
        }));
    }
}
