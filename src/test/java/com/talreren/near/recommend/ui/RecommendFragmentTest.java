package com.talreren.near.recommend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talreren.annotation.BroadcastUtil;
import com.talreren.base.frame.activity.BaseActivity;
import com.talreren.business.account.AccountManager;
import com.talreren.business.account.cache.MyBasicProfileCache;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.router.RouterManager;
import com.talreren.lib.data.uploader.core.DataUploadExecutor;
import com.talreren.near.recommend.R;
import com.talreren.near.recommend.ui.card.RecommendFileView;
import com.talreren.near.recommend.dialog.CoinRechargeDialog;
import com.talreren.near.recommend.dialog.SuperLikeDialog;
import com.talreren.near.recommend.leave_message.LeaveMessageDialog;
import com.talreren.near.login.manager.LoginConfigManager;
import com.opensource.svgaplayer.SVGADrawable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The recommend tab as the home screen opens it (route /module_recommend/RecommendFragment, made visible):
 * the current card shows the recommended user's profile, the card's like button sends like/send.do,
 * and its super-like button. Each control is tapped as a user does: shown, with a size. (Its 留言 icon
 * is tested from the app's start in MainActivityTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class RecommendFragmentTest {

    /** Stands in for the home screen (not in the build yet): a BaseActivity holding the tab fragment. */
    public static class TabHost extends BaseActivity {
        @Override public void init() { }
        @Override public int getLayoutId() { return 0; }
        @Override public void findViews() { }
        @Override public void bindListener() { }
        @Override public void initViewData() { }
    }

    private Backend backend;
    private long me;
    private long other;

    @Before
    public void signIn() {
        backend = AppHost.startBackend();
        AppHost.deviceHost();
        MyBasicProfileCache.clear(); // an earlier test's own profile and its request (to that test's backend) stay
        MyBasicProfileCache.instance = null;
        AppHost.initTracking();
        me = backend.addUser("13800000161", "viewer16", 1);
        backend.setAvatar(me, "me.jpg", 600, 600);
        other = backend.addUser("13800000162", "card16", 2);
        CookieManager.saveToken(backend.tokenFor(me, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private Fragment tab;
    private final List<Fragment> opened = new ArrayList<>();
    private boolean confirmationSeen;

    /** The control as a user finds it, once the screen has been laid out: shown and with a size (a 0 px control can't be tapped). */
    public static View tappable(View root, int id) throws InterruptedException {
        View control = root.findViewById(id);
        AppHost.idleUntil(() -> AppHost.tappable(control));
        return AppHost.shown(control);
    }

    private View openTab() throws InterruptedException {
        TabHost host = Robolectric.buildActivity(TabHost.class).setup().get();
        tab = RouterManager.getFragment("/module_recommend/RecommendFragment");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        tab.getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                opened.add(f);
            }

            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                // what the super-like confirmation shows a user when it opens
                if (f instanceof SuperLikeDialog && ((SuperLikeDialog) f).getDialog().isShowing()) {
                    confirmationSeen |= AppHost.withText(((SuperLikeDialog) f).getDialog().getWindow().getDecorView(), "超级喜欢已发送") != null;
                }
            }
        }, false);
        assertTrue("a card loaded", AppHost.idleUntil(() -> {
            TextView name = tab.getView().findViewById(R.id.D1);
            return name != null && name.getText().length() > 0;
        }));
        assertTrue("own profile (with avatar) loaded", AppHost.idleUntil(() -> !MyBasicProfileCache.getInstance().notHaveAvatar()));
        return tab.getView();
    }

    @Test
    public void cardShowsTheRecommendedUsersProfile() throws Exception {
        AppHost.post(backend, "profile/updateProfileItem.do", backend.tokenFor(other, System.currentTimeMillis()),
                "itemType=8&value=" + java.net.URLEncoder.encode("喜欢爬山，也喜欢在家看书。\n".repeat(12), "UTF-8"));
        View tab = openTab();
        assertEquals("card16", ((TextView) tab.findViewById(R.id.D1)).getText().toString());
        // the long 关于我 shows folded, its expand control with its word; a tap unfolds it and the word follows
        View about = tab.findViewById(R.id.b);
        assertTrue(AppHost.idleUntil(() -> about.getHeight() > 0 && about.getHeight() < 150 * about.getResources().getDisplayMetrics().density));
        AppHost.shown(AppHost.withText(about, "展开"));
        AppHost.tapShown(about.findViewById(com.talreren.common.R.id.G));
        assertTrue(AppHost.idleUntil(() -> AppHost.withText(about, "收起") != null && about.getHeight() > 300 * about.getResources().getDisplayMetrics().density));
    }

    /** With the photo section in view and no dailies, scrolling reports the photo section's exposure once. */
    @Test
    public void photoSectionExposureReportedOnceWhileScrolling() throws Exception {
        AppHost.post(backend, "photo/saveMultiFacePhoto", backend.tokenFor(other, System.currentTimeMillis()), "photos="
                + java.net.URLEncoder.encode("[{\"position\":0,\"photoName\":\"p.jpg\",\"width\":600,\"height\":600}]", "UTF-8"));
        View tab = openTab();
        NestedScrollView scroll = tab.findViewById(R.id.scroll_view);
        View photos = tab.findViewById(R.id.mine_multiaspect_binding);
        assertTrue(AppHost.idleUntil(() -> photos.getHeight() > 0));
        Rect at = new Rect();
        scroll.offsetDescendantRectToMyCoords(photos, at);
        for (int i = 0; i < 3; i++) scroll.scrollTo(0, at.top + i);
        DataUploadExecutor.getInstance().flushCache();
        // the photo section's report: extInt2 9, after an empty extInt1 (fields joined by U+0001, escaped in the JSON)
        String photoReport = "\"extInts\":\"\\u00019\\u0001";
        assertTrue(AppHost.idleUntil(() -> String.join("", backend.received("log/logToReport.do")).contains(photoReport)));
        assertFalse("reported again", AppHost.idleUntil(() -> String.join("", backend.received("log/logToReport.do"))
                .split(java.util.regex.Pattern.quote(photoReport), -1).length > 2));
    }

    /** A refresh binds the card again; a result it loads after that runs its loaded callback once. */
    @Test
    public void reboundCardRunsLoadedCallbackOncePerResult() throws Exception {
        View view = openTab();
        RecommendFileView card = AppHost.ofType(view, RecommendFileView.class);
        int asked = backend.received("requested").size();
        BroadcastUtil.sendBroadcastsWithoutExtras(view.getContext(), "refresh_recommend_cus_update_personal_recommend");
        // bound again (its guide tips asked), then shown as the current card (its visit saved)
        assertTrue(AppHost.idleUntil(() -> {
            List<String> requested = backend.received("requested");
            requested = requested.subList(asked, requested.size());
            return requested.contains("recommend/getRecommendTopGuideTip")
                    && requested.lastIndexOf("visitor/saveOrUpdate.do") > requested.indexOf("recommend/getRecommendTopGuideTip");
        }));
        assertTrue("the same card, bound again", AppHost.ofType(view, RecommendFileView.class) == card);
        int[] loads = {0};
        card.setOnAvatarClick(() -> {
            loads[0]++;
            return kotlin.Unit.INSTANCE;
        });
        BroadcastUtil.sendBroadcastsWithoutExtras(view.getContext(), "psy_test_status_change");
        assertTrue(AppHost.idleUntil(() -> loads[0] > 0));
        assertEquals("loaded callback runs for the one result", 1, loads[0]);
    }

    /** The card's container takes the adapter's white (recommend's colour f), not the resource id read as a colour. */
    @Test
    public void cardContainerIsWhite() throws Exception {
        RecommendFileView card = AppHost.ofType(openTab(), RecommendFileView.class);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) card.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void likeButtonSendsLike() throws Exception {
        View tab = openTab();
        tappable(tab, R.id.n).performClick();
        assertTrue("like/send.do reached the server", AppHost.idleUntil(() -> backend.hasLiked(me, other)));
    }

    /** With coins for it, the card's super-like is sent (superLike/sendMessage) and confirmed in SuperLikeDialog. */
    @Test
    public void superLikeIsSentAndConfirmed() throws Exception {
        backend.addCoins(me, 30);
        View view = openTab();
        tappable(view, R.id.r).performClick();
        assertTrue("super-like sent and paid", AppHost.idleUntil(() -> backend.hasLiked(me, other) && backend.coins(me) == 0));
        assertTrue("confirmation shown", AppHost.idleUntil(() -> opened.stream().anyMatch(f -> f instanceof SuperLikeDialog)));
        SuperLikeDialog confirmation = (SuperLikeDialog) opened.stream().filter(f -> f instanceof SuperLikeDialog).findFirst().get();
        assertTrue("seen", confirmationSeen);
        assertTrue("dismissed after the animation", AppHost.animateUntil(() -> !confirmation.isAdded()));
        assertTrue("its animation played", confirmation.getBinding().svgaImage.getDrawable() instanceof SVGADrawable);
    }

    /** Without coins, the super-like is not sent; the recommend provider's coin sheet opens with products to buy. */
    @Test
    public void superLikeWithoutCoinsOffersCoinSheet() throws Exception {
        View view = openTab();
        tappable(view, R.id.r).performClick();
        assertTrue("coin sheet with products", AppHost.idleUntil(() -> opened.stream().anyMatch(f -> f instanceof CoinRechargeDialog
                && ((CoinRechargeDialog) f).getBinding().recyclerViewTwo.getAdapter().getItemCount() > 0)));
        assertFalse(backend.hasLiked(me, other));
    }

    /** The card's location row gets a fix from the location provider and sends it to distance/getDistance.do. */
    @Test
    public void locationRowShowsDistanceFromFix() throws Exception {
        backend.setLocation(other, 30.25, 120.17);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        View view = openTab();
        TextView distance = view.findViewById(R.id.R);
        tappable(view, R.id.m1).performClick();
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        assertTrue(AppHost.idleUntil(() -> distance.getText().toString().startsWith("距离你")));
    }

    /** A viewer without a location sees the row's prompt (its tap asks for the location), not only its icon. */
    @Test
    public void locationRowPromptsViewerWithoutLocation() throws Exception {
        TextView distance = openTab().findViewById(R.id.R);
        assertTrue(AppHost.idleUntil(() -> "开启定位，查看你们的距离".contentEquals(distance.getText())));
    }

    /** A viewer who allows in the app's prompt but refuses the location gets the settings dialog; its close shows 关闭. */
    @Test
    public void locationRefusedShowsSettingsDialogWithClose() throws Exception {
        View view = openTab();
        tappable(view, R.id.m1).performClick();
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNull("the prompt has no close", AppHost.withText(prompt, "关闭"));
        AppHost.tapShown(AppHost.withText(prompt, "允许"));
        ShadowActivity.PermissionsRequest asked = shadowOf(tab.getActivity()).getLastRequestedPermission();
        tab.getActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView() != prompt));
        Dialog settings = ShadowDialog.getLatestDialog();
        AppHost.shown(AppHost.withText(settings.getWindow().getDecorView(), "去设置"));
        AppHost.shown(AppHost.withText(settings.getWindow().getDecorView(), "关闭"));
    }

    /** With no sample words in the server's static resources, the card's 留言 still opens the message sheet. */
    @Test
    public void messageSheetOpensWithoutSampleWords() throws Exception {
        backend.setLeaveWords(List.of());
        backend.addSuperLike(other, me, "很想认识你");
        View view = openTab();
        LoginConfigManager.requestStaticResources(new WeakReference<>((BaseActivity) tab.getActivity()));
        assertTrue(AppHost.idleUntil(() -> LoginConfigManager.staticResources != null
                && LoginConfigManager.staticResources.getLeaveWordConfig().getLeaveWords().isEmpty()));
        tappable(view, R.id.z2).performClick();
        assertTrue("message sheet", AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LeaveMessageDialog
                && ShadowDialog.getLatestDialog().isShowing()));
    }
}
