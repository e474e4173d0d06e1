/*
 * Builds a ZARouter route with a type and a url against a plain host activity and checks what
 * follows through Robolectric shadows. For type 999 it reads the started intent, builds the H5
 * container from it and checks the url its WebView last loaded. For type 1000 with a url ending in
 * a bare percent sign it checks that a dialog is showing.
 */
package com.talreren.business.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.talreren.common.R;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.web.h5.BaseHtmlActivity;

import local.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Router type 999 opens the H5 container with the url and title it was given, and the
 * container loads that url into its WebView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ZARouterTest {

    @Test
    public void type999OpensTheH5ContainerOnTheUrl() {
        AppHost.deviceHost();
        // Runs the main-thread work queued during start-up before the host page is built.
        shadowOf(Looper.getMainLooper()).idle();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric's shadow WebView records the url it is asked to load without fetching it, so
        // the address need not answer.
        String url = "http://127.0.0.1:1/h5/report.html?pageType=3";

        assertTrue(ZARouter.getInstance().setRouterType(999).setUrl(url).setTitle("举报").navigate(host));

        // The route has no result code, so it shows up as a plain started activity, not one
        // started for result.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BaseHtmlActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("URL"));
        BaseHtmlActivity page = Robolectric.buildActivity(BaseHtmlActivity.class, started).setup().get();
        // Idles so anything the container posts before loading runs first.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout root = page.findViewById(R.id.Z0);
        // The WebView is the first child of the Z0 frame.
        WebView webView = (WebView) root.getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void type1000WithABarePercentAsksBeforeOpening() {
        AppHost.deviceHost();
        shadowOf(Looper.getMainLooper()).idle();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // The title parameter ends in % with no two hex digits after it, which is not a valid
        // percent escape.
        assertTrue(ZARouter.getInstance().setRouterType(1000)
                .setUrl("https://mini.example/p?programId=gh_1&title=100%").navigate(host));
        // The dialog only shows after the main looper runs; getLatestDialog then returns the most
        // recently shown dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
