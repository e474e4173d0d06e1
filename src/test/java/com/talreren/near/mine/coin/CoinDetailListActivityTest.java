/*
 * Creates a user, makes a coin order through payment/createOrder.do and marks it paid on the
 * backend. It then opens the coin history from the recharge page's coin label, using the intent
 * that page started. The test polls until the list adapter has items and expects exactly one
 * record, whose amount view is shown with nonzero width and contains 60. createOrder extracts the
 * orderId from the JSON reply so it can be marked paid.
 */
package com.talreren.near.mine.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.mine.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The coin history lists the user's coin records from coin/find. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class CoinDetailListActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void listsPaidCoinRecharge() throws Exception {
        AppHost.deviceHost();
        // event tracking as ZAApplication sets it up (that class is not in the build yet)
        AppHost.initTracking();
        long uid = backend.addUser("13800000051", "coin51", 2);
        String token = backend.tokenFor(uid, System.currentTimeMillis());
        CookieManager.saveToken(token);
        // a paid 60-coin order, made straight against the server
        backend.markOrderPaid(createOrder(token, "productId=4060&payTypeId=7"));

        // the recharge page's coin-history link opens it
        CoinRechargeActivity recharge = Robolectric.buildActivity(CoinRechargeActivity.class).setup().get();
        // The history page is built from the intent that the recharge page started when its coin
        // label was tapped.
        AppHost.tapShown(recharge.getBinding().tvCoinLabel);
        CoinDetailListActivity page = Robolectric.buildActivity(CoinDetailListActivity.class,
                shadowOf(recharge).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.mine__A3);
        // Polls up to 100 times, idling the main looper and sleeping 50 ms between idles, so the
        // wait lasts about five seconds at most.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // Runs main-looper work due within the next 100 ms before the row is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        TextView amount = list.getChildAt(0).findViewById(R.id.mine__g5);
        assertTrue("record shown", amount.isShown() && amount.getWidth() > 0);
        // Uses contains rather than equals, so the formatted amount may carry other text around
        // the 60.
        assertTrue(amount.getText().toString().contains("60"));
    }

    /**
     * Posts the form and pulls orderId from the reply with a regex; the assert uses the body as
     * its message. A body holding "orderId":"A1" returns A1.
     */
    private static String createOrder(String token, String form) throws Exception {
        String body = AppHost.post(backend, "payment/createOrder.do", token, form);
        Matcher m = Pattern.compile("\"orderId\":\"([^\"]+)\"").matcher(body);
        assertTrue(body, m.find());
        return m.group(1);
    }
}
