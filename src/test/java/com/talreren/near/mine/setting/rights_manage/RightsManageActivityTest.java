/*
 * Drives the rights page end to end against a local backend. A newly added user is signed in by
 * saving a backend token, the settings screen is built, and the activity it starts is built again
 * from the captured intent. The test then waits for the rights row to render, checks its title and
 * that its switch starts unselected, and taps the switch. It passes only if the switch becomes
 * selected and the backend also records the right as on for that user.
 */
package com.talreren.near.mine.setting.rights_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.mine.R;
import com.talreren.near.mine.setting.SettingActivity;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rights management (from settings) lists the server's rights and turns one on through setting/agreeRightsUpgrade. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class RightsManageActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        // Started once for the class, so the user added below gets its own number rather than
        // relying on a fresh backend.
        backend = AppHost.startBackend();
    }

    @Test
    public void listsRightsAndTurnsOneOn() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000055", "rights55", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppHost.tapShown(settings.findViewById(R.id.u3));
        assertTrue(AppHost.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null));
        Intent started = shadowOf(settings).getNextStartedActivity();
        // Robolectric records a started activity instead of launching it, so the page is built
        // from the recorded intent to keep whatever extras settings put in it.
        RightsManageActivity page = Robolectric.buildActivity(RightsManageActivity.class, started).setup().get();

        assertTrue("rights listed", AppHost.idleUntil(() -> page.findViewById(R.id.tv_rights_title) != null));
        assertEquals("跨平台互动", ((TextView) page.findViewById(R.id.tv_rights_title)).getText().toString());
        TextView switchView = page.findViewById(R.id.tv_rights_switch);
        assertTrue(!switchView.isSelected());

        AppHost.tapShown(switchView);
        assertTrue("switch on after the server agreed", AppHost.idleUntil(switchView::isSelected));
        // Checks the backend's own record, not only the switch state, so a switch that flips
        // without the server agreeing still fails.
        assertTrue(backend.rightOn(uid, 1));
    }
}
