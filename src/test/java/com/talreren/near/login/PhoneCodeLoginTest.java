package com.talreren.near.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.talreren.base.util.LoadingManager;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.MainActivity;
import com.talreren.near.login.guide.GuideActivity;
import com.talreren.near.login.ui.MessageCodeActivity;
import com.talreren.near.login.ui.PhoneLoginActivity;
import com.talreren.near.login.ui.ProfileSetupActivity;
import com.talreren.near.login.ui.UnifiedLoginActivity;
import com.talreren.near.login.widget.InputBoxView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import local.AppHost;
import local.backend.Backend;

/**
 * A phone number typed on PhoneLoginActivity gets an SMS code from sms/getCode and
 * opens MessageCodeActivity; the code the backend sent, typed there, logs the known user in (token cookie) once they agree.
 * Each control is tapped only once it is shown with a size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PhoneCodeLoginTest {
    private static final String PHONE = "13800000071";
    private Backend backend;

    @Before
    public void setUp() {
        AppHost.deviceHost();
        backend = AppHost.startBackend();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        AppHost.stopBackend(backend);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Intent requestCode() throws InterruptedException {
        PhoneLoginActivity page = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        AppHost.shown(page.getBinding().phoneInput).getMBinding().itemInput.setText(PHONE);
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.tapShown(page.getBinding().loginButton);
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void phoneNumberGetsACodeAndOpensTheCodePage() throws Exception {
        Intent next = requestCode();

        assertNotNull(backend.lastSmsCode(PHONE));
        assertNotNull(next);
        assertEquals(MessageCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("phone_num"));
    }

    /**
     * The known user's code shows "平台检测". "不同意" leaves them logged out (the next start from the launcher
     * reaches the guide); "同意" there and on the dialog after it loads the app config and opens the tabs, logged in.
     */
    @Test
    public void sentCodeLogsTheKnownUserIn() throws Exception {
        long userId = backend.addUser(PHONE, "known", 1);
        assertFalse(CookieManager.isLoggedIn());
        typeSentCode();
        AppHost.tapShown(button("平台检测", "不同意"));
        assertFalse(CookieManager.isLoggedIn());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(GuideActivity.class.getName(), AppHost.throughSplash(
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).getComponent().getClassName());

        MessageCodeActivity page = typeSentCode();
        AppHost.tapShown(button("平台检测", "同意"));
        await(() -> button("温馨提示", "同意") != null);
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.tapShown(button("温馨提示", "同意"));
        await(() -> shadowOf(page).peekNextStartedActivity() != null);

        assertTrue(backend.received("requested").contains("system/getAppConfig"));
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(CookieManager.getToken().startsWith(userId + "."));
    }

    /** A code page for a new code, with the code typed; waits for the "平台检测" dialog. */
    private MessageCodeActivity typeSentCode() throws Exception {
        MessageCodeActivity page = Robolectric.buildActivity(MessageCodeActivity.class, requestCode()).setup().get();
        InputBoxView box = AppHost.shown(page.getBinding().inputBox);
        box.setText(backend.lastSmsCode(PHONE));
        box.draw(new Canvas(Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888)));
        await(() -> button("平台检测", "同意") != null);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The button so labelled of the shown dialog titled so, or null. */
    private static TextView button(String title, String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || AppHost.withText(dialog.getWindow().getDecorView(), title) == null) return null;
        return AppHost.withText(dialog.getWindow().getDecorView(), label);
    }

    /** An unknown phone's code leads to ProfileSetupActivity, whose form registers the account. */
    @Test
    public void newPhoneRegistersOnProfileSetup() throws Exception {
        Intent next = requestCode();
        MessageCodeActivity codePage = Robolectric.buildActivity(MessageCodeActivity.class, next).setup().get();
        InputBoxView box = AppHost.shown(codePage.getBinding().inputBox);
        box.setText(backend.lastSmsCode(PHONE));
        box.draw(new Canvas(Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888)));
        await(() -> shadowOf(codePage).peekNextStartedActivity() != null);
        Intent setup = shadowOf(codePage).getNextStartedActivity();
        assertEquals(ProfileSetupActivity.class.getName(), setup.getComponent().getClassName());

        ProfileSetupActivity page = Robolectric.buildActivity(ProfileSetupActivity.class, setup).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (String word : new String[] {"返回", "换一个"}) AppHost.shown(AppHost.withText(page.getWindow().getDecorView(), word)); // the back and new-nickname images have their words
        AppHost.tapShown(page.findViewById(R.id.o));
        AppHost.<EditText>shown(page.findViewById(R.id.J)).setText("新朋友");
        AppHost.tapShown(page.findViewById(R.id.h));
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.l));
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.shown(AppHost.withText(page.getWindow().getDecorView(), "删除")); // the date's clear control has its word
        AppHost.tapShown(page.findViewById(R.id.r));
        await(() -> backend.userIdOfPhone(PHONE) != 0);

        assertTrue(backend.userIdOfPhone(PHONE) != 0);
    }

    /** UnifiedLoginActivity takes the phone, asks for the code; a wrong code is refused (message, field cleared), the right one logs the user in. */
    @Test
    public void unifiedPageLogsInWithPhoneAndCode() throws Exception {
        long userId = backend.addUser(PHONE, "known", 1);
        UnifiedLoginActivity page = Robolectric.buildActivity(UnifiedLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.shown(page.getBinding().codeInput).setText(PHONE);
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.tapShown(page.getBinding().phoneContainer);
        await(() -> backend.lastSmsCode(PHONE) != null && page.getBinding().phoneInput.isShown());

        String code = backend.lastSmsCode(PHONE);
        AppHost.shown(page.getBinding().phoneInput).setText(code.equals("0000") ? "1111" : "0000");
        assertTrue(AppHost.idleUntil(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(LoadingManager.isShowing(page));
        assertEquals("", page.getBinding().phoneInput.getText().toString());

        AppHost.shown(page.getBinding().phoneInput).setText(code);
        await(CookieManager::isLoggedIn);

        assertTrue(CookieManager.isLoggedIn());
        assertTrue(CookieManager.getToken().startsWith(userId + "."));
    }

    /** A code typed while the network is gone ends the page's loading; the page stays for another try. */
    @Test
    public void codeWithoutNetworkEndsTheLoading() throws Exception {
        MessageCodeActivity page = Robolectric.buildActivity(MessageCodeActivity.class, requestCode()).setup().get();
        String code = backend.lastSmsCode(PHONE);
        backend.stop();
        InputBoxView box = AppHost.shown(page.getBinding().inputBox);
        box.setText(code);
        box.draw(new Canvas(Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(LoadingManager.isShowing(page));
        assertTrue(AppHost.idleUntil(() -> !LoadingManager.isShowing(page)));
    }

    /** The register form that the code page opens for a new phone, its nickname typed. */
    private ProfileSetupActivity profileSetup() {
        ProfileSetupActivity page = Robolectric.buildActivity(ProfileSetupActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ProfileSetupActivity.class).putExtra("extra_phone", PHONE)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.<EditText>shown(page.findViewById(R.id.J)).setText("新朋友");
        return page;
    }

    /** "完成" on a form with a field missing says what is missing: here the avatar that a woman needs. */
    @Test
    public void profileSetupDoneSaysWhatIsMissing() throws Exception {
        ProfileSetupActivity page = profileSetup();
        AppHost.tapShown(page.findViewById(R.id.m));
        assertTrue(shadowOf(AppHost.<TextView>shown(page.findViewById(R.id.r))).checkedPerformClick());
        assertTrue(ShadowToast.showedToast("请上传头像"));
    }

    /** The avatar sheet's "从相册选择" opens the system's picker, which needs no permission (Android 15 here). */
    @Test
    public void profileSetupGalleryOpensThePicker() throws Exception {
        ProfileSetupActivity page = profileSetup();
        AppHost.tapShown(page.findViewById(R.id.a));
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.tapShown(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
    }

    /** The date picker opens on the chosen birthday, so confirming it again keeps the day. */
    @Test
    public void profileSetupDatePickerKeepsTheChosenDay() throws Exception {
        ProfileSetupActivity page = profileSetup();
        AppHost.tapShown(page.findViewById(R.id.h));
        shadowOf(Looper.getMainLooper()).idle();
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.day_picker)).setValue(15);
        AppHost.tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.l));
        AppHost.tapShown(page.findViewById(R.id.h));
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.l));
        assertEquals("2000年01月15日", ((TextView) page.findViewById(R.id.b1)).getText().toString());
    }
}
