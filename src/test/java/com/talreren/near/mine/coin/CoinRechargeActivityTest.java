/*
 * Opens coin recharge through its router path for a new user, and takes the started intent from
 * the application to build the page. The test waits for the price list to have products and checks
 * a zero balance. It taps pay, waits for the pay-way dialog and taps its l0 view. It then expects
 * payment/createOrder.do to reach the backend while the balance stays 0 and the page stays open.
 */
package com.talreren.near.mine.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.router.RouterManager;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Coin recharge lists the coin products and balance; paying makes an order that stays unpaid (billing stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class CoinRechargeActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void listsProductsAndPayStaysUnpaid() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000050", "coin50", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        // event tracking as ZAApplication sets it up
        AppHost.initTracking();

        Application app = RuntimeEnvironment.getApplication();
        // Navigation goes by route path, so the route must resolve to CoinRechargeActivity before
        // the page is built from the recorded intent.
        RouterManager.buildPostcard("/module_mine/mine/CoinRechargeActivity").navigation();
        assertTrue(AppHost.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent started = shadowOf(app).getNextStartedActivity();
        CoinRechargeActivity page = Robolectric.buildActivity(CoinRechargeActivity.class, started).setup().get();

        // Waits for an adapter holding at least one product before checking the balance.
        assertTrue("products listed", AppHost.idleUntil(() -> page.getBinding().rvPrices.getAdapter() != null
                && page.getBinding().rvPrices.getAdapter().getItemCount() > 0));
        assertEquals("0", page.getBinding().tvCoinCount.getText().toString());

        AppHost.tapShown(page.getBinding().tvPay);
        // ShadowDialog tracks the most recently created dialog, which must be showing after the
        // pay tap.
        assertTrue("pay ways shown", AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog payWays = ShadowDialog.getLatestDialog();
        AppHost.tapShown(payWays.findViewById(com.talreren.business.R.id.l0));

        assertTrue("order made", AppHost.idleUntil(() -> backend.received("requested").contains("payment/createOrder.do")));
        // Lets remaining main-looper work run before the checks; the order is never marked paid
        // here, so the balance stays 0.
        AppHost.idleUntil(() -> true);
        assertEquals(0, backend.coins(uid));
        assertFalse(page.isFinishing());
    }
}
