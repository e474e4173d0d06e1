package com.talreren.base.util;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's toasts go through ZAToast's queue: a second toast of the same type replaces the one on screen at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastUtilsTest {

    @Test
    public void laterToastReplacesShownOne() {
        // toasts that an earlier test's screens queued in this process run first, then the one on screen goes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ToastUtils.cancelToast();
        ShadowToast.reset();
        ToastUtils.showToastText(RuntimeEnvironment.getApplication(), "first");
        ToastUtils.showToastText(RuntimeEnvironment.getApplication(), "second");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }
}
