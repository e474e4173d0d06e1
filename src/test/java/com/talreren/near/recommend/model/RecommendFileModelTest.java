/*
 * Calls the two recommend models directly, without any screen, against a backend started in each
 * test and stopped in tearDown. Each test registers a viewer and one other user, saves the
 * viewer's token, and starts the model's load. It then polls the model's LiveData up to 100 times
 * at 50 ms, idling the main looper each round so posted results are delivered. The first test
 * expects a successful id list that contains the other user. The second also sets the app config's
 * userId to the viewer and expects the loaded profile's nickname to be the other user's.
 */
package com.talreren.near.recommend.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talreren.business.account.AccountManager;
import com.talreren.business.account.AppConfigEntity;
import com.talreren.business.entity.profile.RecommendFileEntity;
import com.talreren.business.entity.profile.RecommendListEntity;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.network.api.Resource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import local.AppHost;
import local.backend.Backend;

/**
 * The recommend tab's model asks recommend/getRecommendUserIds.do for the cards; another
 * user registered in the backend comes back among the ids. A card's model loads that user's
 * profile through third/profile/getDetail.do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RecommendFileModelTest {
    private Backend backend;

    @After
    public void tearDown() {
        // Stops whichever backend the test started; the field is per instance because each test
        // starts its own.
        AppHost.stopBackend(backend);
    }

    @Test
    public void anotherRegisteredUserIsRecommended() throws Exception {
        AppHost.deviceHost();
        backend = AppHost.startBackend();
        // Runs the tasks already queued on the main looper before the test sets up its users.
        shadowOf(Looper.getMainLooper()).idle();
        long me = backend.addUser("13800000081", "viewer", 1);
        long other = backend.addUser("13800000082", "card", 2);
        CookieManager.saveToken(backend.tokenFor(me, System.currentTimeMillis()));

        RecommendFileModel model = new RecommendFileModel();
        model.loadRecommendList();
        // At most 100 rounds of 50 ms, about five seconds. If nothing arrives, the value stays
        // null and assertNotNull fails below. Sleeping lets background work progress, and idling
        // runs whatever was posted to the main looper.
        for (int i = 0; i < 100 && model.getRecommendListLiveData().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Resource<RecommendListEntity> result = model.getRecommendListLiveData().getValue();
        assertNotNull(result);
        assertTrue(result.isSuccess());
        // Only membership is checked, so the list may hold other ids as well; the viewer's own id
        // is not checked either way.
        assertTrue(result.getData().getUserIds().contains(other));
    }

    @Test
    public void cardLoadsTheRecommendedUsersProfile() throws Exception {
        AppHost.deviceHost();
        backend = AppHost.startBackend();
        shadowOf(Looper.getMainLooper()).idle();
        long me = backend.addUser("13800000083", "viewer", 1);
        long other = backend.addUser("13800000084", "card", 2);
        CookieManager.saveToken(backend.tokenFor(me, System.currentTimeMillis()));
        AppConfigEntity config = new AppConfigEntity(); // as the login's app config sets it
        config.userId = me;
        AccountManager.getInstance().setAppConfig(config, false);

        RecommendFileViewModel model = new RecommendFileViewModel();
        // The id is set before the load call, so the profile requested is the other user's.
        model.setUserId(other);
        model.loadRecommendFile();
        for (int i = 0; i < 100 && model.getFileLiveData().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Resource<RecommendFileEntity> file = model.getFileLiveData().getValue();
        assertNotNull(file);
        // The nickname given to addUser above must come back through the profile's basic module.
        assertEquals("card", file.getData().getBasicModule().getUser().getNickName());
    }
}
