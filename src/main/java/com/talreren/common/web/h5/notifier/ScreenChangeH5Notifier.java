/*
 * Passes a configuration change to the page in a WebView. It builds a JSON object of the new
 * screen width and height in dp, formats a ZAJsBridge call with it, and posts a loadUrl of that
 * script to the WebView's message queue.
 */
package com.talreren.common.web.h5.notifier;

import android.content.res.Configuration;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:屏幕尺寸变化通知
 */

public class ScreenChangeH5Notifier {

  /**
   * The single quotes are part of the value, so the event name lands in the script as a JavaScript
   * string literal.
   */
  private static final String WEB_EVENT_CHANGE = "'event.screenChange'";
  private static final String JS_METHOD = "javascript:ZAJsBridge(%s, %s);";

  public static void notifyScreenChange(final WebView webView, Configuration newConfig) {

    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("screenWidth", newConfig.screenWidthDp);
      jsonObject.put("screenHeight", newConfig.screenHeightDp);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    final String script = String.format(JS_METHOD, WEB_EVENT_CHANGE, jsonObject.toString());
    webView.post(new Runnable() {
      @Override public void run() {
        webView.loadUrl(script);
      }
    });

  }

}
