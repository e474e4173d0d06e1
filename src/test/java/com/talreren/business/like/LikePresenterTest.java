/*
 * Runs LikePresenter against the local backend. Two users are added and the first user's token is
 * saved, so the request is made as that user. A stub view records the target id that the presenter
 * reports. The test polls until that callback arrives, then checks that the backend holds the
 * like.
 */
package com.talreren.business.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.trello.rxlifecycle3.LifecycleProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import local.AppHost;
import local.backend.Backend;

/**
 * A logged-in user's like goes through LikePresenter to like/send.do; the backend then holds
 * the like and the view hears of the success.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LikePresenterTest {
    private Backend backend;

    @After
    public void tearDown() {
        AppHost.stopBackend(backend);
    }

    @Test
    public void likeReachesTheBackend() throws Exception {
        AppHost.deviceHost();
        backend = AppHost.startBackend();
        // Drains main-looper work queued by the host and backend setup before the test acts.
        shadowOf(Looper.getMainLooper()).idle();
        long me = backend.addUser("13800000061", "liker", 1);
        long other = backend.addUser("13800000062", "liked", 2);
        // Saves the token of "me", so the like request is made as that user.
        CookieManager.saveToken(backend.tokenFor(me, System.currentTimeMillis()));

        // -1 means no callback yet, and the polling loop below waits while the value stays
        // negative.
        final long[] liked = {-1};
        ILikeView view = new ILikeView() {
            @Override
            public void onLikeSuccess(long targetId, LikeEntity entity) {
                liked[0] = targetId;
            }

            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public LifecycleProvider getLifecycleProvider() {
                return null;
            }
        };
        // Precondition: no like exists between the two users before the presenter runs.
        assertFalse(backend.hasLiked(me, other));
        new LikePresenter(view).sendLike(view.getContext(), other, 1);
        // Up to 100 rounds of 50 ms, about five seconds. Each round sleeps so the request can be
        // answered, then idles the main looper so the success callback can run.
        for (int i = 0; i < 100 && liked[0] < 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The callback must name the liked user's id, and the backend must now record the like.
        assertEquals(other, liked[0]);
        assertTrue(backend.hasLiked(me, other));
    }
}
