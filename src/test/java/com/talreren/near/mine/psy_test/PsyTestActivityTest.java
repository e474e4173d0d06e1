/*
 * Drives the whole psychology test in Robolectric against the local backend started once for the
 * class: a logged-in user opens the guide, and the guide's start button launches the test page,
 * which the test then builds from that started intent. The six pages are answered in order: four
 * single-choice picks that advance on their own, three labels on the multi-choice page, and one
 * seek bar touch on the points page. Between taps the simulated main looper is advanced by fixed
 * steps. The server's stored type and the result page built from the next started intent are both
 * checked.
 */
package com.talreren.near.mine.psy_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talreren.business.account.AccountManager;
import com.talreren.business.widget.psy_test.StepSeekBar;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.mine.R;
import com.talreren.near.mine.psy_test.ui.PsyTestActivity;
import com.talreren.near.mine.psy_test.ui.PsyTestGuideActivity;
import com.talreren.near.mine.psy_test.ui.PsyTestResultActivity;
import com.talreren.near.mine.psy_test.widget.PsyAssignOptionView;
import com.talreren.near.mine.psy_test.widget.PsySingleOptionView;

import java.time.Duration;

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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** From the guide, every question of the psychology test answered, the answers go to the server, which keeps the result; the result page shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class PsyTestActivityTest {

    /**
     * Used to register the user, mint its token and read back the psychology type the server
     * stores.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void answeredTestIsSubmittedAndGivesResult() throws Exception {
        AppHost.deviceHost();
        // The user's token is saved and the account marked logged in before any page is built, so
        // every page starts from a signed-in state.
        long uid = backend.addUser("13800000045", "psy45", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);
        // event tracking as ZAApplication sets it up
        AppHost.initTracking();

        // the guide's looping animations end at once, as with animations off on a device; its start button opens the test
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        // The zero duration scale set just before is process-wide, so it also holds for any
        // animator the guide starts during setup.
        ActivityController<PsyTestGuideActivity> guide = Robolectric.buildActivity(PsyTestGuideActivity.class, new Intent().putExtra("source", 1)).setup();
        AppHost.shown(AppHost.withText(guide.get().getWindow().getDecorView(), "返回"));
        AppHost.tapShown(guide.get().findViewById(R.id.N3));
        // peekNextStartedActivity leaves the intent queued and getNextStartedActivity on the next
        // line removes it, so the later wait for the result page only sees intents started after
        // this one.
        assertTrue(AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PsyTestActivity.class.getName(), start.getComponent().getClassName());
        // the test page covers the guide, which stops its animation loop
        guide.pause().stop();
        // The scale goes back to normal before the test page is built, because the zero scale
        // would otherwise apply to its animators too.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 1f));
        PsyTestActivity test = Robolectric.buildActivity(PsyTestActivity.class, start).setup().get();
        ViewPager2 pager = test.findViewById(R.id.D2);
        // Six pages are expected, matching the indices used below: 0 to 3 single-choice, 4
        // multi-choice, 5 points.
        assertTrue(AppHost.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 6));
        AppHost.shown(AppHost.withText(test.getWindow().getDecorView(), "关闭"));

        // four single-choice questions: the first option of each; the test moves on by itself
        for (int q = 0; q < 4; q++) {
            View page = page(pager, q);
            // The single-option widget's first child is cast to RecyclerView, and its child 0 is
            // the first option row.
            RecyclerView options = (RecyclerView) AppHost.ofType(page, PsySingleOptionView.class).getChildAt(0);
            options.getChildAt(0).performClick();
            frames(300);
            // Each pick must move the pager by exactly one page within the 300 ms step; for
            // example, the pick on page 2 must leave it on page 3.
            assertEquals(q + 1, pager.getCurrentItem());
        }
        // pick three
        View multi = page(pager, 4);
        for (String label : new String[]{"幽默", "稳重", "上进"}) {
            findText(multi, label).performClick();
            frames(50);
        }
        // After the third label the extra 300 ms lets the page move on, so three picks are enough
        // with no confirm tap.
        frames(300);
        assertEquals(5, pager.getCurrentItem());
        // spend all points on the first part of life, then submit
        View assign = page(pager, 5);
        RecyclerView rows = AppHost.ofType(AppHost.ofType(assign, PsyAssignOptionView.class), RecyclerView.class);
        StepSeekBar bar = AppHost.shown(AppHost.ofType(rows.getChildAt(0), StepSeekBar.class));
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at x = width − 1, y = 1, with no move or up event, puts the first
        // row's bar at its far end.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 1, 0));
        AppHost.tapShown(test.findViewById(R.id.x2));

        // The backend is polled until it stores ESTJ for this uid, the type these answers must
        // produce.
        assertTrue("result kept", AppHost.idleUntil(() -> "ESTJ".equals(backend.psychType(uid))));

        // the result page opens; each dimension bar names its two poles (PsyProgressText's words come from the layout)
        assertTrue(AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PsyTestResultActivity.class.getName(), shown.getComponent().getClassName());
        PsyTestResultActivity result = Robolectric.buildActivity(PsyTestResultActivity.class, shown).setup().get();
        TextView type = result.findViewById(R.id.m5);
        assertTrue(AppHost.idleUntil(() -> "ESTJ".contentEquals(type.getText())));
        // c3 is looked up in this module's ids and m0 in the business module's ids; the view found
        // must read 外向.
        TextView pole = result.findViewById(R.id.c3).findViewById(com.talreren.business.R.id.m0);
        assertEquals("外向", pole.getText().toString());
        assertTrue("pole shown", AppHost.tappable(pole));
        AppHost.shown(AppHost.withText(result.getWindow().getDecorView(), "更多"));
    }

    private static void frames(long ms) {
        // Advances the paused main looper by that much simulated time, running each task that
        // falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View page(ViewPager2 pager, int position) {
        // The 50 ms step first lets the pager lay out the page; for a page not yet bound,
        // findViewHolderForAdapterPosition returns null and reading itemView throws
        // NullPointerException.
        frames(50);
        // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View findText(View view, String text) {
        // Searches depth-first in child order and returns the first TextView whose text matches,
        // or null if none does; contentEquals compares characters, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
