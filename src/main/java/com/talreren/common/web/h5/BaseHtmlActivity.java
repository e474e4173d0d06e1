/*
 * Runs an H5 page inside a WebView hosted by an activity. The activity reads the URL and display
 * flags from the launching intent, configures the WebView, copies the app's cookies into it and
 * loads the page. A custom WebViewClient sends each navigation to the dialer, another app, the JS
 * bridge or the WebView itself, and passes requests for the app's own pages to an HTTP DNS
 * manager. A custom WebChromeClient handles titles, camera and microphone requests and file
 * choosers. Picked or captured files come back through onActivityResult and go to the stored
 * ValueCallback, which is cleared once answered; session cookies are cleared on back and finish.
 */
package com.talreren.common.web.h5;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.talreren.album.internal.entity.CaptureStrategy;
import com.talreren.album.internal.utils.MediaStoreCompat;
import com.talreren.base.frame.activity.BaseTitleActivity;
import com.talreren.base.frame.view.IResultListenerView;
import com.talreren.base.util.CollectionUtils;
import com.talreren.base.util.DensityUtils;
import com.talreren.base.util.SoftInputManager;
import com.talreren.base.util.StringUtils;
import com.talreren.base.util.ToastUtils;
import com.talreren.common.R;
import com.talreren.common.framework.device.DeviceInfoManager;
import com.talreren.common.framework.service_loader.ZALoaderCache;
import com.talreren.common.utils.Base64Utils;
import com.talreren.common.utils.DetachableClickListener;
import com.talreren.common.utils.PermissionUtil;
import com.talreren.common.utils.WideScreenHelper;
import com.talreren.common.web.h5.js_bridge.BridgeImpl;
import com.talreren.common.web.h5.js_bridge.Callback;
import com.talreren.common.web.h5.js_bridge.IBridge;
import com.talreren.common.web.h5.js_bridge.ZAJsBridge;
import com.talreren.common.web.h5.notifier.ScreenChangeH5Notifier;
import com.talreren.common.web.httpdns.HttpDnsWebViewManager;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.lib.qms.api.ZAQMSFormat;
import com.talreren.log.LogUtils;
import com.talreren.network.ZANetwork;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path, so other modules can open the page by route. The launch
 * extras "URL", "title" and "intercept_go_back" are read in init and initViewData.
 */
@Route(path = "/module_common/web/BaseHtmlActivity")
public class BaseHtmlActivity extends BaseTitleActivity implements IResultListenerView {
    /**
     * Created on first use in openCamera and then reused; it supplies the photo Uri that is kept
     * in captureUri.
     */
    public MediaStoreCompat mediaStoreCompat;
    /**
     * Receives every activity result after the file-chooser handling here has run, whatever the
     * request code.
     */
    public IResultListenerView.OnActivityResultListener mResultListener;
    public String mTitle;
    public String mUrl;
    public WebView mWebView;
    public boolean mStatusBarDark = false;
    /**
     * Set when a bridge call in shouldOverrideUrlLoading returns a Callback. The receiver answers
     * it once with the uploaded image and then clears it, so a second upload with no new bridge
     * call reaches no callback.
     */
    public Callback jsCallback = null;
    public ImmersionBar immersionBar = null;
    /**
     * Lets onResume skip the cookie sync on the first resume, because loadPage already syncs
     * cookies for the first load.
     */
    public boolean isFirstResume = true;
    /**
     * Photo target from the most recent openCamera call. onActivityResult passes it as the
     * fallback Uri for request codes 257 and 258.
     */
    public android.net.Uri captureUri = null;
    /**
     * At most one WebView permission request waits for the system dialog. It is answered and
     * cleared in onRequestPermissionsResult, or cleared when the WebView cancels that same
     * request.
     */
    public PermissionRequest permissionRequest = null;
    /**
     * Intents that drainPendingIntents replays through receiver, emptying the queue, each time
     * syncCookies runs.
     */
    public final ArrayDeque<Intent> pendingIntents = new ArrayDeque<>();
    /**
     * When true, back first walks the WebView history. initViewData sets it from the
     * "intercept_go_back" extra, and disableInterceptGoBack turns it off.
     */
    public boolean intercept_go_back = true;
    /**
     * Cleared in init when the URL contains "disableBack=1". It then hides the title bar's left
     * button, and once the history is used up the back key does nothing.
     */
    public boolean backEnable = true;
    /**
     * Set in init when the URL contains "backSameAsBackKey=1". It makes the title bar's back
     * button go through onBackPressed instead of finishing at once.
     */
    public boolean backSameAsKey = false;
    /**
     * While true, titles from the page never replace the activity title.
     */
    public boolean titleLocked = false;
    /**
     * Parsed from the "pageType" query parameter. Value 1 turns on the title bar that fades in as
     * the page scrolls.
     */
    public int pageType = 0;
    /**
     * Parsed from the "fullscreen" query parameter. It hides the title bar except while an error
     * page is shown.
     */
    public boolean fullscreen = false;
    public FrameLayout mWebViewRootLayout = null;
    public DetachableClickListener cancelListener = null;
    public DetachableClickListener positiveListener = null;
    public DetachableClickListener negativeListener = null;
    public HttpDnsWebViewManager httpDnsManager = null;
    /**
     * Local receiver registered in init for three actions. Only "upload_img_success" is acted on;
     * the other two actions arrive and are ignored here.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            Bundle extras = intent.getExtras();
            // The extras are checked too, because the file path is read from them.
            if (intent.getAction().equals("upload_img_success") && extras != null) {
                String path = extras.getString("file_path");
                String encodeFileToBase64 = Base64Utils.encodeFileToBase64(path);
                JSONObject jsonResult = new JSONObject();
                try {
                    // Line breaks are stripped from the base64 text so the data URI stays on one
                    // line. For example, "AB\nCD" becomes "data:image/jpg;base64,ABCD".
                    jsonResult.putOpt("base64Str", "data:image/jpg;base64," + encodeFileToBase64.replaceAll("\n", ""));
                    // If no bridge call is waiting, the encoded image is dropped.
                    if (BaseHtmlActivity.this.jsCallback != null) {
                        BaseHtmlActivity.this.jsCallback.apply(BridgeImpl.getJSONObject(0, "ok", jsonResult));
                        BaseHtmlActivity.this.jsCallback = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Single-Uri variant of the chooser callback. Every delivery method prefers filePathsCallback
     * when both are set, and every delivery clears the callback it answered.
     */
    public ValueCallback<Uri> filePathCallback = null;
    /**
     * Set by onShowFileChooser and answered exactly once by deliverUris, deliverVideoResult or
     * cancelFileChooser.
     */
    public ValueCallback<Uri[]> filePathsCallback = null;
    /**
     * Rebuilt on every showChooser call, together with its three listener wrappers.
     */
    public AlertDialog chooserDialog = null;
    /**
     * Lets onReceivedError show the hidden title bar only once in this activity's life; nothing
     * sets it back to true.
     */
    public boolean showTitleOnError = true;

    @Override
    public void onDestroy() {
        // The reference is only dropped here; no ImmersionBar call is made.
        if (this.immersionBar != null) {
            this.immersionBar = null;
        }
        // WebView teardown is wrapped in a try so that a failure here cannot skip unregistering
        // the receiver or super.onDestroy.
        try {
            if (this.mWebView != null) {
                this.mWebView.clearFocus();
                this.mWebView.destroyDrawingCache();
                // The view is detached from its parent before it is destroyed, and JavaScript is
                // switched off before the history is cleared.
                ViewParent parent = this.mWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(this.mWebView);
                }
                this.mWebView.getSettings().setJavaScriptEnabled(false);
                this.mWebView.clearHistory();
                this.mWebView.clearView();
                this.mWebView.removeAllViews();
                this.mWebView.destroy();
                this.mWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each listener wrapper that exists is bound to the chooser dialog before the activity
        // goes away.
        if (this.chooserDialog != null) {
            if (this.cancelListener != null) {
                this.cancelListener.bindToDialog(this.chooserDialog);
            }
            if (this.positiveListener != null) {
                this.positiveListener.bindToDialog(this.chooserDialog);
            }
            if (this.negativeListener != null) {
                this.negativeListener.bindToDialog(this.chooserDialog);
            }
        }
        try {
            // Wrapped in a try because init, which registers the receiver, may not have run.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard for the base view whenever the activity stops.
        SoftInputManager.hideSoftInputFromView(this, this.mBaseView);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        getWindow().setFormat(-3);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match the launchers: 257 is openFilePicker, 258 is openCamera and 260 is
        // openVideoCapture. Any other code, or a result that is not RESULT_OK, goes to
        // cancelFileChooser. That call returns at once when no chooser is pending, so unrelated
        // results do no harm.
        if (requestCode == 257 && resultCode == RESULT_OK) {
            deliverFileResult(data, this.captureUri);
        } else if (requestCode == 258 && resultCode == RESULT_OK) {
            deliverCaptureResult(data, this.captureUri);
        } else if (requestCode == 260 && resultCode == RESULT_OK) {
            deliverVideoResult(data);
        } else {
            cancelFileChooser();
        }
        // Forwarded after the chooser handling, including results for other request codes.
        if (this.mResultListener != null) {
            this.mResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onReload() {
        super.onReload();
        // No null check here: reload assumes findViews managed to create the WebView.
        this.mWebView.reload();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 512: system permissions requested on behalf of a WebView permission request
        if (requestCode == 512 && this.permissionRequest != null) {
            // Starts as false for an empty result array, so a cancelled system dialog counts as
            // denied. Any non-granted entry also forces false; for example, results for camera
            // granted and microphone denied lead to deny().
            boolean allGranted = grantResults.length > 0;
            int length = grantResults.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (grantResults[i] != 0) {
                    allGranted = false;
                    break;
                } else {
                    i++;
                }
            }
            // The WebView is granted every resource it asked for, not only the ones just approved.
            if (allGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                LogUtils.info("BaseHtmlActivity", "系统权限已授权，授权 WebView 权限");
                this.permissionRequest.grant(this.permissionRequest.getResources());
            } else {
                LogUtils.info("BaseHtmlActivity", "系统权限被拒绝，拒绝 WebView 权限");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.permissionRequest.deny();
                }
            }
            // Cleared on both paths, so each stored request is answered once.
            this.permissionRequest = null;
        }
    }

    @Override
    public boolean isIntercept() {
        // Reports true when the "URL" extra is missing or blank; what that does is up to the base
        // activity.
        return StringUtils.isBlank(getIntent().getStringExtra("URL"));
    }

    @Override
    public void onBackPressed() {
        // Back first goes back in the WebView history. The failure layout is hidden first so the
        // earlier page is not covered by the error view.
        if (this.intercept_go_back && this.mWebView != null && this.mWebView.canGoBack()) {
            if (getFailLayout().getVisibility() == 0) {
                hideFailureLayout();
            }
            this.mWebView.goBack();
            return;
        }
        // When backEnable is false and there is no history left, back is swallowed: no cookie
        // clearing and no exit.
        if (this.backEnable && shouldClearCookies()) {
            clearSessionCookies();
        }
        if (this.backEnable) {
            handleBackExit();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull @NotNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // WideScreenHelper tracks size per activity under this activity's hash code. The page is
        // told only when that size really changed, not on every configuration change.
        if (WideScreenHelper.updateSizeIfChanged(hashCode(), configuration)) {
            if (this.mWebView != null) {
                ScreenChangeH5Notifier.notifyScreenChange(this.mWebView, configuration);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes copy the app cookies in again, because they may have changed while another
        // screen was in front.
        if (!this.isFirstResume) {
            syncCookies(this.mUrl);
        }
        this.isFirstResume = false;
    }

    @Override
    public void finish() {
        // Session cookies are removed on every finish while shouldClearCookies returns true,
        // including finishes that do not come from back.
        if (shouldClearCookies()) {
            clearSessionCookies();
        }
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a;
    }

    @Override
    public void findViews() {
        this.mWebViewRootLayout = (FrameLayout) find(R.id.Z0);
        // Creating a WebView can throw. On failure the error is reported and super.finish() is
        // called, which bypasses the cookie clearing in finish. mWebView stays null, and
        // initViewData returns early because of that.
        try {
            this.mWebView = new WebView(this);
        } catch (Exception e) {
            DataSystem.newCodeBuilder().reportError(ZAQMSFormat.throwableLogWithMessage(e, "HTML页面初始化错误"));
            e.printStackTrace();
            super.finish();
            return;
        }
        // Inserted at index 0 so the WebView sits below any other children of the root layout.
        this.mWebViewRootLayout.addView(this.mWebView, 0);
    }

    @Override
    public void init() {
        // Both values may be null. Every later use of mUrl in this method is guarded by the
        // isEmpty check below.
        this.mUrl = getIntent().getStringExtra("URL");
        this.mTitle = getIntent().getStringExtra("title");
        IntentFilter filter = new IntentFilter();
        filter.addAction("pay_result_to_h5");
        filter.addAction("broadcast_to_h5");
        filter.addAction("upload_img_success");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, filter);
        this.immersionBar = ImmersionBar.with(this);
        this.immersionBar.keyboardEnable(isKeyboardEnable()).init();
        setStatusBarDark(true);
        this.httpDnsManager = new HttpDnsWebViewManager();
        if (!TextUtils.isEmpty(this.mUrl)) {
            Uri uri = Uri.parse(this.mUrl);
            DataSystem.newCodeBuilder().reportInfo(ZAQMSFormat.urlLogWithMessage(this.mUrl, "Html页面加载url上报"));
            // The two parameters are parsed in order, so a missing pageType does not lose
            // fullscreen. For "?fullscreen=true" with no pageType, fullscreen becomes true, then
            // parseInt(null) throws NumberFormatException, which is caught, and pageType stays 0.
            try {
                this.fullscreen = uri.getBooleanQueryParameter("fullscreen", false);
                this.pageType = Integer.parseInt(uri.getQueryParameter("pageType"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.fullscreen) {
                setTitleBarVisible(false);
            }
            // Both flags are plain substring checks on the whole URL, not query parsing. For
            // example, "disableBack=10" also matches.
            this.backEnable = !this.mUrl.contains("disableBack=1");
            this.backSameAsKey = this.mUrl.contains("backSameAsBackKey=1");
        }
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initViewData() {
        // The title bar is set up before the WebView null check, so the back button still works
        // when the WebView could not be created.
        getBaseTitleBar().setTitleBarBackgroundColor(R.color.j);
        getBaseTitleBar().showLeftButton();
        getBaseTitleBar().setLeftButton(R.drawable.n, view -> onBackClicked(view));
        getBaseTitleBar().setRightTextColor(getResources().getColor(R.color.e));
        getBaseTitleBar().setTitleTextColor(R.color.d);
        if (!this.backEnable) {
            getBaseTitleBar().hideLeftButton();
        }
        if (this.mWebView == null) {
            return;
        }
        this.intercept_go_back = getIntent().getBooleanExtra("intercept_go_back", true);
        this.mWebView.setScrollBarStyle(33554432);
        this.mWebView.getSettings().setBuiltInZoomControls(false);
        this.mWebView.getSettings().setCacheMode(-1);
        this.mWebView.getSettings().setLoadWithOverviewMode(true);
        this.mWebView.getSettings().setUseWideViewPort(true);
        this.mWebView.getSettings().setSavePassword(false);
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        this.mWebView.getSettings().setBlockNetworkImage(false);
        this.mWebView.getSettings().setDomStorageEnabled(true);
        this.mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // The device request info from DeviceInfoManager is appended to the default user agent, so
        // pages can detect the app.
        String userAgent = this.mWebView.getSettings().getUserAgentString() + " " + DeviceInfoManager.getInstance().buildRequestInfo(null, false);
        this.mWebView.getSettings().setUserAgentString(userAgent);
        // For pageType 1 on Marshmallow and later, the title bar overlays the content and starts
        // fully transparent. If 100dp is 300px, a scrollY of 150 gives an alpha of 150/300 = 0.5,
        // and any scrollY above 300 gives 1.0.
        if (this.pageType == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTitleBarCoverContent();
            applyTitleAlpha(0.0f);
            int scrollRangePix = DensityUtils.dpToPx(getContext(), 100.0f);
            this.mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    float alpha = scrollY <= scrollRangePix ? (scrollY * 1.0f) / scrollRangePix : 1.0f;
                    BaseHtmlActivity.this.applyTitleAlpha(alpha);
                }
            });
        }
        // Outside production, the mixed-content setting below and remote WebView debugging are
        // switched on.
        if (!ZANetwork.getConfig().isProduction() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.mWebView.getSettings().setMixedContentMode(0);
        }
        // Subclasses can expose a Java object to page scripts by returning a name and object pair;
        // the base version returns null, so nothing is added.
        BaseHtmlActivity.JavascriptInterface jsi = createJsInterface();
        if (jsi != null) {
            this.mWebView.addJavascriptInterface(jsi.jsObject, jsi.jsName);
        }
        WebView.setWebContentsDebuggingEnabled(!ZANetwork.getConfig().isProduction());
        this.mWebView.setWebChromeClient(createChromeClient());
        this.mWebView.setWebViewClient(createWebViewClient());
        this.mWebView.setDownloadListener(new WebViewDownLoadListener());
        // Every bridge class from the loader cache is registered under the "ui" namespace before
        // the first page loads.
        Set<Class<IBridge>> bridges = ZALoaderCache.getBridgeClasses();
        if (!bridges.isEmpty()) {
            for (Class<IBridge> bridge : bridges) {
                ZAJsBridge.register("ui", bridge);
            }
        }
        // Loading comes last, after every client, listener and bridge is in place.
        loadInitialUrl();
    }

    public static void startUrl(Context context, String url) {
        startUrlWithTitle(context, url, null);
    }

    public static void startUrlWithTitle(Context context, String url, String title) {
        startUrlWithOptions(context, url, title, true);
    }

    /**
     * A null title adds no extra, so onReceivedTitle can still fall back to the page's own title.
     * startUrl and startUrlWithTitle pass true for interceptGoBack.
     */
    public static void startUrlWithOptions(Context context, String url, String title, boolean interceptGoBack) {
        Intent intent = new Intent(context, BaseHtmlActivity.class);
        intent.putExtra("URL", url);
        if (title != null) {
            intent.putExtra("title", title);
        }
        intent.putExtra("intercept_go_back", interceptGoBack);
        context.startActivity(intent);
    }

    public void drainPendingIntents() {
        // Each queued intent is fed straight to receiver on the calling thread until the queue is
        // empty.
        while (this.pendingIntents != null && this.pendingIntents.size() > 0) {
            this.receiver.onReceive(getContext(), this.pendingIntents.pop());
        }
    }

    public void requestVideoPermission() {
        // Asks for camera and microphone permissions together. If granted, video recording starts;
        // if denied, or the rationale dialog is dismissed, the pending chooser callback is
        // answered empty.
        PermissionUtil.requestPermissionWithMessageAndListener(getActivity(), R.string.r, (dialog, which) -> onMediaRationaleClick(dialog, which), new PermissionUtil.PermissionCallBack() {
            @Override
            public void onGranted() {
                BaseHtmlActivity.this.openVideoCapture();
            }

            @Override
            public void onDenied() {
                BaseHtmlActivity.this.cancelFileChooser();
            }
        }, "申请相机，录音权限", "为了完成视频录制与上传，请打开相机、音频录制权限", "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
    }

    public void clearSessionCookies() {
        // Before Lollipop, CookieSyncManager has to be created before CookieManager is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
    }

    private void onCameraRationaleClick(DialogInterface dialogInterface, int option) {
        cancelFileChooser();
    }

    private void onMediaRationaleClick(DialogInterface dialog, int which) {
        cancelFileChooser();
    }

    private void onFileTypeChosen(String acceptType, DialogInterface dialog, int which) {
        openFilePicker(acceptType);
        dialog.dismiss();
    }

    public final void buildChooserDialog(String acceptType) {
        this.cancelListener = DetachableClickListener.wrapCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                BaseHtmlActivity.this.cancelFileChooser();
            }
        });
        this.positiveListener = DetachableClickListener.wrapClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ("image/*".equals(acceptType)) {
                    BaseHtmlActivity.this.requestCameraPermission();
                } else {
                    BaseHtmlActivity.this.requestVideoPermission();
                }
                dialog.dismiss();
            }
        });
        this.negativeListener = DetachableClickListener.wrapClickListener((dialog, which) -> onFileTypeChosen(acceptType, dialog, which));
        this.chooserDialog = new AlertDialog.Builder(getContext()).setTitle(R.string.i).setOnCancelListener(this.cancelListener).setPositiveButton("video/*".equals(acceptType) ? R.string.h : R.string.j, this.positiveListener).setNegativeButton(R.string.e, this.negativeListener).create();
    }

    /**
     * With backSameAsKey, this click calls bindBackListener, which sets a left-button listener
     * that runs onBackPressed; the click itself neither navigates nor finishes.
     */
    private void onBackClicked(View view) {
        if (this.backSameAsKey) {
            bindBackListener();
        } else {
            finish();
        }
    }

    /**
     * The alpha becomes two hex digits placed in front of the RGB part. For example, 0.5 gives
     * round(127.5) = 128, which is "80", so the result is "#80" plus the color; 0.02 gives 5,
     * which is "5" padded to "05"; 0 gives "00".
     */
    public final String toColorWithAlpha(float alpha, String color) {
        // alpha as two hex digits in front of the RGB part
        String alphaStr = Integer.toHexString(Math.round(255.0f * alpha));
        if (alphaStr.length() < 2) {
            alphaStr = 0 + alphaStr;
        }
        return "#" + alphaStr + color;
    }

    public final boolean isExternalUrl() {
        // Decides by whether mUrl contains the app's own host string. Pages that are not the app's
        // own load through the default WebView path instead of the HTTP DNS manager.
        return !this.mUrl.contains("i.datingapp.example");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void deliverUris(Intent data, android.net.Uri fallbackUri) {
        String dataString;
        android.net.Uri[] uris = null;
        if (data == null) {
            uris = new android.net.Uri[]{fallbackUri};
        } else {
            dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                uris = new android.net.Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris[i] = clipData.getItemAt(i).getUri();
                }
            }
            if (dataString != null) {
                uris = new android.net.Uri[]{android.net.Uri.parse(dataString)};
            } else if (uris == null && fallbackUri != null) {
                uris = new android.net.Uri[]{fallbackUri};
            }
        }
        if (uris == null) {
            uris = new android.net.Uri[0];
        }
        this.filePathsCallback.onReceiveValue(uris);
        this.filePathsCallback = null;
    }

    public final void deliverFileResult(Intent data, android.net.Uri fallbackUri) {
        if (this.filePathCallback == null && this.filePathsCallback == null) {
            return;
        }
        // When a multi-select callback is waiting, deliverUris reads the intent itself; result is
        // used only for the single-Uri callback.
        android.net.Uri result = data == null ? null : data.getData();
        if (this.filePathsCallback != null) {
            deliverUris(data, fallbackUri);
        } else if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(result);
            this.filePathCallback = null;
        }
    }

    public void deliverCaptureResult(Intent data, android.net.Uri fallbackUri) {
        if (this.filePathCallback == null && this.filePathsCallback == null) {
            return;
        }
        if (data != null) {
            data.getData();
        }
        // For a single-Uri callback, the capture target Uri is delivered instead of anything in
        // the intent.
        if (this.filePathsCallback != null) {
            deliverUris(data, fallbackUri);
        } else if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(fallbackUri);
            this.filePathCallback = null;
        }
    }

    public class WebViewDownLoadListener implements DownloadListener {
        private WebViewDownLoadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not handled in the WebView; the URL is given to whichever app handles
            // ACTION_VIEW for it.
            android.net.Uri uri = android.net.Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            BaseHtmlActivity.this.startActivity(intent);
        }
    }

    public void showChooser(String acceptType) {
        // The dialog is rebuilt for each request, so its buttons always use the current accept
        // type.
        buildChooserDialog(acceptType);
        if (this.chooserDialog != null) {
            this.chooserDialog.show();
        }
    }

    public void cancelFileChooser() {
        // Answers the waiting callback with an empty array, or with null for the single variant,
        // so the page sees a cancellation. The field is cleared so the same callback is never
        // answered twice.
        if (this.filePathCallback == null && this.filePathsCallback == null) {
            return;
        }
        if (this.filePathsCallback != null) {
            this.filePathsCallback.onReceiveValue(new android.net.Uri[0]);
            this.filePathsCallback = null;
        } else if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
    }

    /**
     * Called both for navigations and, through onLoadResource, for every resource the page loads.
     * Subclasses can override it to react to URL changes.
     */
    public void onUrlChanged(String url) {
        LogUtils.info("[onUrlChange] url:" + url);
    }

    public class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // An empty page title falls back to the launch title, but only when DeviceInfoManager
            // reports a status bar height other than -1.
            if (!TextUtils.isEmpty(title)) {
                if (!BaseHtmlActivity.this.titleLocked) {
                    BaseHtmlActivity.this.setTitle(title);
                }
            } else if (DeviceInfoManager.getInstance().getStatusBarHeight() != -1 && !BaseHtmlActivity.this.titleLocked) {
                BaseHtmlActivity.this.setTitle(BaseHtmlActivity.this.mTitle);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<android.net.Uri[]> callback, FileChooserParams fileChooserParams) {
            BaseHtmlActivity.this.filePathsCallback = callback;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes == null || acceptTypes.length == 0) {
                BaseHtmlActivity.this.showChooser("image/*");
            } else if (acceptTypes[0] == null || !acceptTypes[0].contains("video")) {
                BaseHtmlActivity.this.showChooser("image/*");
            } else {
                BaseHtmlActivity.this.showChooser("video/*");
            }
            return true;
        }

        private void grantOrRequestPermissions(PermissionRequest request) {
            // The grant flags start true, so a resource that was not requested never blocks the
            // grant.
            boolean hasCameraResource = false;
            boolean hasAudioResource = false;
            boolean cameraPermissionGranted = true;
            boolean audioPermissionGranted = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String[] resources = request.getResources();
                int length = resources.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    String resource = resources[i];
                    if ("android.webkit.resource.VIDEO_CAPTURE".equals(resource)) {
                        hasCameraResource = true;
                    } else if ("android.webkit.resource.AUDIO_CAPTURE".equals(resource)) {
                        hasAudioResource = true;
                    }
                    i++;
                }
                // Only the system permissions matching the requested resources are checked.
                if (hasCameraResource) {
                    cameraPermissionGranted = ContextCompat.checkSelfPermission(BaseHtmlActivity.this, "android.permission.CAMERA") == 0;
                }
                if (hasAudioResource) {
                    audioPermissionGranted = ContextCompat.checkSelfPermission(BaseHtmlActivity.this, "android.permission.RECORD_AUDIO") == 0;
                }
                // For example, a VIDEO_CAPTURE request with the camera permission already held is
                // granted at once. A VIDEO_CAPTURE plus AUDIO_CAPTURE request with the microphone
                // missing stores the request and asks only for RECORD_AUDIO.
                if (cameraPermissionGranted && audioPermissionGranted) {
                    LogUtils.info("BaseHtmlActivity", "系统权限已授权，授权 WebView 权限");
                    request.grant(request.getResources());
                    return;
                }
                LogUtils.info("BaseHtmlActivity", "需要请求系统权限");
                BaseHtmlActivity.this.permissionRequest = request;
                List<String> needRequest = new ArrayList<>();
                if (hasCameraResource && !cameraPermissionGranted) {
                    needRequest.add("android.permission.CAMERA");
                }
                if (hasAudioResource && !audioPermissionGranted) {
                    needRequest.add("android.permission.RECORD_AUDIO");
                }
                // Request code 512 is answered in onRequestPermissionsResult, which grants or
                // denies the stored request.
                ActivityCompat.requestPermissions(BaseHtmlActivity.this, needRequest.toArray(new String[0]), 512);
                return;
            }
            request.deny();
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            LogUtils.info("BaseHtmlActivity", "WebView onPermissionRequest: " + Arrays.toString(request.getResources()));
            // The handling moves to the UI thread before it touches activity fields and permission
            // APIs.
            BaseHtmlActivity.this.runOnUiThread(() -> grantOrRequestPermissions(request));
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            LogUtils.info("BaseHtmlActivity", "WebView 权限请求已取消");
            // Clears the field only when it holds this same request, so a newer waiting request is
            // kept.
            if (BaseHtmlActivity.this.permissionRequest == request) {
                BaseHtmlActivity.this.permissionRequest = null;
            }
        }
    }

    public final void deliverVideoResult(Intent data) {
        android.net.Uri result;
        if (this.filePathCallback == null && this.filePathsCallback == null) {
            return;
        }
        if (data == null) {
            result = null;
        } else {
            result = data.getData();
        }
        if (this.filePathsCallback != null) {
            // The Uri is wrapped in a one-element array even when it is null, which happens when
            // the recorder returns no intent.
            this.filePathsCallback.onReceiveValue(new android.net.Uri[]{result});
            this.filePathsCallback = null;
        } else if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(result);
            this.filePathCallback = null;
        }
    }

    public void disableInterceptGoBack() {
        this.intercept_go_back = false;
    }

    public void bindBackListener() {
        // Replaces the left button's action so a tap behaves like the back key, including the
        // WebView history step.
        getBaseTitleBar().setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseHtmlActivity.this.onBackPressed();
            }
        });
    }

    public final void applyTitleAlpha(float alpha) {
        // The background stays the fixed light RGB while its alpha follows the scroll. The title
        // text and right view fade with the same alpha.
        getBaseTitleBar().getTitleBar().setBackgroundColor(Color.parseColor(toColorWithAlpha(alpha, "f2f4f5")));
        getBaseTitleBar().getTitleTv().setAlpha(alpha);
        getBaseTitleBar().getRightView().setAlpha(alpha);
    }

    public JavascriptInterface createJsInterface() {
        return null;
    }

    public WebChromeClient createChromeClient() {
        return new CustomWebChromeClient();
    }

    public WebViewClient createWebViewClient() {
        return new CustomWebViewClient();
    }

    public void openFilePicker(String acceptType) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType(acceptType);
        // Result code 257 comes back to onActivityResult and is delivered by deliverFileResult.
        startActivityForResult(intent, 257);
    }

    public final void openCamera() {
        if (this.mediaStoreCompat == null) {
            this.mediaStoreCompat = new MediaStoreCompat(this);
        }
        // The capture writes through this app's FileProvider authority, which is the package name
        // plus ".fileprovider".
        this.mediaStoreCompat.setCaptureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"));
        this.mediaStoreCompat.dispatchCaptureIntent(this, 258);
        // Read after dispatch so it refers to the file just prepared for the capture.
        this.captureUri = this.mediaStoreCompat.getCurrentPhotoUri();
    }

    public void openVideoCapture() {
        try {
            Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
            intent.putExtra("android.intent.extra.videoQuality", 1);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // If no recorder can start, the exception path answers the waiting chooser callback,
            // so the page is not left waiting.
            startActivityForResult(intent, 260);
        } catch (Exception e) {
            e.printStackTrace();
            cancelFileChooser();
        }
    }

    public class CustomWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // In fullscreen mode, a successful load hides the title bar again after
            // onReceivedError showed it. It stays visible while the failure layout is shown.
            if (BaseHtmlActivity.this.fullscreen && BaseHtmlActivity.this.getBaseTitleBar().getVisibility() == 0 && BaseHtmlActivity.this.getFailLayout().getVisibility() != 0) {
                BaseHtmlActivity.this.setTitleBarVisible(false);
            }
            if (view != null && !TextUtils.isEmpty(view.getTitle()) && !BaseHtmlActivity.this.titleLocked) {
                BaseHtmlActivity.this.setTitle(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            BaseHtmlActivity.this.showNetErrorView();
            // In fullscreen mode the hidden title bar is shown on the first error, so the error
            // view has a title bar; later errors keep whatever state it is in.
            if (BaseHtmlActivity.this.fullscreen && BaseHtmlActivity.this.showTitleOnError) {
                BaseHtmlActivity.this.setTitleBarVisible(true);
                BaseHtmlActivity.this.showTitleOnError = false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Production builds use the default WebView handling; other builds continue past
            // certificate errors.
            if (ZANetwork.getConfig().isProduction()) {
                super.onReceivedSslError(view, handler, error);
            } else {
                handler.proceed();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The app's own pages go through the HTTP DNS manager; other pages go through the
            // String overload, which returns the default response for them.
            if (BaseHtmlActivity.this.isExternalUrl()) {
                return shouldInterceptRequest(view, request.getUrl().toString());
            }
            if (BaseHtmlActivity.this.httpDnsManager != null) {
                return BaseHtmlActivity.this.httpDnsManager.shouldInterceptRequest(view, request);
            }
            return null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String urlString) {
            if (BaseHtmlActivity.this.isExternalUrl()) {
                return super.shouldInterceptRequest(view, urlString);
            }
            if (BaseHtmlActivity.this.httpDnsManager != null) {
                return BaseHtmlActivity.this.httpDnsManager.shouldInterceptUrl(urlString, view, urlString);
            }
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            BaseHtmlActivity.this.onUrlChanged(url);
            // URLs containing this payment host are reloaded with a fixed Referer header, which
            // the plain WebView navigation would not send.
            if (url.contains("wx.tenpay.com")) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "https://i.datingapp.example/m/portal/member.html");
                view.loadUrl(url, extraHeaders);
                return true;
            } else if (url.startsWith("tel:")) {
                // tel: links open the dialer. True is returned even when starting the dialer
                // throws, so the WebView never tries to load the tel: link.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(android.net.Uri.parse(url));
                    BaseHtmlActivity.this.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            } else if (!url.startsWith("weixin://") && !url.startsWith("alipay")) {
                // Bridge URLs are sent to ZAJsBridge. A returned Callback is kept in jsCallback
                // for a result that comes later, such as the uploaded image delivered by receiver.
                if (url.startsWith("zajsbridge")) {
                    Object jsResult = ZAJsBridge.callJava(view, url, BaseHtmlActivity.this);
                    if (jsResult instanceof Callback) {
                        BaseHtmlActivity.this.jsCallback = (Callback) jsResult;
                        return true;
                    }
                    return true;
                } else if (url.startsWith("tmast:")) {
                    // The intent is started only when some activity can handle it. True is
                    // returned even when none can, and false only when an exception occurs.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(url));
                        if (!CollectionUtils.isEmpty(BaseHtmlActivity.this.getPackageManager().queryIntentActivities(intent, 0))) {
                            BaseHtmlActivity.this.startActivity(intent);
                            return true;
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                // Payment-app schemes open the matching app when one resolves. Any exception shows
                // the toast for that scheme, and true is returned in every case so the WebView
                // never loads the scheme itself.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(android.net.Uri.parse(url));
                    if (intent.resolveActivity(BaseHtmlActivity.this.getPackageManager()) != null) {
                        BaseHtmlActivity.this.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (url.startsWith("weixin://")) {
                        ToastUtils.showToastRes(BaseHtmlActivity.this, R.string.q);
                    } else if (url.startsWith("alipay")) {
                        ToastUtils.showToastRes(BaseHtmlActivity.this, R.string.p);
                    }
                }
                return true;
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            BaseHtmlActivity.this.onUrlChanged(url);
        }
    }

    public void loadPage(String urlToLoad) {
        // mUrl is updated first, so isExternalUrl and later syncs on resume use the new URL.
        // Cookies are copied in before loadUrl so the first request carries them.
        this.mUrl = urlToLoad;
        if (shouldClearCookies()) {
            syncCookies(urlToLoad);
        }
        if (this.mWebView != null) {
            this.mWebView.loadUrl(urlToLoad);
        }
    }

    public void loadInitialUrl() {
        loadPage(this.mUrl);
    }

    public void setStatusBarDark(boolean dark) {
        // The early return makes repeated calls cheap. Because mStatusBarDark starts false, the
        // call from init with true is applied. immersionBar must already be created in init.
        if (this.mStatusBarDark == dark) {
            return;
        }
        if (dark) {
            this.immersionBar.statusBarDarkFont(true, 0.2f).init();
        } else {
            this.immersionBar.statusBarDarkFont(false).init();
        }
        this.mStatusBarDark = dark;
    }

    public void handleBackExit() {
        // Calls the plain activity back handling, skipping the WebView history step; subclasses
        // can override it to change how the page exits.
        super.onBackPressed();
    }

    public void requestCameraPermission() {
        PermissionUtil.requestPermissionWithMessageAndListener(getActivity(), R.string.s, (dialog, which) -> onCameraRationaleClick(dialog, which), new PermissionUtil.PermissionCallBack() {
            @Override
            public void onGranted() {
                BaseHtmlActivity.this.openCamera();
            }

            @Override
            public void onDenied() {
                BaseHtmlActivity.this.cancelFileChooser();
            }
        }, "申请相机权限", "为了完成照片拍摄和上传，请打开相机权限", "android.permission.CAMERA");
    }

    /**
     * Returns true in this class. It gates cookie clearing in onBackPressed and finish and cookie
     * syncing in loadPage; subclasses can override it.
     */
    public boolean shouldClearCookies() {
        return true;
    }

    @Override
    public boolean isImmersionBarEnable() {
        // Reports false; init sets up ImmersionBar by itself.
        return false;
    }

    public boolean syncCookies(String urlString) {
        // An empty URL still drains the pending intents but copies no cookies, and returns false.
        if (TextUtils.isEmpty(urlString)) {
            drainPendingIntents();
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // Session cookies are removed first, then each app cookie is set for the URL with a fixed
        // domain and a path of "/".
        cookieManager.removeSessionCookie();
        for (String cookie : com.talreren.common.framework.network.CookieManager.getCookieList()) {
            cookieManager.setCookie(urlString, cookie + "; domain=datingapp.example; path=/");
        }
        drainPendingIntents();
        String cookies = cookieManager.getCookie(urlString);
        // Returns true when the WebView now holds any cookie for the URL.
        return !TextUtils.isEmpty(cookies);
    }

    /**
     * A name and object pair for addJavascriptInterface. initViewData adds it only when
     * createJsInterface returns one.
     */
    public class JavascriptInterface {
        public Object jsObject;
        public String jsName;
    }
}
