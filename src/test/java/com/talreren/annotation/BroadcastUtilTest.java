package com.talreren.annotation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.talreren.annotation.broadcast.Action;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BroadcastUtilTest {

    public static class LogoutActivity extends Activity {
        final List<String> messages = new ArrayList<>();

        @Action({"login_invalid", "other_device_login"})
        void loginStateError(Bundle bundle) {
            messages.add(bundle == null ? "" : bundle.getString("message"));
        }
    }

    @Test
    public void logoutBroadcastReachesRegisteredPageUntilUnregistered() {
        LogoutActivity activity = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        BroadcastUtil.registerActivity(activity);

        Bundle bundle = new Bundle();
        bundle.putString("message", "signed in elsewhere");
        BroadcastUtil.sendBroadcasts(activity, bundle, "other_device_login");
        BroadcastUtil.sendBroadcastsWithoutExtras(activity, "login_invalid");
        BroadcastUtil.sendBroadcastsWithoutExtras(activity, "refresh_msg_count");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("signed in elsewhere", ""), activity.messages);

        BroadcastUtil.unregisterTarget(activity);
        BroadcastUtil.sendBroadcastsWithoutExtras(activity, "login_invalid");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.messages.size());
    }
}
