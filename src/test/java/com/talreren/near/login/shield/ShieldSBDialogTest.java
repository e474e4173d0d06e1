/*
 * Drives the shield flow against a local backend that is started once for the class. Each test
 * adds two new users, logs the first in by saving a token and setting the login flag, loads static
 * resources on a PhoneLoginActivity host, and opens the report sheet on the second user to reach
 * ShieldSBDialog. chooseFirstTag picks the first reason and its first tag and returns the tag
 * text. After the message view is tapped, the backend's black detail for the pair must contain
 * that text. layout gives the dialog's root a measured size before any of its views are tapped.
 */
package com.talreren.near.login.shield;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talreren.business.account.AccountManager;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.widget.ButtonPopupWindowV8;
import com.talreren.near.login.databinding.ShieldItemTagBinding;
import com.talreren.near.login.manager.LoginConfigManager;
import com.talreren.near.login.ui.PhoneLoginActivity;

import java.lang.ref.WeakReference;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The report/shield sheet's shield button opens ShieldSBDialog; a chosen reason is posted to black/pull. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class ShieldSBDialogTest {

    /**
     * Shared by both tests, so each test registers its own pair of phone numbers.
     */
    private static Backend backend;
    /**
     * Set by openShieldDialog so that the second test can drive the host activity's lifecycle
     * afterwards.
     */
    private ActivityController<PhoneLoginActivity> controller;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void chosenReasonTagIsPostedToBlackPull() throws Exception {
        long me = backend.addUser("13800000151", "me15", 1);
        long other = backend.addUser("13800000152", "other15", 0);
        ShieldSBDialog dialog = openShieldDialog(me, other);

        RecyclerView list = dialog.binding.listView;
        // Measuring before reading the list lets the RecyclerView lay out its rows, so the close
        // text can be found as shown.
        layout(dialog.binding.getRoot());
        AppHost.shown(AppHost.withText(dialog.binding.getRoot(), "关闭"));
        // At least one reason row must exist, because chooseFirstTag reads child 0.
        assertTrue(list.getChildCount() > 0);
        String tagText = chooseFirstTag(dialog);
        // After this tap the backend should receive the black detail for the pair, so the message
        // view acts as the submit control here.
        AppHost.tapShown(dialog.binding.messageView);

        // This polls until the backend records a detail for the pair, and that detail must then
        // include the tag text read before submitting.
        assertTrue(AppHost.idleUntil(() -> backend.blackDetail(me, other) != null));
        assertTrue(backend.blackDetail(me, other).contains(tagText));
        // Submitting also dismisses the dialog, which detaches the fragment.
        assertTrue(AppHost.idleUntil(() -> !dialog.isAdded()));
    }

    /** Logs {@code me} in over a host page, opens the report sheet on {@code other} and taps its 屏蔽: the dialog shown. */
    private ShieldSBDialog openShieldDialog(long me, long other) throws Exception {
        AppHost.deviceHost();
        CookieManager.saveToken(backend.tokenFor(me, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);
        // Cleared first so that the wait below can only pass once this host's request has filled
        // it again, not on a value left by an earlier test.
        LoginConfigManager.staticResources = null;
        controller = Robolectric.buildActivity(PhoneLoginActivity.class).setup();
        PhoneLoginActivity host = controller.get();
        LoginConfigManager.requestStaticResources(new WeakReference<>(host));
        assertTrue(AppHost.idleUntil(() -> LoginConfigManager.staticResources != null));

        ButtonPopupWindowV8 sheet = ReportBottomUtilKt.showReportOrShieldDialog(false, false, other, 3, null);
        // The button with id 1001 may not exist right after the call, so the test waits for the
        // container to exist and to hold it before tapping.
        assertTrue(AppHost.idleUntil(() -> sheet.buttonContainer != null && sheet.buttonContainer.findViewById(1001) != null));
        AppHost.tapShown(sheet.buttonContainer.findViewById(1001)); // 屏蔽
        // The caller reads binding fields, so the test waits for a ShieldSBDialog whose view has
        // been created.
        assertTrue(AppHost.idleUntil(() -> host.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ShieldSBDialog && f.getView() != null)));
        // The wait above ensures the filter has a match, so get() finds a value here.
        return (ShieldSBDialog) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShieldSBDialog).findFirst().get();
    }

    /** Taps the first reason, then its first tag: the tag's text. */
    private static String chooseFirstTag(ShieldSBDialog dialog) {
        RecyclerView list = dialog.binding.listView;
        // Row 0 is bound as a tag item to reach its container, and the looper is drained after the
        // tap so that row's tag layout is ready to read.
        AppHost.tapShown(ShieldItemTagBinding.bind(list.getChildAt(0)).container);
        shadowOf(Looper.getMainLooper()).idle();
        TextView tag = (TextView) ShieldItemTagBinding.bind(list.getChildAt(0)).tagLayout.getChildAt(0);
        String tagText = tag.getText().toString();
        AppHost.tapShown(tag);
        shadowOf(Looper.getMainLooper()).idle();
        return tagText;
    }

    /**
     * The root is measured at exactly 1080 px wide and at most 1920 px tall, then laid out at its
     * measured height, so its views get bounds without a window.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    @Test
    public void chosenTagSurvivesLeavingAndComingBack() throws Exception {
        long me = backend.addUser("13800000153", "me15b", 1);
        long other = backend.addUser("13800000154", "other15b", 0);
        ShieldSBDialog dialog = openShieldDialog(me, other);
        layout(dialog.binding.getRoot());
        String tagText = chooseFirstTag(dialog);

        // the user leaves the app and comes back before submitting
        controller.pause().stop().restart().start().resume();
        // Drains the callbacks queued by the restart before laying out again.
        shadowOf(Looper.getMainLooper()).idle();
        layout(dialog.binding.getRoot());
        AppHost.tapShown(dialog.binding.messageView);

        assertTrue(AppHost.idleUntil(() -> backend.blackDetail(me, other) != null));
        // The chosen tag must still be in the posted detail, so the selection has to survive
        // stopping and restarting the host.
        assertTrue(backend.blackDetail(me, other).contains(tagText));
    }
}
