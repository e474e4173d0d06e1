/*
 * Drives two chat-screen flows under Robolectric. The image test runs against a local backend
 * started through AppHost. It binds a receive-side image row inside a TabHost activity and taps
 * it. It then rebuilds the captured intent as the preview activity, opens its save sheet directly
 * and waits for a toast. The guide test shows the unlock-guide dialog and taps its title until the
 * fragment detaches. Only the image test starts a backend, so the shared field stays null in the
 * guide test and the teardown checks for that.
 */
package com.talreren.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.fragment.app.DialogFragment;

import com.talreren.common.application.BaseApplication;
import com.talreren.message.R;
import com.talreren.message.ui.chat.entity.ChatEntity;
import com.talreren.message.ui.chat.album.AlbumImagePreviewActivity;
import com.talreren.message.ui.chat.widget.chatrow.ChatRowImageReceive;
import com.talreren.message.ui.chat.widget.image.ChatImageContentEntity;
import com.talreren.near.recommend.ui.RecommendFragmentTest.TabHost;

import local.AppHost;
import local.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A chat image opens full screen and is saved; the unlock-guide popup. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class ChatImageAndGuideTest {

    /**
     * Set only by the image test; the guide test needs no server.
     */
    private Backend backend;

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
    }

    @Test
    public void chatImageOpensFullScreenAndSaves() throws Exception {
        AppHost.deviceHost();
        backend = AppHost.startBackend();
        // Grants storage and media-image permissions up front, so the shadow application reports
        // them as held when the save path runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        // a device with mounted external storage (the picture is saved under the app's media dir)
        ShadowEnvironment.setExternalStorageState(ShadowEnvironment.addExternalDir("sdcard"), Environment.MEDIA_MOUNTED);
        TabHost chat = Robolectric.buildActivity(TabHost.class).setup().get();
        ChatRowImageReceive row = new ChatRowImageReceive(chat);
        chat.setContentView(row);
        ChatEntity message = new ChatEntity();
        message.mChatImageContentEntity = new ChatImageContentEntity();
        // The URL points at the local backend's static path, so the row and the preview load a
        // real PNG over HTTP.
        message.mChatImageContentEntity.url = backend.baseUrl() + "static/emoji/photo.png";
        message.mChatImageContentEntity.width = 200;
        message.mChatImageContentEntity.height = 300;
        row.bind(message, null, null);
        AppHost.tapShown(row.findViewById(R.id.a1));

        // The tap does not open the preview in the test. The intent it fired is taken from the
        // activity's shadow and replayed through buildActivity, which carries its extras into the
        // preview.
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(AlbumImagePreviewActivity.class.getName(), started.getComponent().getClassName());
        AlbumImagePreviewActivity preview = Robolectric.buildActivity(AlbumImagePreviewActivity.class, started).setup().get();
        // what a long press on the image opens (the scale view only reports one after a real touch on a decoded image)
        preview.showSavePhotoDialog();
        // The sheet is added asynchronously, so the looper is idled until a fragment tagged
        // save_photo exists before it is cast.
        assertTrue(AppHost.idleUntil(() -> preview.getSupportFragmentManager().findFragmentByTag("save_photo") != null));
        DialogFragment sheet = (DialogFragment) preview.getSupportFragmentManager().findFragmentByTag("save_photo");
        // the row by its words: its id (1) may also be the id the framework generates for the header's close word (labelFor)
        AppHost.tapShown(AppHost.withText(sheet.getView(), preview.getString(R.string.p)));
        // Success is read from the latest toast's text matching a string resource, so the save
        // must finish and post that toast within idleUntil's wait.
        assertTrue(AppHost.idleUntil(() -> preview.getString(R.string.r).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void unlockGuideClosesOnTap() throws Exception {
        AppHost.deviceHost();
        Activity host = Robolectric.buildActivity(TabHost.class).setup().get();
        MessageUnlockGuideDialog guide = new MessageUnlockGuideDialog();
        guide.showDialog(((TabHost) host).getSupportFragmentManager());
        // Waits until the fragment is attached and its dialog window is showing before tapping,
        // since the tapped view lives in that window.
        assertTrue(AppHost.idleUntil(() -> guide.isAdded() && guide.getDialog().isShowing()));
        AppHost.tapShown(guide.getBinding().tvTitle); // "got it"
        // The pass condition is detachment, so a dismiss that only hid the window would not
        // satisfy it.
        assertTrue(AppHost.idleUntil(() -> !guide.isAdded()));
    }
}
