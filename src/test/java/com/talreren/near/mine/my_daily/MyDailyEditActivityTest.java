/*
 * Drives the my-daily edit page against a local backend along its two ways in: router type 9 with
 * a source extra, and the add button on my profile. Dailies are keyed by label code, where code
 * 101 is seeded in two tests, and the page's list holds one card per daily plus a trailing add
 * item. The child counts the tests wait for follow from this: 1 with no daily, 2 with one. The
 * label editor is started for a result, built by hand from the captured intent, and its result
 * intent is fed back to the edit page with receiveResult. The login helper must run before either
 * open helper, because both pages load with the saved token.
 */
package com.talreren.near.mine.my_daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talreren.album.ui.MatisseActivity;
import com.talreren.business.account.AccountManager;
import com.talreren.business.account.cache.MyBasicProfileCache;
import com.talreren.business.router.ZARouter;
import com.talreren.business.widget.label_layout.LabelLayout;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.widget.bubblepicker.rendering.BubblePicker;
import com.talreren.near.mine.R;
import com.talreren.near.mine.my_daily.dialog.EditDailyDialog;
import com.talreren.near.mine.my_daily.entity.UserLabel;
import com.talreren.near.mine.profile.MyProfileEditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * My daily, opened by router type 9 or from my profile's add button: text and an album photo (via COS) saved to
 * daily/save.do; a label added, and one deleted (daily/delete.do), in the label editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class MyDailyEditActivityTest {

    /**
     * Started once and shared. Each test logs in under its own phone number so the dailies seeded
     * in one test do not show up in another.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void editedDailyTextIsSavedOnServer() throws Exception {
        long uid = login("13800000043");
        // 101 is the label code the daily is stored under; dailyText and dailyImageNames read it
        // back by the same code.
        backend.addDaily(uid, 101, "old text");
        MyDailyEditActivity page = openByRouter();

        RecyclerView list = (RecyclerView) page.getBinding().getRoot();
        // Two children: the seeded daily's card and the add item after it.
        assertTrue("daily loaded", AppHost.idleUntil(() -> list.getChildCount() == 2));
        EditText text = list.getChildAt(0).findViewById(R.id.n0);
        assertEquals("old text", text.getText().toString());
        AppHost.shown(AppHost.withText(list, "换一个"));

        // tapping the text opens the input dialog; closing it hands the new text back
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is dispatched at (1, 1), with no DOWN before it, and that is enough to
        // open the input dialog.
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0));
        assertTrue(AppHost.idleUntil(() -> dialog(page) != null));
        EditDailyDialog dialog = dialog(page);
        dialog.getMBinding().dailyEdit.setText("new text");
        AppHost.tapShown(dialog.getMBinding().cancelTv);

        // the add tile opens the album; the photo picked there is uploaded to COS on save
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With no photo yet, the photo grid holds a single child, the add tile.
        RecyclerView photos = list.getChildAt(0).findViewById(R.id.s3);
        assertTrue(AppHost.idleUntil(() -> photos.getChildCount() == 1));
        AppHost.tapShown(photos.getChildAt(0));
        Intent album = shadowOf(page).getNextStartedActivityForResult().intent;
        // A real 40 by 30 PNG is written to the cache directory, so the upload on save has an
        // actual file to read.
        File photo = new File(page.getCacheDir(), "daily.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path is returned under MatisseActivity's selection-path extra, the same form the
        // album page hands back.
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));
        assertTrue("photo's remove word", AppHost.idleUntil(() -> AppHost.tappable(AppHost.withText(list, "删除"))));

        save(page);
        assertTrue("saved", AppHost.idleUntil(() -> "new text".equals(backend.dailyText(uid, 101))));
        assertEquals(1, backend.dailyImageNames(uid, 101).size());
        // received("requested") lists the paths the backend was asked for. One of them must fall
        // under this user's folder in the COS bucket path.
        assertTrue(backend.received("requested").stream().anyMatch(p -> p.startsWith("cos/near-local/u" + uid + "/")));
        assertTrue(AppHost.idleUntil(page::isFinishing));
        // The page finishes with a result flag that tells my profile to reload.
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("should_update_mine_profile_activity_data", false));
    }

    @Test
    public void labelChosenInLabelEditorIsSavedAsDaily() throws Exception {
        long uid = login("13800000143");
        MyDailyEditActivity page = openFromProfile();
        RecyclerView list = (RecyclerView) page.getBinding().getRoot();
        // With no daily, the only child is the add item.
        assertTrue(AppHost.idleUntil(() -> list.getChildCount() == 1));

        // the add item opens the label editor; a bubble is chosen there and saved
        AppHost.tapShown(list.getChildAt(0));
        // The captured request is kept so the editor's result can later be delivered against it.
        ShadowActivity.IntentForResult forResult = shadowOf(page).getNextStartedActivityForResult();
        MyDailyLabelEditActivity labels = Robolectric.buildActivity(MyDailyLabelEditActivity.class, forResult.intent).setup().get();
        // The picker may not be laid out yet, so both its presence and its children are polled
        // for.
        assertTrue("bubbles shown", AppHost.idleUntil(() -> picker(labels) != null && picker(labels).getChildCount() > 0));
        picker(labels).getChildAt(0).performClick();
        AppHost.tapShown(labels.getMBinding().tvAction);
        assertTrue(labels.isFinishing());
        Intent result = shadowOf(labels).getResultIntent();
        @SuppressWarnings("unchecked")
        List<UserLabel> chosen = (List<UserLabel>) result.getSerializableExtra("daily_label_list");
        assertEquals(1, chosen.size());

        // The editor's own result intent is passed back to the edit page, as the system would do.
        shadowOf(page).receiveResult(forResult.intent, Activity.RESULT_OK, result);
        assertTrue(AppHost.idleUntil(() -> list.getChildCount() == 2));
        save(page);
        int code = chosen.get(0).getLabelCode();
        // An empty string, not null, shows the label was saved with no text; after a delete,
        // dailyText returns null instead.
        assertTrue("saved", AppHost.idleUntil(() -> "".equals(backend.dailyText(uid, code))));
    }

    @Test
    public void labelDeletedInLabelEditorIsDeletedOnServerAndFromPage() throws Exception {
        long uid = login("13800000243");
        backend.addDaily(uid, 101, "some text");
        MyDailyEditActivity page = openByRouter();
        RecyclerView list = (RecyclerView) page.getBinding().getRoot();
        assertTrue(AppHost.idleUntil(() -> list.getChildCount() == 2));

        // Child 1 is the add item after the seeded daily's card.
        AppHost.tapShown(list.getChildAt(1));
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        MyDailyLabelEditActivity labels = Robolectric.buildActivity(MyDailyLabelEditActivity.class, intent).setup().get();
        assertTrue(AppHost.idleUntil(() -> labels.getMBinding().tvLabelEdit.findViewById(R.id.deleteImg) != null));
        AppHost.shown(AppHost.withText(labels.getMBinding().tvLabelEdit, "删除"));
        // a tap on the label's name selects it in the label row
        LabelLayout row = labels.getMBinding().tvLabelEdit;
        View label = AppHost.shown(row.getChildAt(0));
        // The tap lands on the centre of the label in the row's own coordinates.
        float x = label.getLeft() + label.getWidth() / 2f, y = label.getTop() + label.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP comes 50 ms after the DOWN at the same point, so the row sees a short tap rather
        // than a move.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click is handled through the main looper, so the queue is run before the selection
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Set.of(0), row.getSelectedList());
        // the daily has text, so deleting asks first; confirming deletes it on the server and on the edit page
        AppHost.tapShown(labels.getMBinding().tvLabelEdit.findViewById(R.id.deleteImg));
        ShadowDialog.getLatestDialog().findViewById(com.talreren.lib.zaui.R.id.d).performClick();
        assertTrue("deleted", AppHost.idleUntil(() -> backend.dailyText(uid, 101) == null));
        // Back to one child, the add item, once the daily is gone from the page.
        assertTrue(AppHost.idleUntil(() -> list.getChildCount() == 1));
        // the row no longer has that label, nor a selection of it
        assertEquals(0, row.getChildCount());
        assertEquals(Set.of(), row.getSelectedList());
    }

    /**
     * Registers a user, saves its token and sets the login flag, then returns the new id for the
     * backend checks.
     */
    private static long login(String phone) {
        AppHost.deviceHost();
        long uid = backend.addUser(phone, "daily", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);
        return uid;
    }

    private static MyDailyEditActivity openByRouter() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The extra params JSON becomes intent extras, so {"source":2} arrives as the int extra
        // source = 2.
        assertTrue(ZARouter.getInstance().setRouterType(9).setExtraParams("{\"source\":2}").navigate(host));
        // The page is started from the application context, so its intent comes from the
        // application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(2, started.getIntExtra("source", 0));
        return Robolectric.buildActivity(MyDailyEditActivity.class, started).setup().get();
    }

    /** As my profile, with no daily yet, opens the page from its add button. */
    private static MyDailyEditActivity openFromProfile() throws InterruptedException {
        // Fills the profile cache before the profile page opens.
        MyBasicProfileCache.getInstance().fetchEntity(); // as the splash does at the app's start
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ZARouter.getInstance().setRouterType(8).navigate(host));
        MyProfileEditActivity profile = Robolectric.buildActivity(MyProfileEditActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View add = profile.getMBinding().llDailyRecommend.dailyOpenButton;
        // Waits until the add button is visible and the daily card's text is filled, so the tap
        // hits a loaded profile.
        assertTrue("profile loaded", AppHost.idleUntil(() -> add.getVisibility() == View.VISIBLE
                && profile.getMBinding().llDailyRecommend.dailyContentText.getText().length() > 0));
        AppHost.tapShown(add);
        // (the profile may have opened its fill-in window first)
        Intent daily = null;
        // Takes started-for-result intents one at a time and skips those for other pages. The loop
        // stops at the first edit-page intent, or when none are left and daily is still null.
        for (ShadowActivity.IntentForResult next; daily == null && (next = shadowOf(profile).getNextStartedActivityForResult()) != null; ) {
            if (MyDailyEditActivity.class.getName().equals(next.intent.getComponent().getClassName())) daily = next.intent;
        }
        assertTrue("my daily opened", daily != null);
        return Robolectric.buildActivity(MyDailyEditActivity.class, daily).setup().get();
    }

    /** The save button the page puts in its title bar. */
    private static void save(MyDailyEditActivity page) {
        ((ViewGroup) page.getBaseTitleBar().getRightView()).getChildAt(0).performClick();
    }

    /**
     * Returns the first EditDailyDialog among the page's fragments, or null if none is added yet,
     * so callers can poll for it.
     */
    private static EditDailyDialog dialog(MyDailyEditActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditDailyDialog) return (EditDailyDialog) f;
        }
        return null;
    }

    private static BubblePicker picker(MyDailyLabelEditActivity page) {
        // findViewById gives null until the picker is in the layout; the cast keeps that null,
        // which callers check.
        View view = page.findViewById(R.id.picker);
        return (BubblePicker) view;
    }
}
