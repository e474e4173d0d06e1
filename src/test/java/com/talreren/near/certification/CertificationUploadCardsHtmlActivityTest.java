/*
 * Runs CertificationUploadCardsHtmlActivity on pages served by a local backend, passing the page
 * address in the URL extra. One test saves an app token and expects the WebView cookie store to
 * hold token=<that token> for the page. Another opens a page with disableBack=1, sets a cookie of
 * the page's own, and expects back to neither finish the activity nor drop that cookie. The third
 * drives the page's file chooser: with a photo URI already captured, picking the gallery and
 * returning two images must hand both URIs, in order, to the page's callback. ImageChooser
 * supplies the parameters of a multi-image input.
 */
package com.talreren.near.certification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.talreren.common.application.BaseApplication;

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

/** The ID-card upload page hands the signed-in session to its H5 page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class CertificationUploadCardsHtmlActivityTest {

    private Backend backend;

    @After
    public void stopBackend() {
        // Runs after every test; each test assigns backend itself.
        backend.stop();
    }

    @Test
    public void h5PageGetsTheSessionToken() throws Exception {
        AppHost.deviceHost();
        backend = AppHost.startBackend();
        long me = backend.addUser("13800000062", "cards", 1);
        String token = backend.tokenFor(me, System.currentTimeMillis());
        // Fully qualified because android.webkit.CookieManager holds the same simple name here.
        // This one is the app's token store; the imported one is the WebView cookie store read in
        // the assertion.
        com.talreren.common.framework.network.CookieManager.saveToken(token);
        String url = backend.baseUrl() + "h5/upload-cards.html";

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificationUploadCardsHtmlActivity.class).putExtra("URL", url);
        // setup() takes the activity through create, start and resume before the cookie for the
        // exact page URL is read.
        Robolectric.buildActivity(CertificationUploadCardsHtmlActivity.class, intent).setup();

        // The actual cookie string goes into the failure message, so a mismatch shows what the
        // page received.
        assertTrue("cookie " + CookieManager.getInstance().getCookie(url), CookieManager.getInstance().getCookie(url).contains("token=" + token));
    }

    @Test
    public void backOnAPageWithBackDisabledKeepsTheSession() throws Exception {
        AppHost.deviceHost();
        backend = AppHost.startBackend();
        // With disableBack=1 in the page's query, the test expects onBackPressed to leave the
        // activity open.
        String url = backend.baseUrl() + "h5/upload-cards.html?disableBack=1";

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificationUploadCardsHtmlActivity.class).putExtra("URL", url);
        CertificationUploadCardsHtmlActivity page = Robolectric.buildActivity(CertificationUploadCardsHtmlActivity.class, intent).setup().get();
        // Set after setup, so the back press is the only step between setting this cookie and
        // checking it.
        CookieManager.getInstance().setCookie(url, "h5session=1"); // the page's own session
        page.onBackPressed();

        assertFalse(page.isFinishing());
        assertTrue("cookie " + CookieManager.getInstance().getCookie(url), CookieManager.getInstance().getCookie(url).contains("h5session=1"));
    }

    @Test
    public void filesPickedAfterAPhotoReachThePage() throws Exception {
        AppHost.deviceHost();
        backend = AppHost.startBackend();
        String url = backend.baseUrl() + "h5/upload-cards.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificationUploadCardsHtmlActivity.class).putExtra("URL", url);
        CertificationUploadCardsHtmlActivity page = Robolectric.buildActivity(CertificationUploadCardsHtmlActivity.class, intent).setup().get();
        // The WebView is read as child 0 of the FrameLayout with id Z0, so its shadow can hand
        // back the WebChromeClient the activity installed.
        WebView webView = (WebView) ((FrameLayout) page.findViewById(com.talreren.common.R.id.Z0)).getChildAt(0);
        // Models an earlier camera capture. The assertion then requires the gallery picks, not
        // this URI, to reach the page.
        page.captureUri = Uri.parse("content://com.talreren.near.fileprovider/photo.jpg"); // a photo taken earlier on this page

        // A one-element array lets the callback lambda store the URIs it is given.
        Uri[][] delivered = new Uri[1][];
        // Calls the page's chrome client as the WebView would for a file input; the lambda records
        // whatever the activity returns.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> delivered[0] = uris, new ImageChooser());
        // The latest dialog is the chooser's AlertDialog, and its negative button is the one
        // tapped.
        AppHost.tapShown(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE)); // 从相册选择
        shadowOf(Looper.getMainLooper()).idle();
        Uri front = Uri.parse("content://media/external/images/media/1");
        Uri back = Uri.parse("content://media/external/images/media/2");
        // A multi-select result arrives as ClipData with one item per image: front is item 0 and
        // back is item 1, and the intent's data is left unset.
        ClipData picked = ClipData.newRawUri("", front);
        picked.addItem(new ClipData.Item(back));
        Intent result = new Intent();
        result.setClipData(picked);
        // Answers the exact intent the activity started, so the activity receives the result of
        // the request it made.
        shadowOf(page).receiveResult(shadowOf(page).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, result);

        // Order matters: front must come before back.
        assertArrayEquals(new Uri[] {front, back}, delivered[0]);
    }

    /** A page's {@code <input type="file" accept="image/*" multiple>}. */
    private static class ImageChooser extends WebChromeClient.FileChooserParams {
        @Override
        public int getMode() {
            // MODE_OPEN_MULTIPLE matches the multiple attribute, so the chooser may return several
            // URIs.
            return MODE_OPEN_MULTIPLE;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[] {"image/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            // False, so the input does not ask for direct camera capture.
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            return null;
        }
    }
}
