/*
 * Opens About from the settings page, then taps its title area ten times to reveal the hidden
 * panel, and checks the panel's base-URL line and its https switch. The switch state is read
 * straight from shared preferences with true as the default, so a missing entry counts as https
 * on. No user or token is set up, and the return value of startBackend is not kept.
 */
package com.talreren.near.mine.setting.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talreren.base.util.PreferenceUtil;
import com.talreren.common.application.BaseApplication;
import com.talreren.near.mine.R;
import com.talreren.near.mine.setting.SettingActivity;
import com.talreren.near.mine.widget.HiddenView;
import com.talreren.network.ZANetwork;

import local.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** About (from settings); rapid taps on the title open the hidden panel, whose switch turns https off. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class AboutNearActivityTest {

    /**
     * The key the switch writes; the test reads it through the same PreferenceUtil getter.
     */
    private static final String HTTPS_PREF = "%u^zsHADI6ukE20y";

    @BeforeClass
    public static void startBackend() {
        AppHost.startBackend();
    }

    @Test
    public void rapidTapsOpenHiddenPanelWhoseSwitchTurnsHttpsOff() throws Exception {
        AppHost.deviceHost();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppHost.tapShown(settings.findViewById(R.id.c));
        // Started activities are read from the settings activity's own shadow.
        assertTrue(AppHost.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null));
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutNearActivity.class.getName(), started.getComponent().getClassName());
        AboutNearActivity about = Robolectric.buildActivity(AboutNearActivity.class, started).setup().get();

        View tapArea = about.getBinding().dividerQuestion;
        AppHost.tapShown(tapArea);
        // Together with the tapShown above, this makes nine taps in all, and the panel must not
        // appear yet.
        for (int i = 1; i < 9; i++) tapArea.performClick();
        // The condition holds at once, so this cannot fail; it only runs the idling before the
        // absence check.
        assertTrue(AppHost.idleUntil(() -> true));
        assertEquals(null, about.findViewById(R.id.Q3));
        // The tenth tap must bring up the panel.
        tapArea.performClick();
        assertTrue("hidden panel shown", AppHost.idleUntil(() -> {
            View sw = about.findViewById(R.id.Q3);
            // The panel is taken three parents up from the switch, and its class and visibility
            // decide the check.
            View panel = sw == null ? null : (View) sw.getParent().getParent().getParent();
            return panel instanceof HiddenView && panel.getVisibility() == View.VISIBLE;
        }));
        AppHost.shown(AppHost.withText(about.getWindow().getDecorView(), "关闭"));
        TextView info = about.findViewById(R.id.y0);
        // The info text must name the base URL the network layer builds.
        assertTrue(info.getText().toString().contains("Domain: " + ZANetwork.buildBaseUrl()));

        assertTrue(PreferenceUtil.getBoolean(RuntimeEnvironment.getApplication(), HTTPS_PREF, true));
        AppHost.tapShown(about.findViewById(R.id.Q3));
        // One tap flips the stored value from true to false, and the next click flips it back to
        // true.
        assertFalse(PreferenceUtil.getBoolean(RuntimeEnvironment.getApplication(), HTTPS_PREF, true));
        about.findViewById(R.id.Q3).performClick();
        assertTrue(PreferenceUtil.getBoolean(RuntimeEnvironment.getApplication(), HTTPS_PREF, true));
    }
}
