/*
 * Fetches WebView static resources through an OkHttp client whose host lookup uses DnsManager
 * addresses and falls back to system DNS. shouldInterceptUrl and shouldInterceptRequest reduce
 * their input to a scheme and a url and delegate to interceptResource. That method fetches
 * matching http or https css, image, html and js urls synchronously and wraps the body stream in a
 * WebResourceResponse. A null from any of them leaves the load to the WebView.
 */
package com.talreren.common.web.httpdns;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.talreren.base.util.CollectionUtils;
import com.talreren.common.framework.network.dns.DnsManager;
import com.talreren.common.framework.use_case.UseCase;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDnsWebViewManager {

  //接口http dns 替换
  public OkHttpClient httpClient = new OkHttpClient.Builder().dns(new Dns() {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
      // A non-empty DnsManager list wins; otherwise Dns.SYSTEM is used, and its
      // UnknownHostException reaches the OkHttp call, where interceptResource catches it.
      List<InetAddress> list = DnsManager.getInstance().getIpsByName(hostname);
      if (CollectionUtils.isNotEmpty(list)) {
        log("hostname:" + hostname + " http dns:" + new Gson().toJson(list));
        return list;
      }
      List<InetAddress> systemLookup = Dns.SYSTEM.lookup(hostname);
      log("hostname:" + hostname + " SYSTEM.lookup dns:" + new Gson().toJson(systemLookup));
      return systemLookup;
    }
  }).build();

  /**
   * log and logInfo both pass priority 1 to writeLog, while logWithLevel passes the caller's
   * priority.
   */
  public static void log(String msg) {
    logInfo(msg);
  }
  public static void logWithLevel(String msg, int priority) {
    writeLog(msg, priority);
  }

  public static void logInfo(String msg) {
    writeLog(msg, 1);
  }

  public static void writeLog(String msg, int priority) {
  }


  /**
   * 替换 web view resource
   */
  public WebResourceResponse shouldInterceptUrl(String url, WebView webView, String runnable) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }
    // A url without a scheme, such as a bare path, is not intercepted.
    if (Uri.parse(url).getScheme() == null) {
      return null;
    }
    String scheme = Uri.parse(url).getScheme().trim();
    return interceptResource(scheme, url);
  }

  /**
   * 拦截 WebView 的 GET 资源请求
   */
  public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
    if (request == null) {
      return null;
    }
    if (request.getUrl() == null) {
      return null;
    }
    // Only GET requests are taken, because interceptResource always rebuilds the request as a
    // plain GET with no body.
    if (!request.getMethod().equalsIgnoreCase("get")) {//get请求
      return null;
    }
    String scheme = request.getUrl().getScheme().trim();
    String url = request.getUrl().toString();
    return interceptResource(scheme, url);
  }


  public final WebResourceResponse interceptResource(String scheme, String url) {
    // Matching works on url text: ".css" may appear anywhere, the other extensions only at the
    // end, and html also before a query. So "app.js?v=2" is passed through, while "page.html?a=1"
    // is fetched.
    if ((scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) && (
        url.contains(".css") || url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(
            ".gif") || url.endsWith(".ico") || url.endsWith(".html") || url.contains(".html?")
            || url.endsWith(".js"))) {
      try {
        Request request = new Request.Builder().url(url).get().build();
        // execute blocks the calling thread for the whole exchange, including the DNS lookup
        // above.
        Response response = httpClient.newCall(request).execute();
        if (response.isSuccessful() && response.body() != null) {
          // In the branches that return, the response stays open because the WebView reads the
          // returned stream; closing it here would cut that stream off.
          InputStream inputStream = response.body().byteStream();
          // html is tested before css, so a url such as "a.css.html" is served as text/html.
          if (url.endsWith(".html") || url.contains(".html?")) {
            return new WebResourceResponse("text/html", "UTF-8", inputStream);
          } else if(url.contains(".css")){
            return new WebResourceResponse("text/css", "UTF-8", inputStream);
          }else if(url.endsWith(".png")){
            return new WebResourceResponse("image/png", "UTF-8", inputStream);
          }else if(url.endsWith(".jpg")){
            return new WebResourceResponse("image/jpg", "UTF-8", inputStream);
          }else if(url.endsWith(".gif")){
            return new WebResourceResponse("image/gif", "UTF-8", inputStream);
          }else if(url.endsWith(".ico")){
            return new WebResourceResponse("image/*", "UTF-8", inputStream);
          }else if(url.endsWith(".js")){
            return new WebResourceResponse("text/javascript", "UTF-8", inputStream);
          }
        }
        // Reached for unsuccessful responses or a null body; the response is closed, and the null
        // returned below lets the WebView load the url itself.
        response.close();
      } catch (Exception e) {
        writeLog("21  Exception " + e.getMessage(), 2);
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Resolves one fixed host with system DNS only and logs at priority 3 when no address comes back
   * or the lookup fails; exe always returns null.
   */
  public static class SystemDnsProbeUseCase extends UseCase<String> {
      public SystemDnsProbeUseCase() {
      }
        @Override
        public String exe() {
          try {
            List<InetAddress> myDns = Dns.SYSTEM.lookup("i.service.example");
            if(CollectionUtils.isEmpty(myDns)){
              HttpDnsWebViewManager.logWithLevel("i.service.example UnknownHostException:get host ip is null", 3);
            }
          } catch (UnknownHostException e) {
            e.printStackTrace();
            HttpDnsWebViewManager.logWithLevel("i.service.example UnknownHostException:" + e.toString(), 3);
          }
          return null;
        }
  }
}
