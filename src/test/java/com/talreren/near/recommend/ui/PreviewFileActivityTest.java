/*
 * Opens the full-profile page by its route with the other user's id, reads the started intent back
 * from the application, and builds PreviewFileActivity from it. The viewer is given an avatar
 * first. After the card name is checked, the test waits until the own-profile cache reports an
 * avatar, then until the like control is tappable, its word is shown, and the
 * bottom_option_binding row is hidden. Tapping like must record the like in the backend and end
 * with 已喜欢 as the latest toast.
 */
package com.talreren.near.recommend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talreren.business.account.AccountManager;
import com.talreren.business.account.cache.MyBasicProfileCache;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.router.RouterManager;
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
import org.robolectric.shadows.ShadowToast;

/**
 * A user's full profile opened by its route shows that user, and its like button (with its word, no card row
 * behind) sends like/send.do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class PreviewFileActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void profileOpensByRouteAndLikes() throws Exception {
        AppHost.deviceHost();
        // The cache is emptied and its instance nulled, so the avatar check below waits on a
        // profile loaded from this class's backend.
        MyBasicProfileCache.clear(); // an earlier test's own profile and its request (to that test's backend) stay
        MyBasicProfileCache.instance = null;
        AppHost.initTracking();
        long me = backend.addUser("13800000181", "viewer18", 1);
        // Without an own avatar, a like asks for one instead, as RecommendDialogsTest shows; the
        // avatar keeps this test on the path that sends the like.
        backend.setAvatar(me, "me.jpg", 600, 600);
        long other = backend.addUser("13800000182", "card18", 2);
        CookieManager.saveToken(backend.tokenFor(me, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);

        // Only _id_ is checked by its effect, the name shown below; the other two extras are
        // passed as given.
        RouterManager.buildPostcard("/module_recommend/recommend/PreviewFileActivity")
                .withLong("_id_", other).withInt("like_source", 1).withInt("source", 3)
                .navigation(RuntimeEnvironment.getApplication());
        // Robolectric records the start instead of launching it, so the intent is taken from the
        // application's shadow and built into the activity by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PreviewFileActivity page = Robolectric.buildActivity(PreviewFileActivity.class, started).setup().get();
        TextView name = page.findViewById(R.id.D1);
        assertTrue("profile loaded", AppHost.idleUntil(() -> name.getText().length() > 0));
        assertEquals("card18", name.getText().toString());

        // The own profile must be cached with an avatar before the tap, or the like could take the
        // no-avatar path.
        assertTrue("own profile (with avatar) loaded", AppHost.idleUntil(() -> !MyBasicProfileCache.getInstance().notHaveAvatar()));
        View like = page.findViewById(R.id.n1);
        assertTrue("like button shown", AppHost.idleUntil(() -> AppHost.tappable(like)));
        AppHost.shown(page.findViewById(R.id.n1_word));
        // The page's own like bar must not sit over the card's action row.
        assertFalse("no card action row behind the page's bar", page.findViewById(R.id.bottom_option_binding).isShown());
        AppHost.tapShown(like);
        assertTrue("like/send.do reached the server", AppHost.idleUntil(() -> backend.hasLiked(me, other)));
        assertTrue("the page shows the like", AppHost.idleUntil(() -> "已喜欢".equals(ShadowToast.getTextOfLatestToast())));
    }
}
