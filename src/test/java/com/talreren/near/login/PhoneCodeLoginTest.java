package com.talreren.near.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.EditText;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.login.ui.MessageCodeActivity;
import com.talreren.near.login.ui.PhoneLoginActivity;
import com.talreren.near.login.ui.ProfileSetupActivity;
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

import java.util.function.BooleanSupplier;

import local.AppHost;
import local.backend.Backend;

/**
 * Jobs 10, 11 and 13: a phone number entered on PhoneLoginActivity gets an SMS code from sms/getCode and
 * opens MessageCodeActivity; the code the backend sent, typed there, logs the known user in (token cookie).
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
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class)
                .putExtra("phone_num", PHONE);
        PhoneLoginActivity page = Robolectric.buildActivity(PhoneLoginActivity.class, start).setup().get();
        page.getBinding().loginButton.performClick();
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

    @Test
    public void sentCodeLogsTheKnownUserIn() throws Exception {
        long userId = backend.addUser(PHONE, "known", 1);
        Intent next = requestCode();
        MessageCodeActivity page = Robolectric.buildActivity(MessageCodeActivity.class, next).setup().get();
        assertFalse(CookieManager.isLoggedIn());

        InputBoxView box = page.getBinding().inputBox;
        box.setText(backend.lastSmsCode(PHONE));
        box.layout(0, 0, 400, 100);
        box.draw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)));
        await(CookieManager::isLoggedIn);

        assertTrue(CookieManager.isLoggedIn());
        assertTrue(CookieManager.getToken().startsWith(userId + "."));
    }

    /** Job 13: an unknown phone's code leads to ProfileSetupActivity, whose form registers the account. */
    @Test
    public void newPhoneRegistersOnProfileSetup() throws Exception {
        Intent next = requestCode();
        MessageCodeActivity codePage = Robolectric.buildActivity(MessageCodeActivity.class, next).setup().get();
        InputBoxView box = codePage.getBinding().inputBox;
        box.setText(backend.lastSmsCode(PHONE));
        box.layout(0, 0, 400, 100);
        box.draw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)));
        await(() -> shadowOf(codePage).peekNextStartedActivity() != null);
        Intent setup = shadowOf(codePage).getNextStartedActivity();
        assertEquals(ProfileSetupActivity.class.getName(), setup.getComponent().getClassName());

        ProfileSetupActivity page = Robolectric.buildActivity(ProfileSetupActivity.class, setup).setup().get();
        page.findViewById(R.id.o).performClick();
        ((EditText) page.findViewById(R.id.J)).setText("新朋友");
        page.findViewById(R.id.h).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.l).performClick();
        page.findViewById(R.id.r).performClick();
        await(() -> backend.userIdOfPhone(PHONE) != 0);

        assertTrue(backend.userIdOfPhone(PHONE) != 0);
    }
}
