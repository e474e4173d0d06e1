/*
 * Logs a new user in against the shared local backend, starts MainActivity and switches to the
 * user tab. It checks that the header nickname comes from the backend, that profile/getMyPageInfo
 * was requested and that the entry list holds eight rows. Tapping the entry tagged 3 must start
 * MemberCenterActivity and make the app report profile/clickRedPoint. The controller is torn down
 * at the end.
 */
package com.talreren.near.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talreren.business.account.AccountManager;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.MainActivity;
import com.talreren.near.mine.vip.MemberCenterActivity;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The Mine tab (tab 4) shows the header and the server's entries from profile/getMyPageInfo; an entry routes on. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MineFragmentTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void mineTabShowsMyPageAndOpensMemberCenter() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000039", "mine39", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AppHost.tapShown(main.findViewById(com.talreren.near.R.id.tab_user));

        // The view is fetched only once, so it must already exist after the tab tap; the null
        // check just keeps the lambda from throwing.
        TextView nickname = main.findViewById(R.id.mine__I4);
        assertTrue("header shows my nickname", AppHost.idleUntil(() -> nickname != null && "mine39".contentEquals(nickname.getText())));
        assertTrue(backend.received("requested").contains("profile/getMyPageInfo"));
        ViewGroup entries = main.findViewById(R.id.mine__m2);
        // the server's six entries, plus the rose-coin and points items put before the coin entry (directType 21)
        assertEquals(8, entries.getChildCount());

        // findViewWithTag compares with equals, so the boxed Integer 3 matches a row whose tag is
        // an Integer equal to 3.
        View memberCenter = entries.findViewWithTag(3);
        assertNotNull(memberCenter);
        AppHost.tapShown(memberCenter);
        // getNextStartedActivity removes the intent it returns, so a later call would yield the
        // next started intent or null.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MemberCenterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("its red dot reported", AppHost.idleUntil(() -> backend.received("requested").contains("profile/clickRedPoint")));
        controller.pause().stop().destroy();
    }
}
