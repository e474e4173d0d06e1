/*
 * Checks that the multi-photo preview provider, reached through ARouter by its path, starts the
 * preview page on the asked photo. Three photos are built from JSON and handed over with position
 * 2. The intent started on the caller is then used to build the page, whose pager must have one
 * page per photo, show the asked item and display its dot indicator.
 */
package com.talreren.near.mine.multiaspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.talreren.business.entity.profile.FilePhotoInfo;
import com.talreren.business.entity.profile.MultiAspectPhotoPreviewInfo;
import com.talreren.business.iprovider.IMultiAspectPhotoPreViewProvider;
import com.talreren.common.application.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import local.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The multi-photo preview provider opens the preview on the asked photo, one page per photo, with its page dots shown. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class MultiaspectPhotoPreviewActivityTest {

    @BeforeClass
    public static void startBackend() {
        AppHost.startBackend();
    }

    @Test
    public void providerOpensPreviewOnAskedPhoto() throws Exception {
        AppHost.deviceHost();
        List<FilePhotoInfo> photos = new ArrayList<>();
        // Each photo has id i, a url ending in i.jpg and a size of 300 by 400, parsed through Gson
        // into FilePhotoInfo.
        for (long i = 1; i <= 3; i++) {
            photos.add(new Gson().fromJson("{\"id\":" + i + ",\"url\":\"http://127.0.0.1:9/" + i + ".jpg\",\"width\":300,\"height\":400}",
                    FilePhotoInfo.class));
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        IMultiAspectPhotoPreViewProvider provider = (IMultiAspectPhotoPreViewProvider)
                ARouter.getInstance().build("/provider/IMultiAspectPhotoPreViewProvider").navigation();
        // Position 2 is zero-based, so the third and last photo is asked for.
        provider.showPreview(caller, new MultiAspectPhotoPreviewInfo().setPhotos(photos).setCurrentPosition(2));

        // The provider starts the page from the caller activity, so the intent is read from the
        // caller's shadow, not the application's.
        Intent started = shadowOf(caller).getNextStartedActivity();
        MultiaspectPhotoPreviewActivity page = Robolectric.buildActivity(MultiaspectPhotoPreviewActivity.class, started).setup().get();
        // The adapter is set after setup() returns, so it is polled for before the page count is
        // read.
        assertTrue("pages set", AppHost.idleUntil(() -> page.getBinding().photoViewPager.getAdapter() != null));
        assertEquals(3, page.getBinding().photoViewPager.getAdapter().getCount());
        assertEquals(2, page.getBinding().photoViewPager.getCurrentItem());
        AppHost.shown(page.getBinding().indicatorLayout);
    }
}
