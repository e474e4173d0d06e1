/*
 * Holds a Runnable whose public fields name a WebView and a url; running it loads that url into
 * that WebView.
 */
package com.talreren.common.web.h5.notifier;

import android.webkit.WebView;

public class BroadcastH5Notifier {

    public static class LoadUrlTask implements Runnable {

        public WebView webView;
        public String url;

        @Override
        public void run() {
            webView.loadUrl(url);
        }

        public LoadUrlTask() {
        }
    }
}
