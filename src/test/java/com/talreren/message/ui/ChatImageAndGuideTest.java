package com.talreren.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.talreren.business.account.AccountManager;
import com.talreren.business.account.AppConfigEntity;
import com.talreren.business.account.cache.MyBasicProfileCache;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.im.provider.IIMProvider;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.router.RouterManager;
import com.talreren.message.R;
import com.talreren.message.ui.chat.entity.ChatEntity;
import com.talreren.message.ui.chat.album.AlbumImagePreviewActivity;
import com.talreren.message.ui.chat.p2p.ui.ChatActivity;
import com.talreren.message.ui.chat.widget.chatrow.ChatRowImageReceive;
import com.talreren.message.ui.chat.widget.image.ChatImageContentEntity;
import com.talreren.message.ui.unlock_key.UnLockKeyDialog;
import com.talreren.message.ui.unlock_key.UnLockMessageDialog;
import com.talreren.near.recommend.ui.RecommendFragmentTest.TabHost;

import java.time.Duration;

import local.AppHost;
import local.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 33: a chat image opens full screen and is saved; job 34: the love key opens a chat; job 37: the unlock-guide popup. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class ChatImageAndGuideTest {

    private Backend backend;

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
    }

    @Test
    public void chatImageOpensFullScreenAndSaves() throws Exception {
        AppHost.deviceHost();
        backend = AppHost.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        // a device with mounted external storage (the picture is saved under the app's media dir)
        ShadowEnvironment.setExternalStorageState(ShadowEnvironment.addExternalDir("sdcard"), Environment.MEDIA_MOUNTED);
        TabHost chat = Robolectric.buildActivity(TabHost.class).setup().get();
        ChatRowImageReceive row = new ChatRowImageReceive(chat);
        chat.setContentView(row);
        ChatEntity message = new ChatEntity();
        message.mChatImageContentEntity = new ChatImageContentEntity();
        message.mChatImageContentEntity.url = backend.baseUrl() + "static/emoji/photo.png";
        message.mChatImageContentEntity.width = 200;
        message.mChatImageContentEntity.height = 300;
        row.bind(message, null, null);
        AppHost.tapShown(row.findViewById(R.id.a1));

        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(AlbumImagePreviewActivity.class.getName(), started.getComponent().getClassName());
        AlbumImagePreviewActivity preview = Robolectric.buildActivity(AlbumImagePreviewActivity.class, started).setup().get();
        // what a long press on the image opens (the scale view only reports one after a real touch on a decoded image)
        preview.showSavePhotoDialog();
        assertTrue(AppHost.idleUntil(() -> preview.getSupportFragmentManager().findFragmentByTag("save_photo") != null));
        DialogFragment sheet = (DialogFragment) preview.getSupportFragmentManager().findFragmentByTag("save_photo");
        sheet.getView().findViewById(1).performClick();
        assertTrue(AppHost.idleUntil(() -> preview.getString(R.string.r).equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Job 34: 用钥匙打开 on the open-chat gate unlocks the chat; once the key's animation has played the gate closes,
     * the stranger's letter shows, and the chat opens.
     */
    @Test
    public void loveKeyOpensTheChat() throws Exception {
        AppHost.deviceHost();
        backend = AppHost.startBackend();
        long me = backend.addUser("13800000341", "me34", 1);
        long stranger = backend.addUser("13800000342", "stranger34", 2);
        CookieManager.saveToken(backend.tokenFor(me, System.currentTimeMillis()));
        AppConfigEntity config = new AppConfigEntity();
        config.userId = me;
        AccountManager.getInstance().setAppConfig(config, false);
        MyBasicProfileCache.instance = null;
        MyBasicProfileCache.getInstance().fetchEntity();
        assertTrue(AppHost.idleUntil(() -> MyBasicProfileCache.getInstance().getEntity() != null));
        TabHost host = Robolectric.buildActivity(TabHost.class).setup().get();
        IIMProvider provider = (IIMProvider) RouterManager.getRouteObject("/module_message/provider/IMProvider");
        provider.startChatPage(host, stranger, 0, true, 0, -1, 0, false, null);
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UnLockKeyDialog));
        Dialog gate = ShadowDialog.getLatestDialog();

        AppHost.tapShown(gate.findViewById(R.id.j));
        assertTrue(AppHost.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the animation's frames
            return !gate.isShowing() && ShadowDialog.getLatestDialog() instanceof UnLockMessageDialog;
        }));
        assertTrue(backend.canChat(me, stranger));
        provider.startChatPage(host, stranger, 0, true, 0, -1, 0, false, null);
        assertTrue(AppHost.idleUntil(() -> {
            Intent next = shadowOf(host).peekNextStartedActivity();
            return next != null && ChatActivity.class.getName().equals(next.getComponent().getClassName())
                    && next.getLongExtra("user_id", 0) == stranger;
        }));
    }

    @Test
    public void unlockGuideClosesOnTap() throws Exception {
        AppHost.deviceHost();
        Activity host = Robolectric.buildActivity(TabHost.class).setup().get();
        MessageUnlockGuideDialog guide = new MessageUnlockGuideDialog();
        guide.showDialog(((TabHost) host).getSupportFragmentManager());
        assertTrue(AppHost.idleUntil(() -> guide.isAdded() && guide.getDialog().isShowing()));
        AppHost.tapShown(guide.getBinding().tvTitle); // "got it"
        assertTrue(AppHost.idleUntil(() -> !guide.isAdded()));
    }
}
