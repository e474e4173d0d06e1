/*
 * Exercises SenseCertificateActivity against a local backend, with a user signed in and source 2
 * in the launch intent. The first test requires the views k, j, g and a0 to be tappable. It types
 * a name and an ID number into k and j, checks g and clicks a0, then polls for up to about 5 s
 * until the backend records the submitted real name. The second test calls the activity's
 * uploadPresenter directly with a liveness file path that does not exist. It expects the returned
 * observable to fail with the certificate_file_not_exist string.
 */
package com.talreren.near.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.network.ZAResponse;

import io.reactivex.observers.TestObserver;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import local.AppHost;
import local.backend.Backend;

/** The name and ID number typed on the real-name screen reach certification/submit.do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SenseCertificateActivityTest {
    private Backend backend;

    @After
    public void tearDown() {
        AppHost.stopBackend(backend);
    }

    @Test
    public void submittedNameReachesTheServer() throws Exception {
        AppHost.deviceHost();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        backend = AppHost.startBackend();
        shadowOf(Looper.getMainLooper()).idle();
        long userId = backend.addUser("13800000060", "certifier", 2);
        CookieManager.saveToken(backend.tokenFor(userId, System.currentTimeMillis()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SenseCertificateActivity.class).putExtra("source", 2);
        SenseCertificateActivity activity = Robolectric.buildActivity(SenseCertificateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Each view must be shown with a size before it is used, and a failure names the resource
        // entry that was not.
        for (int id : new int[] {R.id.k, R.id.j, R.id.g, R.id.a0}) {
            assertTrue("shown: " + activity.getResources().getResourceEntryName(id), AppHost.tappable(activity.findViewById(id)));
        }
        ((EditText) activity.findViewById(R.id.k)).setText("张三");
        ((EditText) activity.findViewById(R.id.j)).setText("11010519491231002X");
        ((CheckBox) activity.findViewById(R.id.g)).setChecked(true);
        activity.findViewById(R.id.a0).performClick();
        // Polls 100 times at 50 ms, idling the main looper each round, until the backend holds a
        // submitted name for this user.
        for (int i = 0; i < 100 && backend.submittedRealName(userId) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The exact typed text must arrive, so the Chinese characters must survive the request
        // intact.
        assertEquals("张三", backend.submittedRealName(userId));
    }

    /** A liveness result whose file is gone fails the upload with the screen's message, so the view is told. */
    @Test
    public void missingLivenessFileFailsTheUpload() throws Exception {
        AppHost.deviceHost();
        backend = AppHost.startBackend();
        long userId = backend.addUser("13800000061", "certifier2", 2);
        CookieManager.saveToken(backend.tokenFor(userId, System.currentTimeMillis()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SenseCertificateActivity.class).putExtra("source", 2);
        SenseCertificateActivity activity = Robolectric.buildActivity(SenseCertificateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // A path under the cache dir that nothing has created, so the file is absent.
        String gone = new File(activity.getCacheDir(), "liveness.dat").getPath();
        // test() subscribes a TestObserver, which records the outcome for the check below.
        TestObserver<ZAResponse.Data> sent = activity.uploadPresenter.notifyCertificate(2, 1L, "a.jpg", gone, null).test();

        // Matches on the error message, compared with the resource string as the activity resolves
        // it.
        sent.assertError(e -> activity.getString(R.string.certificate_file_not_exist).equals(e.getMessage()));
    }
}
