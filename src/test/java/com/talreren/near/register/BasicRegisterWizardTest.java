package com.talreren.near.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talreren.base.util.LoadingManager;
import com.talreren.business.account.entity.RegisterPhone;
import com.talreren.business.widget.label_layout.LabelLayout;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.cache.DataCacheManager;
import com.talreren.common.widget.picker_view.DataDictionaryHelper;
import com.talreren.near.login.R;
import com.talreren.near.register.associational.FuzzyDictionaryHelper;
import com.talreren.network.retrofit.ZARetrofit;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What the register wizard's steps take in (gender and birthday, height and school from the bundled
 * dictionaries, nickname, the other person's labels, at most 3) is saved by user/register, which the labels step's next button
 * sends once a tag is tapped. Each control is tapped only once it is shown with a size.
 */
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
        // as in a new process: no dictionary read yet
        DataDictionaryHelper.cachedDictionary = null;
        java.lang.reflect.Field fuzzy = FuzzyDictionaryHelper.class.getDeclaredField("cache");
        fuzzy.setAccessible(true);
        fuzzy.set(null, null);
        String phone = "13800000141";
        backend.phoneVerified(phone);
        DataCacheManager.getInstance().put(new RegisterPhone(phone));
        BasicRegisterActivity activity = Robolectric.buildActivity(BasicRegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AppHost.tapShown(activity.findViewById(R.id.gender_one_image));
        AppHost.tapShown(activity.findViewById(R.id.button_next));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof RegisterHeightFragment);
        // a new user's device has downloaded no dictionary: the wheel lists the bundled one
        ((RegisterHeightFragment) top(activity)).getMBinding().heightText.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // and the school step suggests from the bundled word list
        activity.startFragment(RegisterSchoolFragment.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        RegisterSchoolFragment school = (RegisterSchoolFragment) top(activity);
        school.getMBinding().editText.setText("浙大");
        RecyclerView suggestions = school.getMBinding().recyclerView;
        assertTrue("suggestions shown", AppHost.idleUntil(() -> suggestions.getChildCount() > 0));
        suggestions.getChildAt(0).performClick();
        assertEquals("浙江大学", school.getMBinding().editText.getText().toString());
        school.getMBinding().button.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.startFragment(RegisterNicknameFragment.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        RegisterNicknameFragment nickname = (RegisterNicknameFragment) top(activity);
        AppHost.<EditText>shown(nickname.getMBinding().editText).setText("晚风");
        AppHost.tapShown(nickname.getMBinding().button);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof RegisterAvatarFragment);

        activity.startFragment(RegisterLifePhotosFragment.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.shown(AppHost.withText(top(activity).getView(), "添加照片")); // the empty slots' camera image has its word

        activity.startFragment(RegisterOppositeLabelsFragment.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        RegisterOppositeLabelsFragment labels = (RegisterOppositeLabelsFragment) top(activity);
        ViewGroup groups = labels.getMBinding().labelsView.findViewById(R.id.C0);
        LabelLayout firstGroup = groups.getChildAt(0).findViewById(R.id.A0);
        assertEquals(3, firstGroup.getChildCount());
        assertNotNull("heading", AppHost.withText(groups.getChildAt(0), "运动"));
        assertNotNull("a tag that fits it", AppHost.withText(firstGroup, "跑步"));
        View tag = ((ViewGroup) firstGroup.getChildAt(0)).getChildAt(0);
        AppHost.tapShown(tag);
        // the step takes the 3 tags its button names: a 4th is refused
        for (String more : new String[] {"健身", "篮球", "火锅"}) AppHost.tapShown((View) AppHost.withText(groups, more).getParent());
        assertEquals("下一步（3/3）", labels.getMBinding().button.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.tapShown(labels.getMBinding().button);
        assertTrue(AppHost.idleUntil(() -> backend.userIdOfPhone(phone) != 0));
        assertEquals("晚风", backend.profileItem(backend.userIdOfPhone(phone), 7));
        assertEquals("160", backend.profileItem(backend.userIdOfPhone(phone), 4));
        assertEquals("浙江大学", backend.profileItem(backend.userIdOfPhone(phone), 19));
    }

    @Test
    public void offlineRegisterTakesTheLoadingDown() throws Exception {
        AppHost.deviceHost();
        DataCacheManager.getInstance().put(new RegisterPhone("13800000142"));
        BasicRegisterActivity activity = Robolectric.buildActivity(BasicRegisterActivity.class).setup().get();
        // the device is offline: nothing answers at the API host
        int closed;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("near.api.host", "127.0.0.1:" + closed);
        ZARetrofit.instance = null;
        try {
            // as the labels step does: the real-name step opens and the registration goes
            activity.startFragment(RegisterRealNameCertificationFragment.class, null);
            activity.submitRegister();
            shadowOf(Looper.getMainLooper()).idle();
            AppHost.tapShown(((RegisterRealNameCertificationFragment) top(activity)).getMBinding().tvSkip);
            assertTrue("loading shown", LoadingManager.isShowing(activity));
            assertTrue("the failed registration takes the loading down", AppHost.idleUntil(() -> !LoadingManager.isShowing(activity)));
        } finally {
            System.setProperty("near.api.host", "127.0.0.1:" + backend.port());
            ZARetrofit.instance = null;
        }
    }

    /** The step on top (image loading adds a fragment of its own to the activity). */
    private static Fragment top(BasicRegisterActivity activity) {
        Fragment top = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BasicRegisterFragment) top = f;
        }
        return top;
    }
}
