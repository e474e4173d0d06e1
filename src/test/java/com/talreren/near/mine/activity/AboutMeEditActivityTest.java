package com.talreren.near.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.mine.R;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 42: editing "about me" saves the text through profile/updateProfileItem.do (itemType 8) and closes the page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class AboutMeEditActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void savesAboutMe() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000042", "about42", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AboutMeEditActivity.start(caller, 8, 1);
        Intent started = shadowOf(caller).getNextStartedActivity();
        AboutMeEditActivity page = Robolectric.buildActivity(AboutMeEditActivity.class, started).setup().get();
        assertTrue(AppHost.idleUntil(() -> backend.received("requested").contains("profile/getBioOrIntroductionInfo")));

        String text = "I like hiking on weekends and cooking for friends.";
        ((EditText) page.findViewById(R.id.w0)).setText(text);
        page.findViewById(R.id.t).performClick();

        assertTrue("saved", AppHost.idleUntil(() -> text.equals(backend.profileItem(uid, 8))));
        assertTrue("page closed", AppHost.idleUntil(page::isFinishing));
    }

    @Test
    public void shortTextIsNotSent() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000043", "about43", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));

        AboutMeEditActivity page = Robolectric.buildActivity(AboutMeEditActivity.class,
                new Intent().putExtra("page_type", 8)).setup().get();
        ((EditText) page.findViewById(R.id.w0)).setText("too short");
        page.findViewById(R.id.t).performClick();
        AppHost.idleUntil(() -> true);

        assertEquals(null, backend.profileItem(uid, 8));
        assertTrue(!page.isFinishing());
    }
}
