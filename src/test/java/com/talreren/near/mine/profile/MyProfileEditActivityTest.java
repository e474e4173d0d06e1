/*
 * Drives my profile page against a local backend. The page is opened by router type 8 after the
 * token is saved and the basic profile cache is filled. One test checks the loaded nickname and
 * work place, then renames through the nickname dialog and waits for both the stored and the
 * reloaded name. A second test shows the story dialog alone and checks its callback. A third fills
 * the first multi-face photo slot from the album and reads the saved width and height back through
 * profile/getProfile.do.
 */
package com.talreren.near.mine.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talreren.album.ui.MatisseActivity;
import com.talreren.business.account.AccountManager;
import com.talreren.business.account.cache.MyBasicProfileCache;
import com.talreren.business.router.ZARouter;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.mine.databinding.MineProfilePersonalInfoViewBinding;
import com.talreren.near.mine.profile.dialog.EditNickNameDialog;
import com.talreren.near.mine.profile.dialog.EditStoryDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import kotlin.Unit;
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
 * My profile, opened by router type 8, loads profile/getProfile.do (with a work place, shown in the location card);
 * a changed nickname is stored by profile/updateProfileItem.do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class MyProfileEditActivityTest {

    /**
     * Started once and shared. Each test registers its own user under its own phone number.
     */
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
        // Waits for the name in the header and for at least one row in the info list, as both come
        // from the profile reply.
        assertTrue("profile loaded", AppHost.idleUntil(() -> "旧名字".equals(nickname.getText().toString()) && items.getChildCount() > 0));
        // the location card lays its work-place chip out in its FlowLayout
        TextView workPlace = page.getMBinding().ipAddress.ipWorkPlaceText;
        // 200 ms of looper time lets the location card lay out its chip before its size is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("广州", workPlace.getText().toString());
        assertTrue("work place shown", workPlace.isShown() && workPlace.getWidth() > 0 && workPlace.getHeight() > 0);
        for (String word : new String[] {"说明", "编辑"}) AppHost.shown(AppHost.withText(page.getWindow().getDecorView(), word));

        // the nickname row (item type 7) opens the nickname dialog
        int row = -1;
        // Without a break, row ends at the last row whose first text is the old nickname; -1 means
        // no row matched.
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView value = MineProfilePersonalInfoViewBinding.bind(items.getChildAt(i)).firstText;
            if ("旧名字".contentEquals(value.getText())) row = i;
        }
        assertTrue("nickname row", row >= 0);
        AppHost.tapShown(items.getChildAt(row));
        assertTrue(AppHost.idleUntil(() -> dialog(page) != null && dialog(page).getView() != null));
        EditNickNameDialog dialog = dialog(page);
        AppHost.shown(AppHost.withText(dialog.getView(), "关闭"));
        // The typed value ends in a space, while the backend and the header are expected to hold
        // it without the space.
        dialog.getMBinding().nicknameEd.setText("新名字 ");
        AppHost.tapShown(dialog.getMBinding().tipInfoTv);

        // Item type 7 holds the nickname on the backend.
        assertTrue("stored", AppHost.idleUntil(() -> "新名字".equals(backend.profileItem(uid, 7))));
        assertTrue("reloaded", AppHost.idleUntil(() -> "新名字".equals(nickname.getText().toString())));
    }

    private static EditNickNameDialog dialog(MyProfileEditActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditNickNameDialog) return (EditNickNameDialog) f;
        }
        return null;
    }

    /** The story dialog hands the edited story to the callback its opener set, when it closes. */
    @Test
    public void storyDialogHandsBackEditedStory() {
        AppHost.deviceHost();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EditStoryDialog dialog = new EditStoryDialog();
        Bundle args = new Bundle();
        args.putString("story", "旧故事");
        dialog.setArguments(args);
        String[] story = new String[1];
        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        dialog.setStoryCallback(edited -> {
            story[0] = edited;
            return Unit.INSTANCE;
        });
        dialog.show(host.getSupportFragmentManager(), "story");
        // Running the main looper lets the dialog fragment create its view before its binding is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getMBinding().storyEd.setText("新故事");
        // The story is checked right after dismiss with no polling, so the callback has run by the
        // time dismiss returns.
        dialog.getDialog().dismiss();
        assertEquals("新故事", story[0]);
    }

    @Test
    public void uploadedMultiFacePhotoIsSavedWithItsSize() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000140", "多面", 1);
        String token = backend.tokenFor(uid, System.currentTimeMillis());
        CookieManager.saveToken(token);
        AccountManager.getInstance().setLogin(true);
        MyBasicProfileCache.getInstance().fetchEntity();
        AppHost.initTracking(); // the slot's tap reports an event
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ZARouter.getInstance().setRouterType(8).navigate(host));
        MyProfileEditActivity page = Robolectric.buildActivity(MyProfileEditActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue("profile loaded", AppHost.idleUntil(() -> "多面".equals(page.getMBinding().head.nicknameText.getText().toString())));

        // the first empty slot opens the photo sheet; its album option opens the album, whose photo is uploaded and saved
        AppHost.tapShown(page.getMBinding().mineMultiaspect.photo1Image);
        // The photo sheet is added under the tag "tag"; the wait covers both its being added and
        // having a view to tap in.
        assertTrue(AppHost.idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("tag") != null
                && page.getSupportFragmentManager().findFragmentByTag("tag").getView() != null));
        AppHost.tapShown(page.getSupportFragmentManager().findFragmentByTag("tag").getView().findViewById(com.talreren.business.R.id.m));
        Intent album = shadowOf(page).getNextStartedActivityForResult().intent;
        File photo = new File(page.getCacheDir(), "face.png");
        // javax.imageio writes a 40 by 30 RGB PNG on the JVM; its size is what the saved photo
        // must report.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));

        // Polls until the first slot's container is shown, the sign the upload and save have come
        // back.
        assertTrue("saved and shown", AppHost.idleUntil(() -> page.getMBinding().mineMultiaspect.photo1Container.isShown()));
        // The saved photo is read from a fresh profile/getProfile.do reply, as the first entry of
        // photoModule.photos.
        JsonObject saved = JsonParser.parseString(AppHost.post(backend, "profile/getProfile.do", token, "")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("photoModule").getAsJsonArray("photos").get(0).getAsJsonObject();
        assertEquals(40, saved.get("width").getAsInt());
        assertEquals(30, saved.get("height").getAsInt());
    }
}
