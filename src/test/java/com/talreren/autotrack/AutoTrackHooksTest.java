package com.talreren.autotrack;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.talreren.autotrack.core.internal.aop.pv.PageViewAop;
import com.talreren.autotrack.core.server_config.sp.LocalPreference;
import com.talreren.autotrack.database.EventDBProxy;
import com.talreren.common.application.BaseApplication;
import com.talreren.message.ui.chat.widget.copy.ChatItemCopyPopupWindow;
import com.talreren.near.login.R;
import com.talreren.near.login.ui.ProfileSetupActivity;
import com.talreren.near.login.widget.DatePickerDialog;

import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import local.AppHost;
import local.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A click, a dialog's and a popup's show are reported when a server config names them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class AutoTrackHooksTest {
    private static final String SCREEN = ProfileSetupActivity.class.getName();
    private static final String PICKER = DatePickerDialog.class.getName();
    private Backend backend;
    private ActivityController<ProfileSetupActivity> screen;

    @Before
    public void setUp() {
        backend = AppHost.startBackend();
        AppHost.deviceHost();
        AppHost.initTracking();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Taps the profile screen's birthday row, which opens its date picker. */
    private static void tapBirthday(ProfileSetupActivity activity) {
        activity.findViewById(R.id.h).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    /** With the config (and its extra params, or null) published, acts on the profile screen; the report with that
     *  resource key that reached log/logToReport.do when the screen stopped. */
    private String report(int eventType, String key, String page, String xpath, String resId, String params,
                          Consumer<ProfileSetupActivity> act) throws Exception {
        backend.publishTrackConfig(eventType, key, page, xpath, resId, params);
        // as the code page opens it for a phone without an account
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ProfileSetupActivity.class).putExtra("extra_phone", "13800000094");
        screen = Robolectric.buildActivity(ProfileSetupActivity.class, start).setup();
        // the first screen fetches the configs, stored per "type:page" on a worker
        assertTrue(AppHost.idleUntil(() -> LocalPreference.INSTANCE.getString(eventType + ":" + page) != null));
        act.accept(screen.get());
        // queued (or already sent with a full batch), then sent when the screen stops
        BooleanSupplier reported = () -> backend.received("log/logToReport.do").stream().anyMatch(r -> r.contains(key));
        boolean[] queued = {false};
        assertTrue(AppHost.idleUntil(() -> queued[0] = queued[0] || reported.getAsBoolean() || CompletableFuture.supplyAsync(() ->
                EventDBProxy.Companion.getInstance().getAll2().stream().anyMatch(e -> e.getJson() != null && e.getJson().contains(key))).join()));
        screen.pause().stop();
        AppHost.idleUntil(reported);
        return backend.received("log/logToReport.do").stream().filter(r -> r.contains(key)).findFirst().orElse(null);
    }

    @Test
    public void clickOnConfiguredViewIsReported() throws Exception {
        // the row's id as its resource entry name (the view path is left out)
        String resId = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(R.id.h);
        assertNotNull(report(2, "near_test_birthday_click", SCREEN, null, resId, null, AutoTrackHooksTest::tapBirthday));
    }

    @Test
    public void shownDialogWithPageConfigIsReported() throws Exception {
        assertNotNull(report(1, "near_test_picker_pv", PICKER, PICKER, null, null, AutoTrackHooksTest::tapBirthday));
    }

    @Test
    public void clickReportCarriesValueFromPagesResponse() throws Exception {
        String resId = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(R.id.h);
        // extString1 from the screen's own request for a random nickname ({"data":{"msg":...}} at that URL path)
        String report = report(2, "near_test_birthday_nick", SCREEN, null, resId,
                "[{\"fieldName\":\"extString1\",\"url\":\"/user/randomNickname\",\"path\":\"response-msg\"}]",
                AutoTrackHooksTest::tapBirthday);
        String nickname = ((EditText) screen.get().findViewById(R.id.J)).getText().toString();
        assertTrue(!nickname.isEmpty() && report.contains("\"extStrings\":\"" + nickname + "\""));
    }

    @Test
    public void shownPopupWithPageConfigIsReported() throws Exception {
        // the chat's long-press copy popup, as BaseChatFragment's woven showAsDropDown call hands it to the hook
        String popup = ChatItemCopyPopupWindow.class.getName();
        assertNotNull(report(1, "near_test_copy_pv", popup, popup, null, null,
                activity -> PageViewAop.onPopShowAsDropDown(new ChatItemCopyPopupWindow(activity, "hi", () -> { }))));
    }
}
