package com.talreren.common.framework.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.im.api.IMConnectService;
import com.talreren.common.framework.im.entity.IMConnectEntity;
import com.talreren.network.ZANetwork;
import com.talreren.network.retrofit.ZARetrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import local.AppHost;
import local.backend.Backend;

/**
 * The app's network layer as BaseApplication sets it up, pointed at the backend replacement by
 * near.api.host: a request of common's API without a session comes back -00003, and that turns
 * into the login_invalid broadcast carrying the server's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ZANetworkConfigTest {
    private static Backend backend;

    @Before
    public void setUp() {
        // as on a device, unbinding a connection that is not bound throws and reports no disconnect
        AppHost.deviceHost();
        if (backend == null) {
            backend = AppHost.startBackend();
        }
        // The Retrofit instance is made on first use and keeps the host it was made with.
        ZARetrofit.instance = null;
    }

    @After
    public void tearDown() {
        AppHost.stopBackend(backend);
        backend = null;
    }

    @Test
    public void expiredSessionAnswerBroadcastsLoginInvalidWithMessage() throws Exception {
        // Start-up tasks that run on the main thread (ARouter among them).
        shadowOf(Looper.getMainLooper()).idle();
        Context context = BaseApplication.getContext();
        final String[] message = new String[1];
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                message[0] = intent.getStringExtra("message");
            }
        }, new IntentFilter("login_invalid"));
        final String[] code = new String[1];

        ZANetwork.createRequestManager()
                .api(ZANetwork.createApi(IMConnectService.class).getIMAvailableServer())
                .callback(new ZANetworkCallback<ZAResponse<IMConnectEntity>>() {
                    @Override
                    public void onBusinessError(String errorCode, String errorMessage) {
                        code[0] = errorCode;
                    }

                    @Override
                    public void onBusinessSuccess(ZAResponse<IMConnectEntity> response) {
                        code[0] = "ok";
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        code[0] = "error " + throwable;
                    }
                });
        for (int i = 0; i < 100 && (code[0] == null || message[0] == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("-00003", code[0]);
        assertEquals("请先登录", message[0]);
    }
}
