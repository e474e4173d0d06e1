package com.talreren.common.web.h5.notifier;

import android.webkit.WebView;

/**
 * Runnable that loads url into webView; set both fields before it runs.
 */
public class BroadcastH5Notifier$1 implements Runnable {

    public WebView webView;
    public String url;

    @Override
    public void run() {
        webView.loadUrl(url);
    }

    public BroadcastH5Notifier$1() {
    }
}
