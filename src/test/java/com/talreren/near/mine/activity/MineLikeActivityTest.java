/*
 * Covers the my-likes list, opened with type 5, for a logged-in user whose likes are set up
 * directly on the backend. The first test gives the user 100 coins and sends a like through
 * like/send.do. It waits for a row with its action view and checks that no fail layout is shown,
 * then taps the super-like action until the balance reaches 70. The second test starts from a
 * super like already sent, so the action is hidden. It makes the other user like back, then drags
 * the enclosing TwinklingRefreshLayout to refresh and expects the same row to show the chat
 * action.
 */
package com.talreren.near.mine.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talreren.business.account.AccountManager;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talreren.near.mine.R;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** My likes list shows the people I liked (like/queryList.do), without the fail view; a super like sent from the list costs its coins. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class MineLikeActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void superLikeFromMyLikesList() throws Exception {
        AppHost.deviceHost();
        long me = backend.addUser("13800000047", "me47", 1);
        long liked = backend.addUser("13800000048", "Lin47", 2);
        String token = backend.tokenFor(me, System.currentTimeMillis());
        CookieManager.saveToken(token);
        AccountManager.getInstance().setLogin(true);
        // The user starts with 100 coins, and the check below expects 70, so the super like costs
        // 30 here.
        backend.addCoins(me, 100);
        // event tracking as ZAApplication sets it up
        AppHost.initTracking();
        // the like made on the recommend page
        AppHost.post(backend, "like/send.do", token, "likedId=" + liked + "&source=1");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineLikeActivity.class).putExtra("type", 5);
        MineLikeActivity activity = Robolectric.buildActivity(MineLikeActivity.class, intent).setup().get();

        // the row of the liked user, with its super-like action
        RecyclerView list = activity.findViewById(R.id.p3);
        // Waits for a bound row whose item view holds R.id.E, the action view tapped below.
        assertTrue(AppHost.idleUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.E) != null));
        assertFalse("no 加载失败 view over the list", activity.isShowingFailLayout());
        AppHost.shown(AppHost.withText(list.getChildAt(0), "超级喜欢"));
        AppHost.tapShown(list.getChildAt(0).findViewById(R.id.E));

        // Polls until the balance drops from 100 to 70; if it never does, the wait ends false and
        // the test fails.
        assertTrue("super like paid", AppHost.idleUntil(() -> backend.coins(me) == 70));
    }

    @Test
    public void actionShownAgainWhenRefreshedRowGetsOne() throws Exception {
        AppHost.deviceHost();
        long me = backend.addUser("13800000471", "me471", 1);
        long other = backend.addUser("13800000472", "Lin471", 2);
        CookieManager.saveToken(backend.tokenFor(me, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);
        AppHost.initTracking();
        // a super like already sent: the row has no action
        backend.addSuperLike(me, other, "hi");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineLikeActivity.class).putExtra("type", 5);
        MineLikeActivity activity = Robolectric.buildActivity(MineLikeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.p3);
        assertTrue(AppHost.idleUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.E) != null));
        // isShown is false when the view or any of its ancestors is not visible, so the action is
        // hidden for a row that already has a super like.
        assertFalse(list.getChildAt(0).findViewById(R.id.E).isShown());

        // the liked user likes back: after a pull to refresh the row offers the chat
        backend.like(other, me);
        // Walks up from the list to the enclosing TwinklingRefreshLayout, which receives the drag
        // below.
        View layout = list;
        while (!(layout instanceof TwinklingRefreshLayout)) layout = (View) layout.getParent();
        // All four events share the timestamp t and x 100, while y goes 10, 300, 600 and is then
        // released at 600, a 590 px downward drag.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // After the refresh, the first row must show 聊天 and its action view must be visible again.
        assertTrue("chat action shown", AppHost.idleUntil(() -> AppHost.withText(list.getChildAt(0), "聊天") != null
                && list.getChildAt(0).findViewById(R.id.E).isShown()));
    }
}
