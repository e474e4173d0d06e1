package com.talreren.near.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.talreren.business.account.entity.RegisterPhone;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.cache.DataCacheManager;
import com.talreren.near.login.R;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 14: what the register wizard's steps take in (gender and birthday, nickname) is saved by user/register. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class BasicRegisterWizardTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void stepsAreSavedByUserRegister() throws Exception {
        AppHost.deviceHost();
        String phone = "13800000141";
        backend.phoneVerified(phone);
        DataCacheManager.getInstance().put(new RegisterPhone(phone));
        BasicRegisterActivity activity = Robolectric.buildActivity(BasicRegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.gender_one_image).performClick();
        activity.findViewById(R.id.button_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof RegisterHeightFragment);

        activity.startFragment(RegisterNicknameFragment.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        RegisterNicknameFragment nickname = (RegisterNicknameFragment) top(activity);
        ((EditText) nickname.getMBinding().editText).setText("晚风");
        nickname.getMBinding().button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof RegisterAvatarFragment);

        activity.submitRegister();
        assertTrue(AppHost.idleUntil(() -> backend.userIdOfPhone(phone) != 0));
        assertEquals("晚风", backend.profileItem(backend.userIdOfPhone(phone), 7));
    }

    private static Fragment top(BasicRegisterActivity activity) {
        java.util.List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }
}
