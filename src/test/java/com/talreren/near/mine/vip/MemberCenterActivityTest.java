/*
 * Walks the member-centre flow as a signed-in user with tracking initialised. Router type 3 is
 * navigated from the application, and the started intent is built into MemberCenterActivity. The
 * test waits for the privileges text, checks the list count and a hidden view, then taps a
 * control. That tap must request payment/getPayTypes.do and show a dialog whose product list
 * reaches three items. Its per-day price is checked, a further tap must reach
 * payment/createOrder.do, and the user must still not be VIP while the page stays open. Finally
 * the banner is checked hidden, then fed one entry directly to show it turns visible.
 */
package com.talreren.near.mine.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talreren.business.account.AccountManager;
import com.talreren.business.entity.BannerEntity;
import com.talreren.business.router.ZARouter;
import com.talreren.business.widget.scrollbar.ZAAutoScrollBanner;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.mine.R;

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
import org.robolectric.shadows.ShadowDialog;

/** The member center shows the VIP offer from payment/productList.do; buying makes an order that stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class MemberCenterActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void showsOfferAndPayStaysUnpaid() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000049", "vip49", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);
        // event tracking as ZAApplication sets it up
        AppHost.initTracking();

        Application app = RuntimeEnvironment.getApplication();
        // Navigation starts from the application context, so the started intent is looked up on
        // the application's shadow, not an activity's.
        ZARouter.getInstance().setRouterType(3).navigate(app);
        assertTrue(AppHost.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent started = shadowOf(app).getNextStartedActivity();
        MemberCenterActivity page = Robolectric.buildActivity(MemberCenterActivity.class, started).setup().get();

        TextView privileges = page.findViewById(R.id.mine__A0);
        assertTrue("offer shown", AppHost.idleUntil(() -> "3项会员特权".contentEquals(privileges.getText())));
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.mine__V2)).getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.mine__U2).getVisibility());

        AppHost.tapShown(page.findViewById(R.id.mine__w));
        // Both conditions are needed. The request log shows the pay types were asked for, and the
        // dialog check makes sure the sheet is on screen before it is read as the latest dialog.
        assertTrue("buy sheet loads pay types", AppHost.idleUntil(() -> backend.received("requested").contains("payment/getPayTypes.do")
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView products = sheet.findViewById(com.talreren.near.recommend.R.id.G1);
        // The assertion message says the products are listed once the pay types are in, so the
        // count is waited for rather than read at once.
        assertTrue("products listed once pay types are in", AppHost.idleUntil(() -> products.getAdapter().getItemCount() == 3));
        TextView perDay = AppHost.shown(products.getChildAt(0).findViewById(com.talreren.business.R.id.Z));
        // The per-day price string is compared exactly, including the currency sign and the single
        // decimal place.
        assertEquals("¥1.0/天", perDay.getText().toString());
        AppHost.tapShown(sheet.findViewById(com.talreren.near.recommend.R.id.v));

        assertTrue("order made", AppHost.idleUntil(() -> backend.received("requested").contains("payment/createOrder.do")));
        // An order exists, but nothing completes payment, so the backend must still report the
        // user as not VIP.
        assertFalse("billing stand-in: unpaid", backend.isVip(uid));
        // The page must stay open after the order, not finish as it might on a completed purchase.
        assertFalse(page.isFinishing());

        // the offer came with no banners, so the banner is hidden; a later load that has one shows it
        ZAAutoScrollBanner banner = page.findViewById(R.id.mine__k);
        assertEquals(View.GONE, banner.getVisibility());
        BannerEntity one = new BannerEntity();
        // The image URL is left empty; the check after the call looks only at visibility.
        one.bannerImgURL = "";
        banner.setBannerDataByFlag(new ArrayList<>(List.of(one)), 0);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
