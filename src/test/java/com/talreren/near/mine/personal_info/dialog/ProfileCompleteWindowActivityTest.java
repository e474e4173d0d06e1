/*
 * Opens the profile fill-in window through its route with a queue of two item types and fills each
 * step in turn. Every step is posted to profile/updateProfileItem.do and checked on the backend.
 * Steps are ProfileDialogEditInputFragments that the pager adds one by one and keeps. The
 * inputStep helper finds the n-th step that has a view, so a step is looked up only after it has
 * been added. The window must finish after the last step, having sent exactly one update per item.
 */
package com.talreren.near.mine.personal_info.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talreren.business.account.AccountManager;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.router.RouterManager;

import java.util.ArrayList;
import java.util.List;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The popup pager asks the missing items one after another and stores each by profile/updateProfileItem.do. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class ProfileCompleteWindowActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void missingItemsAreFilledStepByStep() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000041", "fill41", 2);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);
        // event tracking as ZAApplication sets it up
        AppHost.initTracking();

        // as MyProfileEditActivity opens it with the profile's fill-in queue: occupation (20), then school (19)
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The data list gives the items in the order they are asked.
        RouterManager.buildPostcard("/module_mine/ProfileCompleteWindowActivity")
                .withIntegerArrayList("data", new ArrayList<>(List.of(20, 19)))
                .withInt("source", 1)
                .navigation(host);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProfileCompleteWindowActivity page = Robolectric.buildActivity(ProfileCompleteWindowActivity.class, started).setup().get();

        ProfileDialogEditInputFragment occupation = inputStep(page, 0);
        AppHost.shown(AppHost.withText(page.getWindow().getDecorView(), "关闭"));
        occupation.getMBinding().etInput.setText("设计师");
        AppHost.tapShown(occupation.getMBinding().tvRight);
        // The value is stored under item type 20, the first entry in the queue.
        assertTrue("occupation stored", AppHost.idleUntil(() -> "设计师".equals(backend.profileItem(uid, 20))));

        // the next step asks for the school; too short a name is not sent
        assertTrue("school step", AppHost.idleUntil(() -> inputStep(page, 1) != null));
        ProfileDialogEditInputFragment school = inputStep(page, 1);
        school.getMBinding().etInput.setText("北大");
        school.getMBinding().tvRight.performClick();
        // Sleeping 1100 ms, just over the one-second window, lets the second tap through.
        Thread.sleep(1100); // the button drops taps within a second of the last
        school.getMBinding().etInput.setText("北京大学");
        school.getMBinding().tvRight.performClick();
        assertTrue("school stored", AppHost.idleUntil(() -> "北京大学".equals(backend.profileItem(uid, 19))));
        assertTrue("window closes after the last step", AppHost.idleUntil(page::isFinishing));
        // Exactly two update requests, one per item, so the short school name was never sent.
        assertEquals(2, backend.received("requested").stream().filter("profile/updateProfileItem.do"::equals).count());
    }

    /** The index-th input step the pager has added (earlier steps stay, hidden). */
    private static ProfileDialogEditInputFragment inputStep(ProfileCompleteWindowActivity page, int index) {
        // n counts only matching steps that have a view, and n++ == index compares before adding
        // one. For index 1, the first match compares 0 with 1 and the second compares 1 with 1 and
        // is returned; null comes back if fewer steps exist.
        int n = 0;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileDialogEditInputFragment && f.getView() != null && n++ == index) {
                return (ProfileDialogEditInputFragment) f;
            }
        }
        return null;
    }
}
