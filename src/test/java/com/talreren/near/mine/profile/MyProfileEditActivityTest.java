package com.talreren.near.mine.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talreren.business.account.AccountManager;
import com.talreren.business.account.cache.MyBasicProfileCache;
import com.talreren.business.router.ZARouter;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.mine.databinding.MineProfilePersonalInfoViewBinding;
import com.talreren.near.mine.profile.dialog.EditNickNameDialog;

import java.time.Duration;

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
 * Job 40: my profile, opened by router type 8, loads profile/getProfile.do (with a work place, shown in the location card);
 * a changed nickname is stored by profile/updateProfileItem.do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class MyProfileEditActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void loadsProfileAndSavesChangedNickname() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000040", "旧名字", 1);
        String token = backend.tokenFor(uid, System.currentTimeMillis());
        // a work place (item 1: 广州), as the fill-in window stores it
        AppHost.post(backend, "profile/updateProfileItem.do", token, "itemType=1&value=10300100");
        backend.addDaily(uid, 101, "some text"); // a daily, so the daily card shows its edit image and word
        CookieManager.saveToken(token);
        AccountManager.getInstance().setLogin(true);
        MyBasicProfileCache.getInstance().fetchEntity(); // as the splash does at the app's start

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ZARouter.getInstance().setRouterType(8).navigate(host));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyProfileEditActivity page = Robolectric.buildActivity(MyProfileEditActivity.class, started).setup().get();

        TextView nickname = page.getMBinding().head.nicknameText;
        RecyclerView items = page.getMBinding().personalInfo.personalInfoList;
        assertTrue("profile loaded", AppHost.idleUntil(() -> "旧名字".equals(nickname.getText().toString()) && items.getChildCount() > 0));
        // the location card lays its work-place chip out in its FlowLayout
        TextView workPlace = page.getMBinding().ipAddress.ipWorkPlaceText;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("广州", workPlace.getText().toString());
        assertTrue("work place shown", workPlace.isShown() && workPlace.getWidth() > 0 && workPlace.getHeight() > 0);
        for (String word : new String[] {"说明", "编辑"}) AppHost.shown(AppHost.withText(page.getWindow().getDecorView(), word));

        // the nickname row (item type 7) opens the nickname dialog
        int row = -1;
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView value = MineProfilePersonalInfoViewBinding.bind(items.getChildAt(i)).firstText;
            if ("旧名字".contentEquals(value.getText())) row = i;
        }
        assertTrue("nickname row", row >= 0);
        AppHost.tapShown(items.getChildAt(row));
        assertTrue(AppHost.idleUntil(() -> dialog(page) != null && dialog(page).getView() != null));
        EditNickNameDialog dialog = dialog(page);
        AppHost.shown(AppHost.withText(dialog.getView(), "关闭"));
        dialog.getMBinding().nicknameEd.setText("新名字 ");
        AppHost.tapShown(dialog.getMBinding().tipInfoTv);

        assertTrue("stored", AppHost.idleUntil(() -> "新名字".equals(backend.profileItem(uid, 7))));
        assertTrue("reloaded", AppHost.idleUntil(() -> "新名字".equals(nickname.getText().toString())));
    }

    private static EditNickNameDialog dialog(MyProfileEditActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditNickNameDialog) return (EditNickNameDialog) f;
        }
        return null;
    }
}
