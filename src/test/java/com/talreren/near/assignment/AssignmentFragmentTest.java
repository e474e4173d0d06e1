/*
 * Checks the task center against a local backend: a user is added, signed in by saving its token,
 * and given a daily through daily/save.do so the reply-reward task counts as done. The fragment is
 * fetched by its route, attached to a bare activity and driven as a shown tab. The main looper is
 * then polled until a button labelled 领取奖励 appears in the fragment's view tree, found by the
 * depth-first findButton. Clicking it must raise the user's reply count to 10 and leave coins at
 * 0.
 */
package com.talreren.near.assignment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.base.BaseBindingLazyTabFragment;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.router.RouterManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import local.AppHost;
import local.backend.Backend;

/** The task center lists the user's tasks from the backend, and claiming a done task credits its reward (type 2: reply count, as the reward dialog says). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AssignmentFragmentTest {
    private Backend backend;

    @After
    public void tearDown() {
        // Runs after each test, failed ones included, so the backend started inside the test is
        // stopped.
        AppHost.stopBackend(backend);
    }

    @Test
    public void claimingADoneTaskCreditsItsReplies() throws Exception {
        AppHost.deviceHost();
        backend = AppHost.startBackend();
        // Runs the main-looper tasks queued so far, so they finish before the user is added.
        shadowOf(Looper.getMainLooper()).idle();
        long userId = backend.addUser("13800000063", "tasker", 1);
        // The token is made for the current time; the saved token is the session the fragment's
        // requests are expected to carry.
        String token = backend.tokenFor(userId, System.currentTimeMillis());
        CookieManager.saveToken(token);
        // the "post a daily" task (10 replies) is done once the user has a daily
        AppHost.post(backend, "daily/save.do", token, "{\"dailies\":[{\"labelCode\":101,\"text\":\"周末爬山\"}]}");

        // as the main screen hosts a tab: shown, then initData2() on resume
        BaseBindingLazyTabFragment<?> fragment =
                (BaseBindingLazyTabFragment<?>) RouterManager.getFragment("/module_assignment/AssignmentFragment");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists before the visibility
        // hint and initData2 are applied by hand.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        fragment.initData2();
        Button claim = null;
        // Polls up to 100 times at 50 ms, about 5 s in all, idling the main looper each round so
        // callbacks posted there run. It stops as soon as the button is found.
        for (int i = 0; i < 100 && claim == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            claim = findButton(fragment.getView(), "领取奖励");
        }
        assertNotNull(claim);
        // A separate final copy is needed because the lambda can only capture effectively final
        // locals, and claim is reassigned in the loop.
        Button shown = claim;
        // Being in the tree is not enough: the button must also pass AppHost.tappable before it is
        // clicked.
        assertTrue("claim shown", AppHost.idleUntil(() -> AppHost.tappable(shown)));

        claim.performClick();
        // Same 5 s poll, ending once the backend records any replies for the user.
        for (int i = 0; i < 100 && backend.replyCount(userId) == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(10, backend.replyCount(userId));
        assertEquals(0, backend.coins(userId));
    }

    private static Button findButton(View view, String text) {
        // contentEquals compares against any CharSequence that getText returns, including styled
        // text.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) view).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        // Null when no Button in this subtree has exactly that text, which keeps the poll loop
        // waiting.
        return null;
    }
}
