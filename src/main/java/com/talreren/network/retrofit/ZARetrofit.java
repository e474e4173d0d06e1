/*
 * Builds and caches the Retrofit instances the networking layer uses: one for each combination of
 * plain or TLS scheme and normal or fallback client, all aimed at one host, plus two download
 * instances on the configured base URL. The API instances share the Gson from createGson and the
 * OkHttp setup from createOkHttpClient, whose cookie jar routes through the shared CookieHelper.
 * initHost can move all four API instances to the first backup host that answers a system ping. It
 * then polls the current host every five minutes and rebuilds them for it once it answers. The
 * cookie methods here only forward to cookieHelper.
 */
package com.talreren.network.retrofit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talreren.log.LogUtils;
import com.talreren.network.ZANetwork;
import com.talreren.network.adapter.GsonDoubleDefaultAdapter;
import com.talreren.network.adapter.GsonFloatDefaultAdapter;
import com.talreren.network.adapter.GsonIntegerDefaultAdapter;
import com.talreren.network.adapter.GsonLongDefaultAdapter;
import com.talreren.network.config.IConfig;
import com.talreren.network.dns.HttpDns;
import com.talreren.network.fileLoad.download.DownloadInterceptor;
import com.talreren.network.https.HttpsUtil;
import com.talreren.network.interceptor.ErrorHandleInterceptor;
import com.talreren.network.interceptor.RequestInterceptor;
import com.talreren.network.interceptor.ResponseInterceptor;
import com.talreren.network.log.LogInterceptor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API传输层
 *
 */
public class ZARetrofit {
    /**
     * Double-checked singleton; volatile so a thread that sees a non-null reference also sees a
     * fully built object.
     */
    public static volatile ZARetrofit instance;
    public static final String logTag = "ZARetrofit";
    /**
     * Built lazily by getDownloadRetrofit and not rebuilt when the host changes.
     */
    public Retrofit downloadRetrofit;

    /**
     * Filled once from the config base URL by getCurrentHost. applyHost does not change it, so it
     * stays the host that schedulePing watches.
     */
    public String currentHost;
    /**
     * Prevents a second ping timer from starting; the timer task clears it once the host answers.
     */
    public boolean pingScheduled = false;
    public CookieHelper cookieHelper = new CookieHelper();
    /**
     * Each of the four API instances is built lazily by its getter or all at once by applyHost.
     */
    public Retrofit httpsRetrofit;
    public Retrofit secureDownloadRetrofit;
    public Retrofit httpFallbackRetrofit;
    public Retrofit httpsFallbackRetrofit;
    public Retrofit httpRetrofit;

    public static ZARetrofit getInstance() {
        if (instance == null) {
            synchronized (ZARetrofit.class) {
                if (instance == null) {
                    instance = new ZARetrofit();
                }
            }
        }
        return instance;
    }

    public static String buildBaseUrl(String baseUrl, boolean isHttps) {
        return (isHttps ? "https://" : "http://") + baseUrl + "/";
    }

    public static String getEffectiveDomain(String domain) {
        return CookieHelper.getEffectiveDomain(domain);
    }

    public static String getCookieDomain(HttpUrl url) {
        return CookieHelper.getCookieDomain(url);
    }

    /**
     * isFallBack only chooses the client settings in createOkHttpClient; host and scheme go into
     * the base URL.
     */
    public final Retrofit createRetrofit(final boolean isHttps, final String serverHost,
                                    final boolean isFallBack) {

        //构建Retrofit.Builder
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(buildBaseUrl(serverHost, isHttps))
                //使用自定义转换器工厂
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createOkHttpClient(isHttps, isFallBack));

        return builder.build();
    }

    /**
     * True only for exit code 0. A nonzero code, the config's getMinRetryInterval elapsing (used
     * as milliseconds), an I/O failure or an interrupt all count as unreachable.
     */
    public final boolean pingHost(String serverHost) {
        try {
            Integer exitCode = ping(serverHost, ZANetwork.getConfig().getMinRetryInterval());
            return exitCode != null && exitCode == 0;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rebuilds all four API instances for serverHost under the instance lock that the getters also
     * hold, so they hand out the old set or the new one, never a mix. Services created before the
     * switch keep their old clients.
     */
    public final synchronized void applyHost(String serverHost) {
        if (ZANetwork.getConfig().isDebug()) {
            LogUtils.info(logTag, "switch back up server:" + serverHost);
        }
        httpRetrofit = createRetrofit(false, serverHost, false);
        httpsRetrofit = createRetrofit(true, serverHost, false);
        httpFallbackRetrofit = createRetrofit(false, serverHost, true);
        httpsFallbackRetrofit = createRetrofit(true, serverHost, true);
    }

    public List<Cookie> mergeCookies(String domain, List<Cookie> cookies) {
        return cookieHelper.mergeCookies(domain, cookies);
    }

    /**
     * Does nothing when no backup host answers. Otherwise it switches to that host and, if no
     * timer is running yet, starts polling the current host. The backup pings run on the calling
     * thread, which blocks for up to the ping timeout per host tried.
     */
    public void initHost() {
        final String serverHost = chooseSpareDomain();
        if (TextUtils.isEmpty(serverHost)) {
            return;
        }
        applyHost(serverHost);
        if (!pingScheduled) {
            pingScheduled = true;
            schedulePing(getCurrentHost());
        }
    }

    /**
     * Lenient parsing accepts loosely formed JSON. Each number adapter is registered for both the
     * boxed and the primitive type, because Gson matches registered types exactly.
     */
    public final Gson createGson() {
        return new GsonBuilder()
                .setLenient()
                .serializeNulls()
                .registerTypeAdapter(Integer.class, new GsonIntegerDefaultAdapter())
                .registerTypeAdapter(int.class, new GsonIntegerDefaultAdapter())
                .registerTypeAdapter(Double.class, new GsonDoubleDefaultAdapter())
                .registerTypeAdapter(double.class, new GsonDoubleDefaultAdapter())
                .registerTypeAdapter(Float.class, new GsonFloatDefaultAdapter())
                .registerTypeAdapter(float.class, new GsonFloatDefaultAdapter())
                .registerTypeAdapter(Long.class, new GsonLongDefaultAdapter())
                .registerTypeAdapter(long.class, new GsonLongDefaultAdapter())
                .create();
    }

    /**
     * Tries the backup hosts in config order and returns the first that answers. Returns null when
     * the list is null or empty, or when none answers.
     */
    public final String chooseSpareDomain() {
        String[] backupDomains = ZANetwork.getConfig().getBackupHosts();
        String spareDomain = null;
        if (backupDomains == null || backupDomains.length == 0) {
            return spareDomain;
        }

        for (final String serverHost : backupDomains) {
            if (pingHost(serverHost)) {
                spareDomain = serverHost;
                break;
            }
        }

        if (!TextUtils.isEmpty(spareDomain)) {
            if (ZANetwork.getConfig().isDebug()) {
                LogUtils.info(logTag, "execute chooseSpareDomain() and return spareDomain=" + spareDomain);
            }
        }
        return spareDomain;
    }

    public void removeCookie(String key, String domain) {
        cookieHelper.removeCookie(key, domain);
    }

    /**
     * Runs on the Timer's own thread, first after one second and then every five minutes. When the
     * host answers, the timer is cancelled and the API instances are rebuilt for it; until then
     * polling continues.
     */
    public final void schedulePing(final String serverHost) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                boolean reachable = pingHost(serverHost);
                if (ZANetwork.getConfig().isDebug()) {
                    LogUtils.info("ping", serverHost);
                }
                if (reachable) {
                    pingScheduled = false;
                    timer.cancel();
                    applyHost(serverHost);
                }
            }
        }, 1000, 5 * 60 * 1000);
    }

    public <T> T createServiceForHost(Class<T> tClass, String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        if (host.startsWith("https://")) {
            return getHttpsRetrofit().create(tClass);
        } else {
            return getHttpRetrofit().create(tClass);
        }
    }

    /**
     * fallbackDns selects the instances whose client uses the read timeout for every timeout and
     * never adds body logging.
     */
    public <T> T createService(Class<T> aClass, boolean https, boolean fallbackDns) {
        if (https) {
            if (fallbackDns) {
                return getHttpsFallbackRetrofit().create(aClass);
            } else {
                return getHttpsRetrofit().create(aClass);
            }
        } else {
            if (fallbackDns) {
                return getHttpFallbackRetrofit().create(aClass);
            } else {
                return getHttpRetrofit().create(aClass);
            }

        }
    }

    /**
     * 调用 linux ping命令
     *
     * @param ip      将要ping的ip或者域名
     * @param timeout 超时时间,单位 毫秒
     */
    public final Integer ping(String ip, long timeout) throws IOException,
            InterruptedException, TimeoutException {
        // -c 1 sends a single echo request and -w sets ping's own deadline; the wait on the Java
        // side is bounded by the join timeout below.
        Process process = Runtime.getRuntime().exec("ping -c 1 -w 100 "
                + ip);
        // The wait runs on a separate thread so the caller can give up after timeout even while
        // ping keeps running.
        PingWorker pingWorker = new PingWorker(process);

        pingWorker.start();

        try {
            pingWorker.join(timeout);
            // A null exitCode after the join means the worker recorded no exit status in time.
            if (pingWorker.exitCode != null) {
                return pingWorker.exitCode;
            }
            throw new TimeoutException();
        } catch (InterruptedException exception) {
            // Restores the interrupt flag before rethrowing so callers further up can still see
            // it.
            pingWorker.interrupt();
            Thread.currentThread().interrupt();
            throw exception;
        } finally {
            // Runs on every path, so a ping still running after a timeout is killed.
            process.destroy();
        }
    }

    public Cookie getCookie(String key, String domain) {
        return cookieHelper.getCookie(key, domain);
    }

    public String getCookieValue(String key, String domain) {
        return cookieHelper.getCookieValue(key, domain);
    }

    public List<String> getCookieStrings(String domain) {
        return cookieHelper.getCookieStrings(domain);
    }

    /**
     * The zero timeout makes createDownloadRetrofit use the config's cache duration, and false
     * keeps the default TLS socket factory.
     */
    public Retrofit getDownloadRetrofit() {
        if (downloadRetrofit == null) {
            downloadRetrofit = createDownloadRetrofit(new DownloadInterceptor(), 0, false);
        }
        return downloadRetrofit;
    }

    /**
     * Differs from getDownloadRetrofit only in passing true, which installs HttpsUtil's socket
     * factory when retry is disabled.
     */
    public Retrofit getSecureDownloadRetrofit() {
        if (secureDownloadRetrofit == null) {
            secureDownloadRetrofit = createDownloadRetrofit(new DownloadInterceptor(), 0, true);
        }
        return secureDownloadRetrofit;
    }

    public final synchronized Retrofit getHttpRetrofit() {
        if (httpRetrofit == null) {
            httpRetrofit = createRetrofit(false, getCurrentHost(), false);
        }
        return httpRetrofit;
    }

    public final synchronized Retrofit getHttpsRetrofit() {
        if (httpsRetrofit == null) {
            httpsRetrofit = createRetrofit(true, getCurrentHost(), false);
        }
        return httpsRetrofit;
    }

    public static boolean isHttps(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("https://");
    }

    /**
     * Read from the config once; later changes to the config's base URL are not picked up.
     */
    public final String getCurrentHost() {
        if (currentHost == null) {
            currentHost = ZANetwork.getConfig().getBaseUrl();
        }
        return currentHost;
    }

    /**
     * Unlike createOkHttpClient, this adds no HttpDns, no built-in interceptors and no cookie jar,
     * and its converter uses a default Gson. The base URL is always https on the config's base
     * URL, whatever host the API instances use.
     */
    public static Retrofit createDownloadRetrofit(DownloadInterceptor downloadInterceptor, long timeout, boolean fallbackDns) {
        IConfig config = ZANetwork.getConfig();
        // A non-positive timeout falls back to the config's cache duration, applied as
        // milliseconds to connect, read and write.
        if (timeout <= 0) {
            timeout = config.getCacheDuration();
        }
        //构建OkHttpClient.Builder
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS);

        // Added before the config's interceptors, so the download interceptor runs first among the
        // application interceptors.
        if (downloadInterceptor != null) {
            builder.addInterceptor(downloadInterceptor);
        }

        List<Interceptor> interceptors = config.getInterceptors();
        if (interceptors != null && !interceptors.isEmpty()) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        List<Interceptor> networkInterceptors = config.getNetworkInterceptors();
        if (networkInterceptors != null && !networkInterceptors.isEmpty()) {
            for (Interceptor interceptor : networkInterceptors) {
                builder.addNetworkInterceptor(interceptor);
            }
        }

        // Here fallbackDns only gates the custom SSL socket factory. Both conditions must hold,
        // and a null factory leaves OkHttp's default in place.
        if (!config.isRetryEnabled() && fallbackDns) {
            SSLSocketFactory sslSocketFactory = HttpsUtil.getSslSocketFactory();
            if (sslSocketFactory != null) {
                builder.sslSocketFactory(sslSocketFactory);
            }
        }

        //构建Retrofit.Builder
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .baseUrl(buildBaseUrl(config.getBaseUrl(), true));

        return retrofitBuilder.build();
    }

    /**
     * Every API client resolves names through HttpDns and keeps cookies through cookieHelper.
     */
    public OkHttpClient createOkHttpClient(final boolean isHttps, boolean fallbackDns) {
        IConfig config = ZANetwork.getConfig();
        // A fallback client uses the read timeout for connect, read and write alike; a normal
        // client uses the connect timeout for all three.
        int timeout = fallbackDns ? config.getReadTimeout() : config.getConnectTimeout();
        // Application interceptors run in the order added: error handling, request, response and
        // log, then the config's interceptors, and last, in debug mode, body logging.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .dns(new HttpDns())
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .addInterceptor(new ErrorHandleInterceptor())
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new ResponseInterceptor())
                .addInterceptor(new LogInterceptor());

        List<Interceptor> interceptors = config.getInterceptors();
        if (interceptors != null && !interceptors.isEmpty()) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        List<Interceptor> networkInterceptors = config.getNetworkInterceptors();
        if (networkInterceptors != null && !networkInterceptors.isEmpty()) {
            for (Interceptor interceptor : networkInterceptors) {
                builder.addNetworkInterceptor(interceptor);
            }
        }

        if (!config.isRetryEnabled() && isHttps) {
            SSLSocketFactory sslSocketFactory = HttpsUtil.getSslSocketFactory();
            if (sslSocketFactory != null) {
                builder.sslSocketFactory(sslSocketFactory);
            }
        }

        // Fallback clients never get body logging, even in debug mode.
        if (config.isDebug() && !fallbackDns) {
            //Log信息拦截器
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            //设置 Debug Log 模式
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        //设置CookieJar
        builder.cookieJar(new CookieJar() {
            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                return cookieHelper.getCookiesForUrl(url);
            }

            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                cookieHelper.saveCookies(url, cookies);
            }
        });

        return builder.build();
    }

    public final synchronized Retrofit getHttpFallbackRetrofit() {
        if (httpFallbackRetrofit == null) {
            httpFallbackRetrofit = createRetrofit(false, getCurrentHost(), true);
        }
        return httpFallbackRetrofit;
    }

    public final synchronized Retrofit getHttpsFallbackRetrofit() {
        if (httpsFallbackRetrofit == null) {
            httpsFallbackRetrofit = createRetrofit(true, getCurrentHost(), true);
        }
        return httpsFallbackRetrofit;
    }

    /**
     * Waits on the ping process and records its exit status in exitCode, which ping() reads after
     * the join.
     */
    public class PingWorker extends Thread {
        public final Process process;
        public Integer exitCode;

        public PingWorker(Process process) {
            this.process = process;
        }

        @Override
        public void run() {
            BufferedReader bufferedReader = null;

            try {
                // Blocks until the process exits; if the thread is interrupted first, exitCode
                // stays null and ping() reports a timeout.
                exitCode = process.waitFor();
                if (exitCode == 0) {
                    bufferedReader = new BufferedReader(new InputStreamReader(
                            process.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }

                    Pattern pattern = Pattern.compile("\\((.*?)\\)");
                    Matcher matcher = pattern.matcher(stringBuilder.toString());
                    if (matcher.find()) {
                        matcher.group(1);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // Closing the reader also closes the process's output stream; a failure here is
                // only logged.
                if (null != bufferedReader) {
                    try {
                        bufferedReader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
