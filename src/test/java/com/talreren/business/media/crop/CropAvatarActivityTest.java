/*
 * Drives two photo-picking flows end to end under Robolectric against a backend started once for
 * the class. The first test opens another user's profile and taps its avatar, then presses the
 * album button in the popup fragment. It feeds a made-up album result back to the host, builds the
 * crop page from the intent the host started and returns the crop result. It then polls the
 * backend's request log for the storage upload and the avatar call. The second test has PickerPage
 * call NearUploadMediaView.configureAndClick with a completion listener and checks the listener
 * gets one task.
 */
package com.talreren.business.media.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.talreren.business.R;
import com.talreren.business.account.AccountManager;
import com.talreren.album.ui.MatisseActivity;
import com.talreren.business.account.cache.MyBasicProfileCache;
import com.talreren.base.frame.view.BaseView;
import com.talreren.business.media.upload.NearUploadMediaView;
import com.talreren.near.recommend.ui.PreviewFileActivity;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.media_upload.entity.UploadTask;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A photo picked from a profile's avatar tip is cropped on CropAvatarActivity, uploads to the COS stand-in and becomes the avatar (photo/uploadAvatar.do). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class CropAvatarActivityTest {

    /**
     * Set once before any test and not stopped here, so both tests add their users to the same
     * backend and each uses its own phone number.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void croppedPhotoBecomesTheAvatar() throws Exception {
        AppHost.deviceHost();
        // Empties the cache and drops the singleton, so the wait after the profile page opens
        // depends on the signed-in user's profile being loaded again in this test.
        MyBasicProfileCache.clear();
        MyBasicProfileCache.instance = null;
        // event tracking as ZAApplication sets it up
        AppHost.initTracking();
        Context ctx = RuntimeEnvironment.getApplication();
        // Granted before any page opens, so the storage permission checks made during the album
        // pick report granted and show no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only other is given an avatar; uid, the user who signs in, has none, which is the case
        // the profile's avatar tip is for.
        long uid = backend.addUser("13800000069", "crop69", 1);
        long other = backend.addUser("13800000070", "card69", 2);
        backend.setAvatar(other, "other.jpg", 600, 600);
        // The token the backend issues for uid, stamped with the current time, becomes the
        // session; the account is then marked logged in for the pages below.
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);

        // Written before the album result is faked, so the path handed back points at a real,
        // decodable image.
        File picked = pickedPng(ctx, "picked.png");

        // Another user's profile asks a user without an avatar to upload one (the avatar tip).
        Intent profile = new Intent(ctx, PreviewFileActivity.class).putExtra("_id_", other).putExtra("like_source", 1);
        // setup() runs create, start and resume, so the page begins loading the profiles at once.
        PreviewFileActivity page = Robolectric.buildActivity(PreviewFileActivity.class, profile).setup().get();
        // Polls until the tree holds a clickable avatar view and the cache holds a profile entity
        // again; clicking earlier could find neither.
        assertTrue("profiles loaded", AppHost.idleUntil(() -> avatarOf(page.getWindow().getDecorView()) != null
                && MyBasicProfileCache.getInstance().getEntity() != null));
        avatarOf(page.getWindow().getDecorView()).performClick(); // the card head's avatar (id n0, shared by other views)
        // The photo popup is a fragment added under the tag "tag"; its view is read only once the
        // fragment exists.
        assertTrue("photo popup", AppHost.idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("tag") != null));
        View fromAlbum = page.getSupportFragmentManager().findFragmentByTag("tag").getView().findViewById(R.id.m);
        assertTrue("album button shown", AppHost.idleUntil(() -> AppHost.tappable(fromAlbum)));
        fromAlbum.performClick();

        // the album answers with the picked photo, the crop page opens for it
        ShadowActivity host = shadowOf(page);
        // Peek waits for the album start without taking it from the shadow's queue; the get on the
        // next line then takes it, so the crop start becomes the next entry.
        assertTrue("album opened", AppHost.idleUntil(() -> host.peekNextStartedActivityForResult() != null));
        Intent album = host.getNextStartedActivityForResult().intent;
        // Answers the album with RESULT_OK and a one-item selection list holding the PNG's path,
        // under MatisseActivity's result key.
        host.receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(picked.getPath()))));
        // Handling the album result makes the page start the crop page for result too, which is
        // now the next entry in the queue.
        assertTrue("crop opened", AppHost.idleUntil(() -> host.peekNextStartedActivityForResult() != null));
        Intent cropIntent = host.getNextStartedActivityForResult().intent;
        // Robolectric records started activities but never launches them, so the crop page is
        // built by hand from the captured intent.
        CropAvatarActivity crop = Robolectric.buildActivity(CropAvatarActivity.class, cropIntent).setup().get();
        // The drawable is set only once the picked file has been read, so this waits rather than
        // checking right after setup.
        assertTrue("photo shown", AppHost.idleUntil(() -> crop.cropView.getDrawable() != null));
        // The close label is looked up by its text "关闭" and its color must be white.
        assertEquals(Color.WHITE, AppHost.shown(AppHost.withText(crop.getWindow().getDecorView(), "关闭")).getCurrentTextColor()); // light on the black bar
        assertTrue("confirm shown", AppHost.idleUntil(() -> AppHost.tappable(crop.findViewById(R.id.btn_confirm))));
        crop.findViewById(R.id.btn_confirm).performClick();
        // Confirm saves the crop without blocking, so the test waits until the crop page has set
        // RESULT_OK before reading its result intent.
        assertTrue("crop saved", AppHost.idleUntil(() -> shadowOf(crop).getResultCode() == Activity.RESULT_OK));
        // Hands the crop page's own result intent to the profile page, the step the framework does
        // on finish, which is what starts the upload.
        host.receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        // Matches a storage request whose path starts with cos/near-local/u, the user id and a
        // slash; for uid 42 that is cos/near-local/u42/ followed by the object name.
        assertTrue("uploaded to COS", AppHost.idleUntil(() -> backend.received("requested").stream()
                .anyMatch(p -> p.startsWith("cos/near-local/u" + uid + "/"))));
        // Both checks scan the same requested log, so together they show each request was made,
        // not in which order.
        assertTrue("photo/uploadAvatar.do", AppHost.idleUntil(() -> backend.received("requested").stream()
                .anyMatch(p -> p.endsWith("photo/uploadAvatar.do"))));
    }

    /** A 400x300 blue PNG in the cache folder, as the album hands back a picked photo. */
    private static File pickedPng(Context ctx, String name) throws java.io.IOException {
        File picked = new File(ctx.getCacheDir(), name);
        // A 400x300 bitmap filled blue; the quality of 100 has no effect on PNG, which is
        // lossless.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The try block closes the stream before the path is returned, so the file is complete
        // when the album result points to it.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picked;
    }

    /** A page that opens the photo picker through NearUploadMediaView.configureAndClick. */
    public static class PickerPage extends RxAppCompatActivity implements BaseView {
        /**
         * Made in onCreate after super, so the view gets an activity that is already created.
         */
        NearUploadMediaView uploadMediaView;

        @Override protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            uploadMediaView = new NearUploadMediaView(this);
        }

        /**
         * BaseView's two hooks both return the activity itself: it is its own context and, as an
         * RxAppCompatActivity, its own lifecycle provider.
         */
        @Override public Context getContext() { return this; }
        @Override public LifecycleProvider getLifecycleProvider() { return this; }
    }

    @Test
    public void photoPickedWithAnUploadListenerIsUploadedForThatListener() throws Exception {
        AppHost.deviceHost();
        Context ctx = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        long uid = backend.addUser("13800000071", "pick71", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);
        File picked = pickedPng(ctx, "picked71.png");

        // Built without setup so the AppCompat theme can be applied before onCreate, which an
        // AppCompat activity needs.
        ActivityController<PickerPage> controller = Robolectric.buildActivity(PickerPage.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        PickerPage page = controller.setup().get();
        // Each onComplete call adds its success list here; the test reads the first one.
        List<List<UploadTask>> completed = new ArrayList<>();
        // the first call on this view brings the listener: one photo, no crop
        page.uploadMediaView.configureAndClick(null, 1, false, false, true, listener -> {
            // Java lambdas for Kotlin function types must return Unit.INSTANCE, both here and in
            // the outer lambda.
            listener.setOnComplete((success, fail) -> {
                completed.add(success);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });

        ShadowActivity host = shadowOf(page);
        assertTrue("album opened", AppHost.idleUntil(() -> host.peekNextStartedActivityForResult() != null));
        Intent album = host.getNextStartedActivityForResult().intent;
        host.receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(picked.getPath()))));

        // Waits for any completion, then requires that the first success list holds exactly one
        // task, one for the one picked photo.
        assertTrue("listener told", AppHost.idleUntil(() -> !completed.isEmpty()));
        assertEquals(1, completed.get(0).size());
    }

    /**
     * Depth-first search that returns the first view with id n0 that also has a click listener,
     * skipping other views with that id; it returns null when none is found, which the callers'
     * polls treat as not loaded yet.
     */
    private static View avatarOf(View v) {
        if (v.getId() == com.talreren.near.recommend.R.id.n0 && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = avatarOf(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
