/*
 * Hosts a single WebView page whose URL, title and back handling come from intent extras written
 * by launch or launchWithBackIntercept. init reads the URL and derives fullscreen and back flags
 * from its text, findViews creates the WebView inside webContainer, and initViewData configures
 * it, installs the chrome, page and download clients, registers JavaScript bridge classes and
 * loads the first URL. While shouldClearCookies returns true, as it does here, each loadUrl copies
 * the app's cookie list into the WebView store for URLs on the cookie domain, and session cookies
 * are dropped again on finish or when back closes the page.
 */
package com.talreren.common.web.h5;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.talreren.base.frame.activity.BaseTitleActivity;
import com.talreren.base.util.StringUtils;
import com.talreren.common.R;
import com.talreren.common.framework.device.DeviceInfoManager;
import com.talreren.common.framework.service_loader.ZALoaderCache;
import com.talreren.common.web.h5.js_bridge.IBridge;
import com.talreren.common.web.h5.js_bridge.ZAJsBridge;
import com.talreren.log.LogUtils;
import com.talreren.network.ZANetwork;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class BaseWebkitActivity extends BaseTitleActivity {

    /**
     * Created in findViews and set to null in onDestroy; loadUrl and onBackPressed check for null
     * before use.
     */
    public WebView webView;
    //webview容器,如果要额外添加View的话需要使用这个
    public FrameLayout webContainer;
    //默认为false代表系统标题,true 表示使用自定义的标题
    public boolean useCustomTitle = false;

    /**
     * Starts as the URL extra and is replaced by each loadUrl call, so onResume resyncs cookies
     * for the page last requested.
     */
    public String url;
    public String title;

    public ImmersionBar immersionBar;
    public boolean isFirstResume = true;

    //是否接手返回键逻辑
    public boolean interceptGoBack = true;
    //是否允许返回
    public boolean enableBack = true;
    //标题栏返回按钮与硬件返回键同逻辑
    public boolean backSameAsBackKey = false;

    public static void launch(Context context, String url, String title) {
        launchWithBackIntercept(context, url, title, true);
    }

    public static void launchWithBackIntercept(Context context, String url, String title, boolean interceptGoBack) {
        Intent intent = new Intent(context, BaseWebkitActivity.class);
        intent.putExtra("URL", url);
        if (title != null) {
            intent.putExtra("title", title);
        }
        intent.putExtra("intercept_go_back", interceptGoBack);
        context.startActivity(intent);
    }

    public void loadInitialUrl() {
        loadUrl(url);
    }

    public void clearSessionCookies() {
        // Before Lollipop CookieManager needs a CookieSyncManager instance to exist, so one is
        // created first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }

        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.removeSessionCookie();
    }

    @Override
    public void findViews() {
        webContainer = (FrameLayout) find(R.id.web_container);
        // If the WebView cannot be built, the activity ends through super.finish, which skips this
        // class's cookie clearing, and webView stays null.
        try {
            webView = new WebView(this);
        } catch (Exception e) {
            e.printStackTrace();
            super.finish();
            return;
        }
        // 添加到0的位置
        webContainer.addView(webView, 0);
    }

    @Override
    public void finish() {
        if (shouldClearCookies()) {
            clearSessionCookies();
        }
        super.finish();
    }

    /**
     * Returns true here; a subclass returning false keeps cookies on finish and back and also
     * stops loadUrl from syncing them.
     */
    public boolean shouldClearCookies() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_webkit;
    }

    @Override
    public boolean isImmersionBarEnable() {
        return false;
    }

    @Override
    public boolean isIntercept() {
        // URL 为空时拦截跳转
        String url = getIntent().getStringExtra("URL");
        return StringUtils.isBlank(url);
    }

    @Override
    public void init() {
        url = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("title");

        immersionBar = ImmersionBar.with(this);
        immersionBar
                .keyboardEnable(isKeyboardEnable())
                .init();
        // 隐藏标题栏的问题
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            boolean fullScreen;
            try {
                // getBooleanQueryParameter throws for a non-hierarchical URI such as mailto:x, and
                // the catch treats that as not fullscreen.
                fullScreen = uri.getBooleanQueryParameter("fullscreen", false);
            } catch (Exception e) {
                e.printStackTrace();
                fullScreen = false;
            }
            if (fullScreen) {
                setTitleBarVisible(false);
            }
            // Plain substring tests on the whole URL: disableBack=1 anywhere, even in a fragment,
            // sets enableBack false, which hides the title bar's back button and stops
            // onBackPressed from closing the page.
            enableBack = !url.contains("disableBack=1");
            backSameAsBackKey = url.contains("backSameAsBackKey=1");
        }
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initViewData() {

        if (!enableBack) {
            getBaseTitleBar().hideLeftButton();
        }
        if (backSameAsBackKey) {
            bindBackButton();
        }
        //第一这里看你的需求是否接管返回按钮的功能intercept默认是true
        interceptGoBack = getIntent().getBooleanExtra("intercept_go_back", true);

        //Webview一些属性设置
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true);

        // 在 UA 后追加设备信息
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " " +
                DeviceInfoManager.getInstance().buildRequestInfo(null, false));
        if (!ZANetwork.getConfig().isProduction() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebChromeClient(createChromeClient());
        webView.setWebViewClient(createWebViewClient());
        webView.setDownloadListener(new WebViewDownLoadListener());
        // Every bridge class from ZALoaderCache is registered with ZAJsBridge under the "ui" key
        // before the first page loads.
        Set<Class<IBridge>> bridgeClasses = ZALoaderCache.getBridgeClasses();
        if (!bridgeClasses.isEmpty()) {
            for (Class<IBridge> bridgeClass : bridgeClasses) {
                ZAJsBridge.register("ui", bridgeClass);
            }
        }
        loadInitialUrl();
    }

    /**
     * Called from onLoadResource for every resource and from shouldOverrideUrlLoading, so it fires
     * many times per page; here it only logs.
     */
    public void onUrlChanged(String url) {
        LogUtils.info("[onUrlChange] url:" + url);
    }

    public void bindBackButton() {
        getBaseTitleBar().setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public WebChromeClient createChromeClient() {
        return new CustomWebChromeClient();
    }

    public WebViewClient createWebViewClient() {
        return new CustomWebViewClient();
    }

    public class WebViewDownLoadListener implements DownloadListener {

        private WebViewDownLoadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            // The download URL goes to whichever app handles ACTION_VIEW; if none exists the
            // exception is logged and nothing else happens.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 第一个判断去获取是否拦截
        if (interceptGoBack) {
            // Example: with interceptGoBack true and an earlier page in history, back returns to
            // it and the activity stays; with no history it falls through.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return;
            }
        }
        if (enableBack && shouldClearCookies()) {
            clearSessionCookies();
        }
        // When enableBack is false the press is swallowed, so a page opened with disableBack=1
        // stays open on back even with no history left.
        if (enableBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (immersionBar != null)
            immersionBar = null;
        // The WebView is detached from its parent before destroy and the field cleared; any
        // failure is only logged so super.onDestroy still runs.
        try {
            if (webView != null) {
                // 释放Webview
                webView.clearFocus();
                webView.destroyDrawingCache();
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows the initial load, which already synced; later resumes resync
        // for the current url, whatever shouldClearCookies returns.
        if (!isFirstResume) {
            syncCookies(url);
        }
        isFirstResume = false;
    }

    public void loadUrl(String url) {
        this.url = url;
        if (shouldClearCookies()) {
            syncCookies(url);
        }
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Returns whether the WebView store holds any cookie for the URL after syncing, and false at
     * once for a null or empty URL.
     */
    public boolean syncCookies(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }

        CookieManager cookieManager = CookieManager.getInstance();

        // All session cookies are dropped first, including ones set for other hosts by earlier
        // pages.
        cookieManager.removeSessionCookie();

        if (isCookieDomainUrl(url)) {
            Iterator iterator = com.talreren.common.framework.network.CookieManager.getCookieList().iterator();
            while (iterator.hasNext()) {
                // Each entry from the app's cookie list gets the fixed domain and root path
                // appended, so it applies on every path of that domain and its subdomains.
                String cookieString = (String) iterator.next() + "; domain=webapp.example; path=/";
                cookieManager.setCookie(url, cookieString);
            }
        }

        String newCookies = cookieManager.getCookie(url);
        return !TextUtils.isEmpty(newCookies);
    }

    /**
     * Compares the lower-cased host with the cookie domain: an equal host, or one ending in a dot
     * plus the domain, matches, so a subdomain passes while a host that merely ends in the same
     * letters without the dot fails; unparsable or hostless URLs give false.
     */
    private static boolean isCookieDomainUrl(String url) {
        String host;
        try {
            host = Uri.parse(url).getHost();
        } catch (Exception e) {
            return false;
        }
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("webapp.example") || host.endsWith(".webapp.example");
    }

    public class CustomWebChromeClient extends WebChromeClient {

        /**
         * 该方法返回网页标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title_in) {
            super.onReceivedTitle(view, title_in);
            if (!TextUtils.isEmpty(title_in)) {
                if (!useCustomTitle) //如果使用自定义标题，不设置系统标题
                    setTitle(title_in);
            } else if (DeviceInfoManager.getInstance().getStatusBarHeight() != -1) {
                if (!useCustomTitle) {
                    setTitle(title);
                }
            }
        }
    }

    public class CustomWebViewClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            onUrlChanged(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            onUrlChanged(url);
            // Example: a tel: link fails isValidUrl and goes to the system as ACTION_VIEW, while
            // an http link loads in this same WebView; returning true in both cases stops the
            // WebView's default handling.
            if (!URLUtil.isValidUrl(url)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            view.loadUrl(url); // 设置在当前webview显示网页,而不是手机浏览器
            return true; // 返回true说明自己已经已处理，false，系统在内部处理
        }

        // ssl证书验证失败是否加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            if (ZANetwork.getConfig().isProduction()) {
                super.onReceivedSslError(view, handler, error);
            } else {
                handler.proceed();
            }
        }


        @Override
        public void onReceivedError(WebView view,
                                    int errorCode, // 错误代号
                                    String description, // 错误的描述
                                    String failingUrl // 错误的url
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (view != null && !TextUtils.isEmpty(view.getTitle())) {
                if (!useCustomTitle)
                    setTitle(view.getTitle());
            }
        }
    }


}
