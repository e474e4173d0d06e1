/*
 * Checks the mutual-like detail page against a local backend shared by the whole class. Two users
 * like each other and the test logs in as one. The page, opened with the other's id, must show
 * that user's nickname and a fixed greeting. Its button must then start the member center carrying
 * the same id.
 */
package com.talreren.message.ui.like_each_other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.message.R;
import com.talreren.near.mine.vip.MemberCenterActivity;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The mutual-like page shows the other user's nickname from message/likeEachOther/getInfo.do; its chat button opens the member center. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class LikeEachOtherDetailActivityTest {

    /**
     * Static because a BeforeClass method must be static; each test adds its own users.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void mutualLikeShowsTheOtherUser() throws Exception {
        AppHost.deviceHost();
        long me = backend.addUser("13800000351", "me35", 1);
        long other = backend.addUser("13800000352", "other35", 2);
        // Likes in both directions make the pair mutual.
        backend.like(me, other);
        backend.like(other, me);
        // The token is saved before the activity is built, so the page's request runs as this
        // user.
        CookieManager.saveToken(backend.tokenFor(me, System.currentTimeMillis()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LikeEachOtherDetailActivity.class)
                .putExtra("_id_", other);
        LikeEachOtherDetailActivity activity = Robolectric.buildActivity(LikeEachOtherDetailActivity.class, intent).setup().get();
        TextView nickname = activity.findViewById(R.id.like_bio);

        // contentEquals compares the CharSequence directly while polling, without converting the
        // view's text to a String.
        assertTrue(AppHost.idleUntil(() -> "other35".contentEquals(nickname.getText())));
        assertEquals("你们互相喜欢了，打个招呼吧", ((TextView) activity.findViewById(R.id.like_city)).getText().toString());

        // "chat with her" opens the member center for this user
        AppHost.tapShown(activity.findViewById(R.id.l));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MemberCenterActivity.class.getName(), started.getComponent().getClassName());
        // A default of 0 makes a missing extra fail the comparison instead of throwing.
        assertEquals(other, started.getLongExtra("object_id", 0));
    }
}
