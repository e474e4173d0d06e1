/*
 * Starts a backend and an IM server once for the class; the IM server checks tokens through the
 * backend, and its address and key are registered with the backend. The login test binds
 * ZAIMService by hand, sets a ZAIM config that returns the user id, logs in and polls IMManager's
 * state until it reaches LOGIN_IM_SERVER_SUCCESS. The second test asks IMIPConnectHelper for a
 * connection while the config is null, then sets a config and checks that a later request gets a
 * ZAIMConnect. After each test the service is destroyed if that test built one.
 */
package com.talreren.common.framework.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.im.config.ZAIMConfig;
import com.talreren.common.framework.im.manager.IMIPConnectHelper;
import com.talreren.common.framework.im.manager.IMManager;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.im.api.ZAIMService;
import com.talreren.im.api.entity.ZAIMConnect;
import com.talreren.im.api.entity.ZAIMState;

import local.AppHost;
import local.backend.Backend;
import local.im.ImServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** ZAIM.login asks im/getAvailableServer.do for the IM address and logs in there. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class ZAIMLoginTest {

    private static Backend backend;
    private static ImServer imServer;
    /**
     * JUnit makes a new test object for each test, so this is null in every test that does not
     * build the service.
     */
    private ServiceController<ZAIMService> service;

    @BeforeClass
    public static void startServers() {
        backend = AppHost.startBackend();
        // Tokens sent to the IM server are checked by the backend, so the token saved for the user
        // is the one the login must carry.
        imServer = new ImServer(backend::checkToken);
        // start(0) returns the port in use, which the backend hands out with the address and key
        // when asked for an IM server.
        backend.setImServer("127.0.0.1", imServer.start(0), imServer.getSecretKey());
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
    }

    @Test
    public void loginFetchesServerAndLogsIn() throws Exception {
        // the host's part of binding the IM service
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not bind services itself; the binder from onBind is registered so that
        // binding ZAIMService returns it.
        service = Robolectric.buildService(ZAIMService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ZAIMService.class), service.get().onBind(null));
        AppHost.deviceHost();

        long uid = backend.addUser("13800000093", "im93", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        // the uid comes from the message part's IMProvider, which is not in the build yet
        ZAIM.init(new ZAIMConfig() {
            @Override
            public long getUid() {
                return uid;
            }
        });
        // The login first asks the backend for the IM address and then connects there, so success
        // needs both servers.
        ZAIM.login(uid);

        // Up to 200 rounds of 50 ms, about 10 seconds, idling first so main-thread callbacks run
        // between sleeps.
        for (int i = 0; i < 200 && IMManager.getInstance().getState() != ZAIMState.LOGIN_IM_SERVER_SUCCESS; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(ZAIMState.LOGIN_IM_SERVER_SUCCESS, IMManager.getInstance().getState());
    }

    @Test
    public void connectAskedForBeforeTheConfigIsSetComesOnceItIs() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000094", "im94", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        IMIPConnectHelper helper = new IMIPConnectHelper();
        // asked for while ZAIM.init has not set the IM config yet
        ZAIM.init(null);
        // The first request is made while the config is null and its callback ignores the answer.
        helper.getConnect(connect -> { });
        ZAIM.init(new ZAIMConfig());
        // A one-slot array lets the lambda store the connection it receives.
        ZAIMConnect[] got = new ZAIMConnect[1];
        helper.getConnect(connect -> got[0] = connect);

        // Up to 100 rounds of 50 ms; the connection must arrive after the config is set.
        for (int i = 0; i < 100 && got[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(got[0]);
    }
}
