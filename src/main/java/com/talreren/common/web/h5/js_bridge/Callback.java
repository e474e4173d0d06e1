package com.talreren.common.web.h5.js_bridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Answers one bridge call of an H5 page: apply(result) calls the page's JS function named in the
 * call's "__callbackName" with the result object.
 */
public class Callback {

    private final WeakReference<WebView> webViewRef;
    private final String callbackName;
    private String asyncCallbackPage;

    public Callback(WebView webView, String callbackName) {
        this.webViewRef = new WeakReference<>(webView);
        this.callbackName = callbackName;
    }

    public void apply(JSONObject result) {
        final WebView webView = webViewRef.get();
        if (webView == null || TextUtils.isEmpty(callbackName)) {
            return;
        }
        final String script = "javascript:" + callbackName + "(" + (result == null ? "{}" : result.toString()) + ")";
        new Handler(Looper.getMainLooper()).post(() -> webView.loadUrl(script));
    }

    /**
     * The app page opened by this call; the page answers when it returns (BaseHtmlActivity keeps
     * this callback until then).
     */
    public void setAsyncCallbackPage(String page) {
        this.asyncCallbackPage = page;
    }

    public String getAsyncCallbackPage() {
        return asyncCallbackPage;
    }
}
