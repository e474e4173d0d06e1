package com.talreren.near.recommend.ui;

import static org.junit.Assert.assertTrue;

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

/** Job 21: the received super-likes list shows who sent one; accepting it sends superLike/accept (a like back). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class ReceiveSuperLikeListActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void acceptingAReceivedSuperLikeLikesBack() throws Exception {
        AppHost.deviceHost();
        // event tracking as ZAApplication sets it up after the privacy consent
        AppHost.initTracking();
        long me = backend.addUser("13800000211", "me21", 1);
        long sender = backend.addUser("13800000212", "sender21", 2);
        backend.addSuperLike(sender, me, "很想认识你");
        CookieManager.saveToken(backend.tokenFor(me, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);

        ReceiveSuperLikeListActivity activity = Robolectric.buildActivity(ReceiveSuperLikeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.m2);
        assertTrue("list shows the sender", AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.b3).performClick();

        assertTrue("superLike/accept made a like back", AppHost.idleUntil(() -> backend.hasLiked(me, sender)));
    }
}
