/*
 * Static entry point for the network layer: it holds the app context and IConfig set by init, and
 * otherwise forwards to ZARetrofit, DownloadManager and BreakPointManager. init should run before
 * the other calls, since getAppContext and config stay null until then. When config is still null,
 * getConfig rebuilds it through reflection, while createApi and createSecureApi read the field
 * directly and treat null as production.
 */
package com.talreren.network;

import android.content.Context;
import android.text.TextUtils;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.talreren.log.LogUtils;
import com.talreren.network.config.IConfig;
import com.talreren.network.fileLoad.break_point.BreakPointManager;
import com.talreren.network.fileLoad.callback.IDownloadCallback;
import com.talreren.network.fileLoad.download.DownloadManager;
import com.talreren.network.fileLoad.download.entity.DownloadInfo;
import com.talreren.network.manager.RequestManager;
import com.talreren.network.retrofit.ZARetrofit;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class ZANetwork {
    /**
     * Holds the application context, not the caller's context, so an Activity passed to init is
     * not kept here.
     */
    public static Context appContext;//Application Context
    public static IConfig config;

    public static void init(Context context, IConfig config) {
        ZANetwork.config = config;
        appContext = context.getApplicationContext();
        // The handler is process-wide and replaces any earlier one; it logs a non-empty message
        // and prints the stack trace, so RxJava errors that cannot be delivered are reported
        // instead of going to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable != null) {
                    if (!TextUtils.isEmpty(throwable.getLocalizedMessage())) {
                        LogUtils.debug("RxJavaPlugins", throwable.getLocalizedMessage());
                    }

                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * 通过反射调用 ZANetworkConfigInit 的 configInitAgain 方法重新初始化配置
     */
    public synchronized static void reinitConfig() {
        try {
            // Loads the class by name, creates it with its no-argument constructor and calls
            // configInitAgain; any failure is printed and swallowed, so config may still be null
            // after this returns.
            Class<?> init = Class.forName("com.talreren.common.framework.network.ZANetworkConfigInit");
            init.getMethod("configInitAgain").invoke(init.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<Cookie> updateCookies(String domain, List<Cookie> cookies) {
        return ZARetrofit.getInstance().mergeCookies(domain, cookies);
    }

    /**
     * 创建接口请求服务
     *
     * @param service 请求对应的接口service
     */
    public static <T> T createApi(Class<T> service) {
        // The second argument is true when config is null or reports production; the third picks
        // the plain client here and the secure one in createSecureApi.
        return ZARetrofit.getInstance().createService(service,
                null == config || config.isProduction(), false);
    }

    /**
     * 创建接口请求服务（secure）
     *
     * @param service 请求对应的接口service
     */
    public static <T> T createSecureApi(Class<T> service) {
        return ZARetrofit.getInstance().createService(service,
                null == config || config.isProduction(), true);
    }

    /**
     * 获取RequestManager管理器
     */
    public static RequestManager createRequestManager() {
        // Passes no lifecycle provider; createLifecycleRequestManager is the variant that passes
        // one.
        return new RequestManager(null);
    }

    /**
     * 获取RequestManager管理器
     *
     * @param provider 生命周期提供者
     */
    public static RequestManager createLifecycleRequestManager(LifecycleProvider provider) {
        return new RequestManager(provider);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 下载方式获取特定的请求服务
     *
     * @param service 对应的请求接口类型
     * @param secure  是否使用 secure 的下载 Retrofit
     */
    public static <T> T createService(Class<T> service, boolean secure) {
        // Unlike createApi, this uses the download Retrofit instances and takes no production
        // flag.
        return secure ? ZARetrofit.getInstance().getSecureDownloadRetrofit().create(service) :
                ZARetrofit.getInstance().getDownloadRetrofit().create(service);
    }

    /**
     * 下载文件
     *
     * @param downloadInfo  带有下载参数的下载对象
     * @param downloadCallback   下载事件监听后的处理
     */
    public static void download(final DownloadInfo downloadInfo, IDownloadCallback downloadCallback) {
        DownloadManager.getInstance().download(downloadInfo, downloadCallback);
    }

    /**
     * 从本地获取断点信息并合并到传入的下载对象
     */
    public static DownloadInfo mergeBreakPoint(DownloadInfo downloadInfo) {
        if (null == downloadInfo) {
            return null;
        }
        // 读取本地断点信息
        BreakPointManager breakPointManager = new BreakPointManager(downloadInfo);
        DownloadInfo local = breakPointManager.getBreakPoint();
        // 开始合并断点数据
        if (local != null && local.breakLength > 0L && local.fileLength > 0L) {
            downloadInfo.breakLength = local.breakLength;
            downloadInfo.currentLength = local.currentLength;
            downloadInfo.fileLength = local.fileLength;
        }

        return downloadInfo;
    }

    /**
     * 为指定 host 创建 Service
     *
     * @param itemClass 某个请求方法对应的Service接口类
     * @param host      该Service所需要配置给的某个host
     */
    public static <T> T createServiceForHost(Class<T> itemClass, String host) {
        return ZARetrofit.getInstance().createServiceForHost(itemClass, host);
    }

    /**
     * @param cookieKey 键
     */
    public static void removeCookie(String cookieKey, String domain) {
        ZARetrofit.getInstance().removeCookie(cookieKey, domain);
    }

    /**
     * 根据配置生成基础 Url
     */
    public static String buildBaseUrl() {
        // getConfig() runs first and may fill config through reinitConfig, so the later direct
        // read of config sees the rebuilt value.
        return ZARetrofit.buildBaseUrl(getConfig().getBaseUrl(), config.isProduction());
    }

    /**
     * 通过cookies中的key，得到对应key的cookie
     *
     * @param cookieKey 键
     */
    public static Cookie getCookie(String cookieKey, String domain) {
        return ZARetrofit.getInstance().getCookie(cookieKey, domain);
    }

    public static String getCookieValue(String cookieKey, String domain) {
        return ZARetrofit.getInstance().getCookieValue(cookieKey, domain);
    }

    /**
     * 获取该域名下全部cookie的字符串
     */
    public static List<String> getCookieStrings(String domain) {
        return ZARetrofit.getInstance().getCookieStrings(domain);
    }

    public static String getEffectiveDomain(String host) {
        return ZARetrofit.getEffectiveDomain(host);
    }

    public static String getCookieDomain(HttpUrl httpUrl) {
        return ZARetrofit.getCookieDomain(httpUrl);
    }

    public static IConfig getConfig() {
        // Lazily rebuilds the config when init was never called. The result may still be null if
        // reinitConfig fails.
        if (null == config) {
            reinitConfig();
        }

        return config;
    }
}
