package com.talreren.business.framework.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talreren.business.account.AccountManager;
import com.talreren.business.databinding.DialogPayTypeBinding;
import com.talreren.business.framework.pay.dialog.BasePayDialog;
import com.talreren.business.framework.pay.entity.PayType;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;

import java.time.Duration;
import java.util.List;

import kotlin.Unit;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Tapping the pay sheet's pay button with WeChat selected creates the order on the server and hands it to
 * WeChat; with no WeChat client it stays unpaid. With Alipay, the auto-renew VIP's order is signed in Alipay and polled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class BasePayDialogTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    /** The smallest dialog a purchase page makes of BasePayDialog. */
    public static class CoinPayDialog extends BasePayDialog<DialogPayTypeBinding> {
        boolean paid;
        boolean failed;

        @Override protected void onPaySuccess(long delayMillis) { paid = true; }
        @Override protected void onPayError(String err) { failed = true; }
        @Override protected void onPayCancelled() { }
        @Override public int getLayoutId() { return com.talreren.business.R.layout.dialog_pay_type; }
        @Override public void initView() { }
        @Override public void initData() { }
        @Override public void bindListeners() { }
    }

    @Test
    public void wechatOrderStaysUnpaidAndAlipayRenewalIsPolled() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000068", "pay68", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);
        int coinsBefore = backend.coins(uid);

        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity activity = host.setup().get();
        CoinPayDialog dialog = new CoinPayDialog();
        dialog.showDialog(activity.getSupportFragmentManager());
        assertTrue(AppHost.idleUntil(() -> dialog.isAdded()));

        // the pay sheet (PayWayDialog) shows the pay types; its pay button orders with the one selected
        View pay = paySheet(activity, dialog, 7, "微信支付", "60个靠近币", "6", 4060L);
        assertTrue("pay button shown", AppHost.idleUntil(() -> AppHost.tappable(pay)));
        pay.performClick();

        assertTrue("order created", AppHost.idleUntil(() -> backend.received("requested").contains("payment/createOrder.do")));
        // the order goes to the WeChat SDK (stand-in: no client on this device), which says so
        String notInstalled = activity.getString(com.talreren.business.R.string.wechat_not_installed);
        assertTrue("WeChat asked", AppHost.idleUntil(() -> notInstalled.contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse("no WeChat client: no payment", dialog.paid);
        assertEquals("nothing granted", coinsBefore, backend.coins(uid));

        // The auto-renew VIP with Alipay: its order is a signing link that opens Alipay; back in the app (onStart) the
        // dialog polls payment/getPaymentStatus.do, which reports the order paid once the test's own call marks it so.
        AppHost.tapShown(paySheet(activity, dialog, 13, "支付宝", "连续包月会员", "30", 1001L));
        assertTrue("signing link opened", AppHost.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Uri signing = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("alipays", signing.getScheme());
        assertFalse("billing stand-in: unpaid", backend.isVip(uid));
        assertTrue(backend.markOrderPaid(signing.getQueryParameter("orderId")));
        host.pause().stop().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue("paid order reported paid", AppHost.idleUntil(() -> dialog.paid));
        assertTrue(backend.received("requested").contains("payment/getPaymentStatus.do"));
    }

    /** Shows the pay sheet (PayWayDialog) with one pay type selected, whose pay button orders the product; returns that button. */
    private static View paySheet(AppCompatActivity activity, CoinPayDialog dialog, int payType, String title, String desc,
            String price, long productId) {
        PayType type = new PayType();
        type.payType = payType;
        type.title = title;
        type.defaultSelected = 1;
        PayWayDialog sheet = new PayWayDialog(activity).setDesc(desc).setPrice(price).setPayTypes(List.of(type))
                .setOnClickListener(selected -> {
                    dialog.createPayOrder(selected, productId, 0L);
                    return Unit.INSTANCE;
                });
        sheet.show();
        return sheet.findViewById(com.talreren.business.R.id.l0);
    }
}
