/*
 * Opens Account & safety from the settings page for a user with a saved token, waits until the
 * page's view model holds the switches loaded from the server, then taps the recommend switch. The
 * switch state is judged by which drawable the background was created from: off before the tap,
 * open after it.
 */
package com.talreren.near.mine.setting.account_and_safety;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

/** Account & safety (from settings) shows the recommend switch and turns it on through system/userSwitch/toggle. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class AccountAndSafetyActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void switchTurnsOnThroughServer() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000054", "acc54", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppHost.tapShown(settings.findViewById(R.id.d));
        Intent started = shadowOf(settings).getNextStartedActivity();
        AccountAndSafetyActivity page = Robolectric.buildActivity(AccountAndSafetyActivity.class, started).setup().get();
        View switchView = page.getBinding().imageView;

        // the user taps once the page shows the loaded state (the page keeps it in its view model)
        java.lang.reflect.Field model = AccountAndSafetyActivity.class.getDeclaredField("viewModel$delegate");
        model.setAccessible(true);
        AccountAndSafetyViewModel viewModel = ((kotlin.Lazy<AccountAndSafetyViewModel>) model.get(page)).getValue();
        // Runs up to 100 rounds of idling and 50 ms sleeps, about five seconds, while the switches
        // are still null; the loop itself asserts nothing.
        for (int i = 0; i < 100 && viewModel.getUserSwitches() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Before the tap, the background comes from the off drawable.
        assertEquals(R.drawable.mine_setting_switch_off, shadowOf(switchView.getBackground()).getCreatedFromResId());
        AppHost.tapShown(switchView);
        // waitForBackground returns silently once its rounds run out, so the assertion below is
        // what fails if the open drawable never appears.
        waitForBackground(switchView, R.drawable.mine_setting_switch_open);
        assertEquals(R.drawable.mine_setting_switch_open, shadowOf(switchView.getBackground()).getCreatedFromResId());
    }

    private static void waitForBackground(View v, int res) throws InterruptedException {
        // Uses the same budget of 100 rounds with 50 ms sleeps; the null check covers a view whose
        // background is not yet set.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (v.getBackground() != null && shadowOf(v.getBackground()).getCreatedFromResId() == res) return;
            Thread.sleep(50);
        }
    }
}
