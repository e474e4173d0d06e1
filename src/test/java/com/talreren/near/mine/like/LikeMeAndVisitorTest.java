package com.talreren.near.mine.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.talreren.business.account.AccountManager;
import com.talreren.business.router.ZARouter;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.mine.R;
import com.talreren.near.mine.activity.LikeMeAndVisitorActivity;
import com.talreren.near.mine.like.fragment.LikeMeFragment;
import com.talreren.near.mine.like.fragment.VisitorFragment;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 46: who liked me and my visitors (ZARouter 19); liking back a user who liked me is a match. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class LikeMeAndVisitorTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void likerAndVisitorListedAndLikeBackMatches() throws Exception {
        AppHost.deviceHost();
        Application app = RuntimeEnvironment.getApplication();
        long me = backend.addUser("13800000461", "me46", 1);
        long liker = backend.addUser("13800000462", "Liker46", 2);
        long visitor = backend.addUser("13800000463", "Visitor46", 2);
        String token = backend.tokenFor(me, System.currentTimeMillis());
        backend.like(liker, me);
        AppHost.post(backend, "visitor/saveOrUpdate.do", backend.tokenFor(visitor, System.currentTimeMillis()), "visitedId=" + me);
        // a like membership, bought and paid, shows the likers unblurred
        String order = AppHost.post(backend, "payment/createOrder.do", token, "payTypeId=7&source=0&productId=3001&objectId=0");
        assertTrue(backend.markOrderPaid(JsonParser.parseString(order).getAsJsonObject()
                .getAsJsonObject("data").get("orderId").getAsString()));
        CookieManager.saveToken(token);
        AccountManager.getInstance().setLogin(true);
        AppHost.initTracking();

        ZARouter.getInstance().setRouterType(19).navigate(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LikeMeAndVisitorActivity.class.getName(), intent.getComponent().getClassName());
        LikeMeAndVisitorActivity activity = Robolectric.buildActivity(LikeMeAndVisitorActivity.class, intent).setup().get();

        RecyclerView likers = list(activity, LikeMeFragment.class);
        RecyclerView visitors = list(activity, VisitorFragment.class);
        assertTrue("visitor listed", AppHost.idleUntil(() -> visitors.getChildCount() > 0
                && "Visitor46".contentEquals(((TextView) visitors.getChildAt(0).findViewById(R.id.J4)).getText())));
        assertTrue("liker listed", AppHost.idleUntil(() -> likers.getChildCount() > 0
                && likers.getChildAt(0).findViewById(R.id.E) != null));

        AppHost.shown(AppHost.withText(likers.getChildAt(0), "喜欢"));
        AppHost.tapShown(likers.getChildAt(0).findViewById(R.id.E));
        assertTrue("liked back", AppHost.idleUntil(() -> backend.hasLiked(me, liker)));
        Intent[] match = new Intent[1];
        assertTrue("match page", AppHost.idleUntil(() -> match[0] != null || (match[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertTrue(match[0].getComponent().getClassName().endsWith("MatchActivity"));
        assertEquals(liker, match[0].getLongExtra("user_id", 0));
    }

    private static RecyclerView list(LikeMeAndVisitorActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.requireView().findViewById(R.id.p3);
        }
        throw new AssertionError("no " + page.getSimpleName());
    }
}
