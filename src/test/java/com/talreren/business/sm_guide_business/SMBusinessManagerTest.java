/*
 * Starts a fresh backend for the test and signs a user in with its token. It then asks
 * SMBusinessManager for the member rights guide over a plain activity and waits for the dialog to
 * appear. It checks the dialog's type, its close arrow and its "关闭" label, then clicks the arrow
 * and checks the dialog has closed.
 */
package com.talreren.business.sm_guide_business;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import local.AppHost;
import local.backend.Backend;

/**
 * For a member without rights the server's loginWindow/getPullUpWindow answers showWindow,
 * and the SMS guide dialog opens over the page; its close arrow, shown under the guide, dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SMBusinessManagerTest {
    /**
     * Assigned inside the test and stopped after it, so each test run gets its own backend.
     */
    private Backend backend;

    @After
    public void tearDown() {
        AppHost.stopBackend(backend);
    }

    @Test
    public void guideDialogOpensWhenTheServerAsks() throws Exception {
        AppHost.deviceHost();
        backend = AppHost.startBackend();
        shadowOf(Looper.getMainLooper()).idle();
        long me = backend.addUser("13800000071", "guest", 1);
        CookieManager.saveToken(backend.tokenFor(me, System.currentTimeMillis()));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        // The dialog comes only after the server answers, so it is polled below instead of checked
        // at once.
        SMBusinessManager.showMemberRightsGuideDialog(page, 10000);
        Dialog dialog = null;
        // Up to 100 rounds of 50 ms, about 5 seconds: the sleep lets the network thread answer and
        // the idle runs its callback on the main thread.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }

        assertTrue(dialog instanceof ShortMsgGuideDialog);
        assertTrue(dialog.isShowing());
        // The arrow is read from the dialog's binding, so the cast above has to succeed first.
        View arrow = ((ShortMsgGuideDialog) dialog).binding.arrow;
        assertTrue("close arrow shown", AppHost.idleUntil(() -> AppHost.tappable(arrow)));
        AppHost.shown(AppHost.withText(dialog.getWindow().getDecorView(), "关闭"));
        // performClick returns true only when a click listener ran.
        assertTrue(arrow.performClick());
        // Dismissing may be posted, so the main looper runs before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
    }
}
