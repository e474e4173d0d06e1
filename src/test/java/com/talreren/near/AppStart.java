package com.talreren.near;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talreren.im.api.ZAIMService;
import com.talreren.network.retrofit.ZARetrofit;

import java.util.ArrayList;
import java.util.List;

import local.AppHost;
import local.backend.Backend;
import local.im.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The app's start on this host (README "Start"): the backend and IM replacements on 127.0.0.1, then the
 * manifest's launcher activity under the manifest's application, following each screen the app opens and
 * printing what a user sees there. -Dnear.start.user=returning (default: a user with a live token cookie)
 * or new (no token). The application starts only once the backend is up, as on a device whose hosts are
 * there; a returning user's device already holds the privacy consent and the token cookie then
 * (AppHost.returningDevice). The backend turns on the switches that show the app's tabs (researchShow).
 * The host's part only: device-like unbind, the IM service bound in-process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(Integer.getInteger("near.start.port", 0));
        ImServer im = new ImServer(backend::checkToken);
        backend.setImServer("127.0.0.1", im.start(0), im.getSecretKey());
        im.setChatRecorder(backend::recordChat);
        im.setReadRecorder(backend::markRead);
        System.setProperty("near.api.host", "127.0.0.1:" + backend.port());
        ZARetrofit.instance = null;
        backend.setAppSwitch("researchShow", true);
        if (!"new".equals(System.getProperty("near.start.user", "returning"))) {
            long uid = backend.addUser("13800000001", "returning", 1);
            AppHost.returningDevice(backend.tokenFor(uid, System.currentTimeMillis()));
        }

        Application app = RuntimeEnvironment.getApplication(); // the process starts: ZAApplication.onCreate
        System.out.println("backend " + backend.baseUrl() + ", application " + app.getClass().getName());
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ZAIMService.class),
                Robolectric.buildService(ZAIMService.class).create().get().onBind(null));

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no MAIN/LAUNCHER activity", intent);
        Activity shown = null;
        for (int screen = 0; intent != null && screen < 4; screen++) {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("screen " + name + ": not in the build");
                break;
            }
            shown = Robolectric.buildActivity(cls, intent).setup().get();
            intent = null;
            for (int i = 0; i < 100 && intent == null; i++) { // up to 5 s (the splash waits 2 s)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // the host clock moves with the wait
                Thread.sleep(50);
                intent = shadowOf(app).getNextStartedActivity();
                if (intent == null) intent = shadowOf(shown).getNextStartedActivity();
            }
            System.out.println("screen " + name + ": " + visibleTexts(shown.getWindow().getDecorView()));
        }
        im.stop();
        backend.stop();
    }

    private static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
