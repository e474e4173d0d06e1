/*
 * Runs the like-me and visitor page against a local backend. Users, a like, a visit and a paid
 * order are seeded first, partly through backend calls and partly through the app's HTTP
 * endpoints, and the logged-in user's token goes into CookieManager before the page opens. The
 * page is opened through the router in one test and directly in the other. Lists fill from network
 * replies, so every check polls with AppHost.idleUntil or animateUntil instead of asserting once.
 * The list helper finds each tab's RecyclerView by fragment class, so both tab fragments must have
 * views once setup() returns.
 */
package com.talreren.near.mine.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Who liked me and my visitors (ZARouter 19); liking back a user who liked me is a match. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class LikeMeAndVisitorTest {

    /**
     * Started once for the whole class and shared by both tests, so each test registers its own
     * users under phone numbers the other test does not use.
     */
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
        // The visit is posted with the visitor's own token and names me as visitedId, so it is
        // recorded as the visitor visiting me.
        AppHost.post(backend, "visitor/saveOrUpdate.do", backend.tokenFor(visitor, System.currentTimeMillis()), "visitedId=" + me);
        // a like membership, bought and paid, shows the likers unblurred
        String order = AppHost.post(backend, "payment/createOrder.do", token, "payTypeId=7&source=0&productId=3001&objectId=0");
        // The orderId is read from the data object of the createOrder reply and marked paid on the
        // backend directly, without any payment screen.
        assertTrue(backend.markOrderPaid(JsonParser.parseString(order).getAsJsonObject()
                .getAsJsonObject("data").get("orderId").getAsString()));
        // The token and login flag must be set before navigation, or the page's requests would not
        // carry my token.
        CookieManager.saveToken(token);
        AccountManager.getInstance().setLogin(true);
        AppHost.initTracking();

        ZARouter.getInstance().setRouterType(19).navigate(app);
        // The router starts the page from the application context, so the intent is taken from the
        // application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LikeMeAndVisitorActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, which attaches both tab fragments that list()
        // looks up next.
        ActivityController<LikeMeAndVisitorActivity> controller = Robolectric.buildActivity(LikeMeAndVisitorActivity.class, intent).setup();
        LikeMeAndVisitorActivity activity = controller.get();

        RecyclerView likers = list(activity, LikeMeFragment.class);
        RecyclerView visitors = list(activity, VisitorFragment.class);
        assertTrue("visitor listed", AppHost.idleUntil(() -> visitors.getChildCount() > 0
                && "Visitor46".contentEquals(((TextView) visitors.getChildAt(0).findViewById(R.id.J4)).getText())));
        assertTrue("liker listed", AppHost.idleUntil(() -> likers.getChildCount() > 0
                && likers.getChildAt(0).findViewById(R.id.E) != null));

        AppHost.shown(AppHost.withText(likers.getChildAt(0), "喜欢"));
        AppHost.tapShown(likers.getChildAt(0).findViewById(R.id.E));
        assertTrue("liked back", AppHost.idleUntil(() -> backend.hasLiked(me, liker)));
        // A one-element array lets the lambda keep the intent it finds. getNextStartedActivity
        // removes each intent it returns, and the page's own intent was already taken, so the
        // first intent found after the tap is the one checked.
        Intent[] match = new Intent[1];
        assertTrue("match page", AppHost.idleUntil(() -> match[0] != null || (match[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertTrue(match[0].getComponent().getClassName().endsWith("MatchActivity"));
        // The user_id extra must be the liker's id; 0 is returned when the extra is missing.
        assertEquals(liker, match[0].getLongExtra("user_id", 0));
        // as on a device, the page goes: a reply still on its way after the test updates no window of it
        // (the next test's start runs the main looper before its application exists)
        controller.pause().stop().destroy();
    }

    /**
     * Returns the list view of the first attached fragment of the given class. requireView throws
     * if that fragment has no view, and the AssertionError names the missing class so a failure is
     * readable.
     */
    private static RecyclerView list(LikeMeAndVisitorActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.requireView().findViewById(R.id.p3);
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /**
     * With 21 visitors the first load shows 20. A pull-up at the list's end must then keep those
     * 20 on screen, even though the next page comes back empty.
     */
    @Test
    public void visitorsStayWhenNextPageComesBackEmpty() throws Exception {
        AppHost.deviceHost();
        long me = backend.addUser("13800047000", "me470", 1);
        String token = backend.tokenFor(me, System.currentTimeMillis());
        // 0 marks "not set", so first keeps the id of the first visitor added.
        long first = 0;
        for (int i = 1; i <= 21; i++) {
            // i is zero-padded to two digits, so i = 1 gives the suffix 01 and all 21 phone
            // numbers differ.
            long v = backend.addUser(String.format("138000470%02d", i), "V47" + i, 2);
            if (first == 0) first = v;
            AppHost.post(backend, "visitor/saveOrUpdate.do", backend.tokenFor(v, System.currentTimeMillis()), "visitedId=" + me);
        }
        CookieManager.saveToken(token);
        AccountManager.getInstance().setLogin(true);
        AppHost.initTracking();
        ActivityController<LikeMeAndVisitorActivity> controller = Robolectric.buildActivity(LikeMeAndVisitorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LikeMeAndVisitorActivity.class)).setup();
        LikeMeAndVisitorActivity activity = controller.get();
        RecyclerView visitors = list(activity, VisitorFragment.class);
        assertTrue(AppHost.idleUntil(() -> visitors.getAdapter() != null && visitors.getAdapter().getItemCount() == 20));

        // the earliest visitor is blocked, so the next page comes back empty; the user pulls it up at the list's end
        AppHost.post(backend, "black/pull", token, "blackedId=" + first);
        // Index 19 is the last of the 20 loaded rows.
        visitors.scrollToPosition(19);
        // Polls until the list cannot scroll further down, so the drag below starts at the list's
        // end.
        assertTrue(AppHost.animateUntil(() -> !visitors.canScrollVertically(1)));
        View view = visitors;
        while (!(view instanceof TwinklingRefreshLayout)) view = (View) view.getParent();
        TwinklingRefreshLayout layout = (TwinklingRefreshLayout) view;
        long t = SystemClock.uptimeMillis();
        // Each row is {action, y}, with x fixed at 100 and one timestamp for all events. The
        // finger goes down at 600, moves to 300 and then 10, and lifts at 10, an upward drag of
        // 590 pixels.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_UP, 10}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // Waits until load-more is switched off or the list is hidden. The next line then tells
        // these two outcomes apart and requires the list to still show 20 items.
        assertTrue(AppHost.idleUntil(() -> !layout.getEnableLoadMore() || !visitors.isShown()));
        assertTrue("the loaded visitors stay", visitors.isShown() && visitors.getAdapter().getItemCount() == 20);
        controller.pause().stop().destroy();
    }
}
