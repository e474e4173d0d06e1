package com.talreren.near.recommend.leave_message;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talreren.autotrack.core.ZATrack;
import com.talreren.autotrack.core.config.TrackConfiguration;
import com.talreren.autotrack.core.config.bean.IDynamicConfig;
import com.talreren.business.account.AccountManager;
import com.talreren.business.account.AppConfigEntity;
import com.talreren.business.account.cache.MyBasicProfileCache;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.im.ZAIM;
import com.talreren.common.framework.im.config.ZAIMConfig;
import com.talreren.common.framework.im.manager.IMManager;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.router.RouterManager;
import com.talreren.im.api.ZAIMService;
import com.talreren.im.api.entity.ZAIMState;
import com.talreren.near.recommend.R;
import com.talreren.near.recommend.ui.RecommendFragmentTest;

import local.AppHost;
import local.backend.Backend;
import local.im.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 19: on the recommend tab, a message left for the card's user (who may be written to) goes over IM. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class LeaveMessageDialogTest {

    @Test
    public void leftMessageReachesTheUserOverIm() throws Exception {
        Backend backend = AppHost.startBackend();
        ImServer im = new ImServer(backend::checkToken);
        backend.setImServer("127.0.0.1", im.start(0), im.getSecretKey());
        im.setChatRecorder(backend::recordChat);
        AppHost.deviceHost();
        ZATrack.INSTANCE.setConfig(new TrackConfiguration.Builder().setBusinessType("kj")
                .setDynamicConfig(new IDynamicConfig.EmptyDynamicConfig()).build()).init(RuntimeEnvironment.getApplication());
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<ZAIMService> service = Robolectric.buildService(ZAIMService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ZAIMService.class), service.get().onBind(null));
        long me = backend.addUser("13800000191", "me19", 1);
        backend.setAvatar(me, "me.jpg", 600, 600);
        long other = backend.addUser("13800000192", "card19", 2);
        backend.addSuperLike(other, me, "hello");
        CookieManager.saveToken(backend.tokenFor(me, System.currentTimeMillis()));
        AppConfigEntity config = new AppConfigEntity();
        config.userId = me;
        AccountManager.getInstance().setAppConfig(config, false);
        MyBasicProfileCache.instance = null;
        MyBasicProfileCache.getInstance().fetchEntity();
        ZAIM.init(new ZAIMConfig() {
            @Override
            public long getUid() {
                return me;
            }
        });
        ZAIM.login(me);
        assertTrue(AppHost.idleUntil(() -> IMManager.getInstance().getState() == ZAIMState.LOGIN_IM_SERVER_SUCCESS
                && MyBasicProfileCache.getInstance().getEntity() != null));

        RecommendFragmentTest.TabHost host = Robolectric.buildActivity(RecommendFragmentTest.TabHost.class).setup().get();
        Fragment tab = RouterManager.getFragment("/module_recommend/RecommendFragment");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        assertTrue("card loaded", AppHost.idleUntil(() -> {
            TextView name = tab.getView().findViewById(R.id.D1);
            return name != null && name.getText().length() > 0;
        }));
        tab.getView().findViewById(R.id.z2).performClick();
        assertTrue("leave-message dialog", AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LeaveMessageDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.s0)).setText("hello there, nice to meet you");
        dialog.findViewById(R.id.y).performClick();

        assertTrue("message reached the user over IM", AppHost.idleUntil(() -> backend.chatLines(me, other).contains("hello there, nice to meet you")));
        service.destroy();
        backend.stop();
    }
}
