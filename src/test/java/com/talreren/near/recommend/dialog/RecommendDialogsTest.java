/*
 * Covers the dialogs reachable from the recommend tab and from the recommend provider looked up by
 * route. Before each test, signIn starts a fresh backend, clears the own-profile cache, sets up
 * tracking, and signs in a viewer, with one other user to be recommended, inside a TabHost
 * activity. openTab adds the tab fragment to that host and waits until a card name and the own
 * profile are loaded. The shown helper finds an added fragment by class. The tests tap controls
 * through the shared tappable helper, then wait on the backend's request log, a fragment manager
 * or started intents to see each dialog's outcome.
 */
package com.talreren.near.recommend.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talreren.near.recommend.ui.RecommendFragmentTest.tappable;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talreren.business.account.AccountManager;
import com.talreren.business.account.cache.MyBasicProfileCache;
import com.talreren.business.media.upload.UploadPhotoPopWindow;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.router.RouterManager;
import com.talreren.common.iprovider.IRecommendProvider;
import com.talreren.message.ui.videocall.VideoCallActivity;
import com.talreren.near.recommend.R;
import com.talreren.near.recommend.databinding.DialogTestBinding;
import com.talreren.near.recommend.guide.LeaveMsgAlphaAnimationKt;
import com.talreren.near.recommend.guide.RecommendGuideDialog;
import com.talreren.near.recommend.ui.RecommendFragmentTest.TabHost;

import java.time.Duration;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import local.AppHost;
import local.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sheets and prompts the recommend tab and its provider open. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class RecommendDialogsTest {

    /**
     * Per-test state set in signIn. The backend is stopped after each test, so each test's users
     * and request log start empty.
     */
    private Backend backend;
    private long me;
    private long other;
    private TabHost host;
    private Fragment tab;

    @Before
    public void signIn() {
        backend = AppHost.startBackend();
        AppHost.deviceHost();
        // Both the cached entry and the static instance are reset, so no own profile from an
        // earlier test is left over; openTab later waits for it to load again.
        MyBasicProfileCache.clear();
        MyBasicProfileCache.instance = null;
        AppHost.initTracking();
        me = backend.addUser("13800000221", "viewer22", 1);
        other = backend.addUser("13800000222", "card22", 2);
        CookieManager.saveToken(backend.tokenFor(me, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);
        // The host is built after the token and login flag are set, so everything it creates sees
        // a signed-in viewer.
        host = Robolectric.buildActivity(TabHost.class).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The recommend tab as the home screen opens it, with its first card and own profile loaded. */
    private View openTab() throws InterruptedException {
        tab = RouterManager.getFragment("/module_recommend/RecommendFragment");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Marked user-visible only after commitNow has attached the tab and built its view.
        tab.setUserVisibleHint(true);
        // The wait needs three things: the name view found, its text non-empty, and a cached own
        // profile. Later steps depend on both the card and the viewer's own profile.
        assertTrue(AppHost.idleUntil(() -> {
            TextView name = tab.getView().findViewById(R.id.D1);
            return name != null && name.getText().length() > 0 && MyBasicProfileCache.getInstance().getEntity() != null;
        }));
        return tab.getView();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f) && f.isAdded()) return (T) f;
        return null;
    }

    /** The provider's VIP sheet lists products and pay types; paying creates an order that stays unpaid. */
    @Test
    public void vipSheetOffersProductsAndStaysUnpaid() throws Exception {
        // A one-element array lets the payment callback record a call from inside the lambda. It
        // must still be false at the end, because the order is never paid.
        boolean[] paid = {false};
        IRecommendProvider provider = (IRecommendProvider) RouterManager.getRouteObject("/module_recommend/provider/RecommendProvider");
        // The callback returns Unit.INSTANCE because the provider takes a Kotlin function that
        // returns Unit.
        provider.showMemberCenterDialog(host.getSupportFragmentManager(), () -> { paid[0] = true; return Unit.INSTANCE; }, null, 1);
        FragmentManager fm = host.getSupportFragmentManager();
        // The dialog is looked up again on each poll, and both of its lists must have items before
        // the pay control is tapped.
        assertTrue(AppHost.idleUntil(() -> {
            RecommendMemberCenterDialog d = shown(fm, RecommendMemberCenterDialog.class);
            return d != null && d.getBinding().recyclerView.getAdapter().getItemCount() > 0
                    && d.getBinding().recyclerView2.getAdapter().getItemCount() > 0;
        }));
        // AppHost.shown on the 关闭 text is only a visibility check; the result is not tapped.
        AppHost.shown(AppHost.withText(shown(fm, RecommendMemberCenterDialog.class).getBinding().getRoot(), "关闭"));
        tappable(shown(fm, RecommendMemberCenterDialog.class).getBinding().getRoot(), R.id.v).performClick();
        assertTrue(AppHost.idleUntil(() -> backend.received("requested").contains("payment/createOrder.do")));
        assertFalse(paid[0]);
    }

    /** The first visit shows the gesture guide; a tap on the overlay moves on to the next step. */
    @Test
    public void firstVisitShowsGestureGuide() throws Exception {
        openTab();
        FragmentManager fm = tab.getChildFragmentManager();
        // Waits until the guide dialog is added and its isGuideShowing flag is false before
        // reading its views.
        assertTrue(AppHost.idleUntil(() -> shown(fm, RecommendGuideDialog.class) != null
                && !shown(fm, RecommendGuideDialog.class).isGuideShowing()));
        RecommendGuideDialog guide = shown(fm, RecommendGuideDialog.class);
        assertEquals(View.VISIBLE, guide.binding.llAvatarPb.getVisibility());
        // The tap on the overlay must move from the step where llAvatarPb is visible to the one
        // where vSplitLineStylePb is, with llAvatarPb then gone.
        tappable(guide.binding.getRoot(), R.id.D).performClick();
        assertTrue(AppHost.idleUntil(() -> guide.binding.vSplitLineStylePb.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, guide.binding.llAvatarPb.getVisibility());
    }

    /** The leave-message step's fade runs on the guide's views and frees the overlay when it ends. */
    @Test
    public void leaveMsgFadeEndsGuide() throws Exception {
        // The guide is built without a fragment transaction. Its binding is inflated by hand and
        // attached to the host's content, so the animation runs on attached views.
        RecommendGuideDialog guide = new RecommendGuideDialog();
        guide.mBinding = DialogTestBinding.inflate(host.getLayoutInflater());
        host.addContentView(guide.mBinding.getRoot(), new ViewGroup.LayoutParams(-1, -1));
        // The flag is set first, so the test can see the animation clear it.
        guide.setGuideShowing(true);
        // runBlocking calls the suspend function from Java, passing the continuation c it
        // supplies; the test still waits afterwards for the flag to clear.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> LeaveMsgAlphaAnimationKt.showLeaveMsgAlphaAnimation(guide, c));
        assertTrue(AppHost.idleUntil(() -> !guide.isGuideShowing()));
    }

    /** Without an own avatar, a like asks for one instead; its button opens the photo picker sheet. */
    @Test
    public void likeWithoutAvatarAsksForOne() throws Exception {
        View view = openTab();
        // Unlike RecommendFragmentTest's signIn, this class gives the viewer no avatar, so the
        // like is expected to open RemindUploadAvatarDialog instead of being sent.
        tappable(view, R.id.n).performClick();
        FragmentManager fm = tab.getChildFragmentManager();
        assertTrue(AppHost.idleUntil(() -> shown(fm, RemindUploadAvatarDialog.class) != null));
        tappable(shown(fm, RemindUploadAvatarDialog.class).getBinding().getRoot(), R.id.M2).performClick();
        // The picker is looked up in the host activity's manager, not in the tab's child manager
        // where the reminder dialog lives.
        assertTrue(AppHost.idleUntil(() -> shown(host.getSupportFragmentManager(), UploadPhotoPopWindow.class) != null));
        assertFalse(backend.hasLiked(me, other));
    }

    /** A few seconds on a loaded card prompt a video call; confirming opens the call with that user. */
    @Test
    public void videoCallPromptOpensCall() throws Exception {
        openTab();
        FragmentManager fm = tab.getChildFragmentManager();
        // Advances the main looper clock by six seconds at once, so the prompt's delay passes
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(AppHost.idleUntil(() -> shown(fm, RecommendVideoLaunchDialog.class) != null));
        tappable(shown(fm, RecommendVideoLaunchDialog.class).mBinding.getRoot(), R.id.u).performClick();
        // The started intent is peeked, not taken. It must target VideoCallActivity and carry the
        // other user's id in its userId extra, which reads as 0 if missing.
        assertTrue(AppHost.idleUntil(() -> {
            android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && VideoCallActivity.class.getName().equals(next.getComponent().getClassName())
                    && next.getLongExtra("userId", 0) == other;
        }));
    }
}
