/*
 * Keeps the URL config in two static slots and hands out page URLs from them. loadAssetConfig
 * parses the bundled common.json into both assetConfig and cachedConfig. initDomainListener
 * downloads a fresher copy into cachedConfig only and falls back to the asset file on any failure.
 * getUrl reads assetConfig alone, while getUrlWithFallback prefers cachedConfig and retries
 * against the asset copy when a URL is empty. Both getters load the asset file lazily, so they
 * work before or without the download.
 */
package com.talreren.business.white_list;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talreren.base.frame.view.BaseView;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.ZANetworkConfig;
import com.talreren.network.Callback;
import com.talreren.network.ZANetwork;
import com.talreren.network.fileLoad.service.FileLoadService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

/**
 * 白名单配置管理类
 * 管理与动态域名相关的 URL 配置
 *
 * <h3>使用方式：</h3>
 * <pre>
 * // 1. 在 Activity 或 View 中加载远程配置
 * WhiteListManager.initDomainListener(view);
 * // 2. 获取 URL（同步方法）
 * String userAgreement = WhiteListManager.getUrl(UrlKey.Key.USER_AGREEMENT);
 * </pre>
 *
 * <h3>加载机制：</h3>
 * <ol>
 *   <li>内存缓存：cachedConfig 和 assetConfig 作为内存缓存和兜底</li>
 *   <li>Asset 降级：配置加载失败时使用 assets 目录下的 common.json</li>
 *   <li>远程刷新：通过远程地址获取最新配置（后台更新）</li>
 * </ol>
 */
public class WhiteListManager {

    // 配置的内存缓存
    public static WhiteListEntity cachedConfig;

    // Asset 降级（作为兜底配置）
    public static WhiteListEntity assetConfig;

    // 是否已加载远程配置
    public static boolean loaded;

    /**
     * Returns the value it stores; loaded stays false until a remote body parses, so a failed
     * download lets the next initDomainListener call try again.
     */
    public static boolean setLoaded(boolean loaded) {
        WhiteListManager.loaded = loaded;
        return loaded;
    }

    /**
     * 从远程加载白名单配置
     *
     * @param baseView WeakReference<BaseView>
     */
    public static void initDomainListener(WeakReference<BaseView> baseView) {
        if (loaded) return;
        // 获取域名配置
        // A local backend (ZANetworkConfig.API_HOST_PROPERTY) takes the config host's place.
        String local = ZANetworkConfig.localApiHost();
        // The current time is appended as v= so each request URL differs and no cached response
        // for an earlier URL is reused.
        String testHost = (local != null ? "http://" + local : "https://config.example") + "/m/near/configs/common.json?v=" + System.currentTimeMillis();
        // The request is bound to the view's lifecycle provider, so the view must still be
        // reachable through the weak reference when this runs.
        ZANetwork.createLifecycleRequestManager(baseView.get().getLifecycleProvider())
                .api(ZANetwork.createServiceForHost(FileLoadService.class, testHost).download(testHost))
                .callback(new Callback<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String config = body.string();
                            // A body that fails to read or parse goes to the catch, which loads
                            // the asset config instead and so also replaces cachedConfig.
                            WhiteListEntity entity = new Gson().fromJson(config, WhiteListEntity.class);
                            cachedConfig = entity;
                            setLoaded(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadAssetConfig();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Network errors take the same asset fallback, so cachedConfig is still
                        // filled when the download fails.
                        loadAssetConfig();
                    }
                });
    }

    /**
     * 从 asset 配置中获取 URL，失败返回空字符串
     */
    public static String getUrl(UrlKey.Key urlKey) {
        // Loading the asset file here also overwrites cachedConfig with the asset copy, replacing
        // any remote copy.
        if (assetConfig == null || assetConfig.url_key == null) {
            loadAssetConfig();
        }
        WhiteListEntity entity = assetConfig;
        if (entity != null && entity.url_key != null) {
            // The result can be null when the asset JSON lacks that key, since resolveUrl returns
            // the field as parsed.
            return resolveUrl(urlKey, entity);
        }
        return "";
    }

    /**
     * Every Key value has a branch, so the trailing empty string is reached only for a null key.
     */
    public static String resolveUrl(UrlKey.Key urlKey, WhiteListEntity entity) {
        if (urlKey == UrlKey.Key.USER_AGREEMENT) {
            return entity.url_key.user_agreement;
        } else if (urlKey == UrlKey.Key.PRIVACY_AGREEMENT) {
            return entity.url_key.privacy_agreement;
        } else if (urlKey == UrlKey.Key.INFO_TABLE) {
            return entity.url_key.info_table;
        } else if (urlKey == UrlKey.Key.INTRO_SDK_ANDROID) {
            return entity.url_key.intro_sdk_android;
        } else if (urlKey == UrlKey.Key.FEED_BACK) {
            return entity.url_key.feedback;
        } else if (urlKey == UrlKey.Key.RECOGNITION_AGREEMENT) {
            return entity.url_key.recognition_agreement;
        } else if (urlKey == UrlKey.Key.REPORT) {
            return entity.url_key.report;
        } else if (urlKey == UrlKey.Key.DEREGISTER) {
            return entity.url_key.deregister;
        } else if (urlKey == UrlKey.Key.NEAR_CHAT) {
            return entity.url_key.near_chat;
        } else if (urlKey == UrlKey.Key.FILLING_INFO) {
            return entity.url_key.filling_info;
        } else if (urlKey == UrlKey.Key.ROIN_COIN) {
            return entity.url_key.rose_coin;
        } else if (urlKey == UrlKey.Key.VIDEO_CALL) {
            return entity.url_key.video_caller;
        } else if (urlKey == UrlKey.Key.VIDEO_CALLEE) {
            return entity.url_key.video_callee;
        } else if (urlKey == UrlKey.Key.VIDEO_CALL_NOTICE_API) {
            return entity.url_key.video_call_notice_api;
        } else if (urlKey == UrlKey.Key.POINTS_INCENTIVE) {
            return entity.url_key.points_incentive;
        } else if (urlKey == UrlKey.Key.INVITE_REGISTER) {
            return entity.url_key.invite_register;
        } else if (urlKey == UrlKey.Key.CHAT_EARNING) {
            return entity.url_key.chat_earning;
        }
        return "";
    }

    /**
     * 获取 URL 路径（同步方法，带降级）
     * 如果内存缓存未加载，尝试从 assets 加载；缓存中 URL 为空时再从 asset 配置中读取
     *
     * @param urlKey 白名单 key
     * @return URL 路径，缓存不可用时返回空字符串
     */
    public static String getUrlWithFallback(UrlKey.Key urlKey) {
        // With no config yet, the asset file becomes cachedConfig, so the lookup below reads the
        // bundled copy.
        if (cachedConfig == null) {
            loadAssetConfig();
        }

        WhiteListEntity entity = cachedConfig;
        String url;

        if (entity != null && entity.url_key != null) {
            url = resolveUrl(urlKey, entity);
            // Example: if the remote config has an empty report, the asset copy is reloaded and
            // its report URL is returned instead; if that is missing too, the asset value,
            // possibly null, is returned.
            if (TextUtils.isEmpty(url)) {
                // cachedConfig is kept as the remote copy after the asset config is reloaded.
                loadAssetConfig();
                cachedConfig = entity;
                WhiteListEntity fallback = assetConfig;
                if (fallback != null && fallback.url_key != null) {
                    url = resolveUrl(urlKey, fallback);
                }
            }
        } else {
            // Reached only when neither the cache nor the asset file yielded a config with
            // url_key.
            url = "";
        }

        return url;
    }

    /**
     * 从 assets 文件夹读取打包进来的 common.json 文件
     */
    public static void loadAssetConfig() {
        InputStreamReader isr = null;
        try {
            // Lines are joined without separators, which is harmless for JSON, where line breaks
            // are only whitespace.
            isr = new InputStreamReader(BaseApplication.getContext().getAssets().open("common.json"), StandardCharsets.UTF_8);
            BufferedReader reader = new BufferedReader(isr);
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            reader.close();
            isr.close();
            try {
                // A parse exception is caught here and leaves both slots unchanged; a missing
                // asset raises IOException and likewise changes nothing.
                WhiteListEntity entity = new Gson().fromJson(buffer.toString(), WhiteListEntity.class);
                cachedConfig = entity;
                assetConfig = entity;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, so the stream is closed even when reading fails; a second close
            // after the normal one has no effect.
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
