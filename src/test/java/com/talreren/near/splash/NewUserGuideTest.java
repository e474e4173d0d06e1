package com.talreren.near.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.talreren.base.util.PreferenceUtil;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.login.guide.GuideActivity;
import com.talreren.near.login.ui.PhoneLoginActivity;

import java.time.Duration;

import local.AppHost;
import local.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A new user (no token cookie) starts the launcher; after the splash's 2 s it hands on to the guide
 * page, which asks for the privacy consent and, once given, leads to the phone login by taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewUserGuideTest {

    private Backend backend;

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    @Test
    public void newUserReachesGuide() throws Exception {
        backend = AppHost.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        AppHost.deviceHost();
        // A new user's device: no token and no consent yet (an earlier test's app in this process leaves its token in
        // the process-wide cookie jar, and BaseApplication records the consent for a logged-in start).
        CookieManager.saveToken("");
        PreferenceUtil.putValue(app, "show_privacy_dialog", false);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash opened no page", next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The guide plays its animated background.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ImageView background = guide.findViewById(com.talreren.near.login.R.id.v0);
        assertTrue(AppHost.idleUntil(() -> background.getDrawable() instanceof WebpDrawable));

        // The privacy statement asks for consent; each of its links (the code's fixed ranges) is the policy's title.
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView statement = privacy.findViewById(com.talreren.business.R.id.A0);
        Spanned text = (Spanned) statement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(5, links.length);
        for (ClickableSpan link : links) {
            assertEquals("《隐私保护政策》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        }
        AppHost.tapShown(privacy.findViewById(com.talreren.business.R.id.t0));
        assertTrue(PreferenceUtil.getBoolean(app, "show_privacy_dialog", false));

        // The phone login button, then the agreement prompt's agree, opens the phone login page.
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.tapShown(guide.findViewById(com.talreren.near.login.R.id.q1));
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.tapShown(ShadowDialog.getLatestDialog().findViewById(com.talreren.near.login.R.id.X0));
        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
