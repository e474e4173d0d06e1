package com.talreren.common.web.h5.js_bridge;

/**
 * Marks a class whose public static (WebView, JSONObject, Callback, Object) methods the H5 pages
 * may call through ZAJsBridge. Implementations are listed in
 * META-INF/services/com.talreren.common.web.h5.js_bridge.IBridge (ZALoaderCache).
 */
public interface IBridge {
}
