/*
 * Checks both ways a received super-like is accepted. The helper listWithSuperLike adds a
 * super-like from the sender to the viewer in the class's shared backend, signs the viewer in,
 * builds ReceiveSuperLikeListActivity, and waits until its list holds exactly one item with a
 * bound first row. One test taps a control inside that row. The other clicks the row itself,
 * builds the PreviewFileActivity it starts, waits for the profile name and the accept bar, and
 * taps 接受. Each test passes only when the backend records a like from the viewer to the sender.
 */
package com.talreren.near.recommend.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talreren.business.account.AccountManager;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.recommend.R;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The received super-likes list shows who sent one; accepting it, in the list or on the sender's profile
 * opened from the list, sends superLike/accept (a like back).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class ReceiveSuperLikeListActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        // Shared by both tests, which add their own users, so each viewer's list holds only that
        // test's super-like.
        backend = AppHost.startBackend();
    }

    @Test
    public void acceptingAReceivedSuperLikeLikesBack() throws Exception {
        long me = backend.addUser("13800000211", "me21", 1);
        long sender = backend.addUser("13800000212", "sender21", 2);
        RecyclerView list = listWithSuperLike(me, sender);
        // The helper already waited for a bound first row, so the holder is not null here;
        // tappable then waits until the control has a size.
        RecommendFragmentTest.tappable(list.findViewHolderForAdapterPosition(0).itemView, R.id.b3).performClick();

        assertTrue("superLike/accept made a like back", AppHost.idleUntil(() -> backend.hasLiked(me, sender)));
    }

    /** For a received super-like: the sender's profile, opened from the list's row, accepts it by its word. */
    @Test
    public void acceptingOnTheSendersProfileLikesBack() throws Exception {
        long me = backend.addUser("13800000213", "me21b", 1);
        long sender = backend.addUser("13800000214", "sender21b", 2);
        RecyclerView list = listWithSuperLike(me, sender);
        // A click on the row itself, not on a control in it, opens the sender's profile; the
        // started intent is taken from the application's shadow.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PreviewFileActivity profile = Robolectric.buildActivity(PreviewFileActivity.class, started).setup().get();
        assertTrue("profile loaded", AppHost.idleUntil(() -> ((TextView) profile.findViewById(R.id.D1)).getText().length() > 0));

        View bar = profile.findViewById(R.id.s);
        assertTrue("reject / accept bar shown", AppHost.idleUntil(() -> AppHost.tappable(bar)));
        // The accept bar takes the place of the card's bottom_option_binding row, which must not
        // show behind it.
        assertFalse("no card action row behind the bar", profile.findViewById(R.id.bottom_option_binding).isShown());
        // The accept control is found by its text inside the bar rather than by id.
        AppHost.tapShown(AppHost.withText(bar, "接受"));
        assertTrue("superLike/accept made a like back", AppHost.idleUntil(() -> backend.hasLiked(me, sender)));
    }

    /** The logged-in user's received super-likes list, once it shows the one the sender sent. */
    private static RecyclerView listWithSuperLike(long me, long sender) throws InterruptedException {
        AppHost.deviceHost();
        // event tracking as ZAApplication sets it up after the privacy consent
        AppHost.initTracking();
        // The super-like is added before the activity is built, so the list's first load already
        // includes it.
        backend.addSuperLike(sender, me, "很想认识你");
        CookieManager.saveToken(backend.tokenFor(me, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);

        ReceiveSuperLikeListActivity activity = Robolectric.buildActivity(ReceiveSuperLikeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.m2);
        // Both conditions are needed. The count shows the data arrived, and the view holder shows
        // the row was bound, so callers can use position 0 directly.
        assertTrue("list shows the sender", AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null));
        return list;
    }
}
