/*
 * Shows a chat web page inside a WebView and links it to the app. The page address is read from
 * WhiteListManager. initData registers the JS bridge classes, configures the WebView and loads the
 * page; cookies from the app's network layer are copied into the WebView before loading and again
 * on each later resume. While the page runs, zajsbridge URLs go to ZAJsBridge and nearapp startApp
 * URLs go to the native router. The page reloads when the tab becomes visible after a load, and
 * the WebView is cleared, detached and destroyed in onDestroy.
 */
package com.talreren.near.mine.nearchat

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.business.router.ZARouter
import com.talreren.business.router.constants.RouterFromType
import com.talreren.business.white_list.UrlKey
import com.talreren.business.white_list.WhiteListManager
import com.talreren.common.base.BaseBindingLazyTabFragment
import com.talreren.common.framework.device.DeviceInfoManager
import com.talreren.common.framework.service_loader.ZALoaderCache
import com.talreren.common.web.h5.js_bridge.IBridge
import com.talreren.common.web.h5.js_bridge.ZAJsBridge
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.FragmentNearChatWebviewBinding

/**
 * 附近聊一聊 - WebView Fragment
 */
@Route(path = "/module_mine/NearChatWebViewFragment")
class NearChatWebViewFragment : BaseBindingLazyTabFragment<FragmentNearChatWebviewBinding>() {

    /** 是否是第一次 Resume */
    private var firstResume = true

    /** 获取聊天页面 URL (从白名单配置获取) */
    private val chatUrl: String
        get() = WhiteListManager.getUrlWithFallback(
            UrlKey.Key.NEAR_CHAT
        )

    override fun getLayoutId(): Int = R.layout.I

    override fun initViews() {
        setSwipeBackEnable(false)
    }

    /**
     * The steps run in this order because setupWebView must install the clients and the extended
     * User-Agent before loadChatUrl starts the first request; otherwise that request would use the
     * default User-Agent and would not be intercepted.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        // 1. 注册 JS Bridge
        registerJsBridges()

        // 2. 配置 WebView
        setupWebView()

        // 3. 加载聊天页面
        loadChatUrl()
    }

    /**
     * Nothing is fetched here; the page is loaded in initData.
     */
    override fun loadData() {
    }

    /**
     * Fragment 生命周期 - Pause
     */
    override fun initView() {
        // Pauses the WebView's own processing; initData2 undoes this with onResume.
        mBinding.webView.onPause()
    }

    /**
     * Fragment 生命周期 - Resume
     */
    override fun initData2() {
        mBinding.webView.onResume()

        // 非首次 Resume 时同步 Cookie
        if (!firstResume) {
            // The first pass is skipped because loadChatUrl already synced cookies just before the
            // first load; later passes copy in any login cookies that changed meanwhile.
            synchronizeCookie(chatUrl)
        }
        // Cleared after the first pass so every later call re-syncs.
        firstResume = false
    }

    /**
     * Fragment 可见性变化（Tab 切换）
     */
    override fun onUserVisibilityChanged(isVisible: Boolean) {
        // 可见时刷新页面
        if (isVisible && isLoaded) {
            // isLoaded stops a reload of a page that was never loaded; this reload does not
            // re-sync cookies itself.
            mBinding.webView.reload()
        }
    }

    /**
     * 加载聊天页面
     */
    private fun loadChatUrl() {
        // 同步 Cookie（确保 WebView 有登录态）
        synchronizeCookie(chatUrl)
        // chatUrl is a getter, so each read asks WhiteListManager again; the cookie sync and the
        // load both read it.
        mBinding.webView.loadUrl(chatUrl)
    }

    /**
     * 注册 JS Bridge
     */
    private fun registerJsBridges() {
        // Every bridge class from the loader cache is registered, and all of them use the same
        // "ui" name; an empty set registers nothing.
        val bridges: Set<Class<IBridge>> = ZALoaderCache.getBridgeClasses()
        if (bridges.isNotEmpty()) {
            for (bridgeClass in bridges) {
                bridgeClass.let { bridge ->
                    ZAJsBridge.register("ui", bridge)
                }
            }
        }
    }

    /**
     * 配置 WebView
     */
    private fun setupWebView() {
        val webView = mBinding.webView
        val settings = webView.settings

        // 基础配置
        settings.apply {
            // JavaScript must be on for the page to issue the zajsbridge calls handled below.
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            // A wide viewport with overview mode fits the page to the screen width, and the three
            // zoom settings below turn user zoom off.
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false

            // 设置 User-Agent（添加客户端标识）
            val originalUA = userAgentString
            val deviceInfo = DeviceInfoManager.getInstance().buildRequestInfo(null, false)
            // The device info is appended after a space, so a default agent "Mozilla/5.0 …"
            // becomes "Mozilla/5.0 … <deviceInfo>".
            userAgentString = "$originalUA $deviceInfo"
        }

        // WebViewClient
        webView.webViewClient = object : WebViewClient() {
            // 前置通用拦截逻辑
            private fun shouldInterceptUrl(view: WebView?, url: String): Boolean {
                // Returning true tells the WebView not to load the URL; false lets it load
                // normally. Only the two custom schemes return true.
                return when {
                    // JS Bridge 拦截：zajsbridge 协议
                    url.startsWith("zajsbridge") -> {
                        ZAJsBridge.callJava(view, url, activity)
                        true
                    }

                    // 普通页面跳转：转原生路由（支持旧协议格式）
                    url.startsWith("nearapp://platformapi/startApp") -> {
                        // 解析旧协议格式参数
                        try {
                            val uri = Uri.parse(url)
                            val pageStr = uri.getQueryParameter("page")
                            val page = pageStr?.toIntOrNull() ?: -1

                            val objectIDStr = uri.getQueryParameter("objectID")
                            val objectID = objectIDStr?.toLongOrNull() ?: 0L

                            val sourceStr = uri.getQueryParameter("source")
                            val source = sourceStr?.toIntOrNull() ?: 0

                            // 处理 HTML 页面跳转 (page=18)
                            when {
                                page == 18 && objectID > 0 -> {
                                    ZARouter.getInstance()
                                        .setFromType(RouterFromType.HTML)
                                        .setRouterType(18)
                                        .setObjectId(objectID)
                                        .setSource(source)
                                        .navigate(activity)
                                }

                                else -> {
                                    // 参数不完整或页面类型不支持，不做跳转
                                }
                            }
                        } catch (e: Exception) {
                            // 解析失败时忽略
                        }
                        // true is returned even when parsing fails or no route matches, so the
                        // WebView never tries to load the nearapp URL.
                        true
                    }

                    else -> false
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request or URL returns false, which leaves the load to the WebView.
                val url = request?.url?.toString() ?: return false
                return shouldInterceptUrl(view, url)
            }

            // Older API path; it sends the string URL through the same shared check.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                return shouldInterceptUrl(view, url ?: return false)
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                // The bar is shown when a page starts loading and hidden in onPageFinished;
                // onProgressChanged fills it in between.
                mBinding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mBinding.progressBar.visibility = View.GONE
            }
        }

        // WebChromeClient
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // newProgress runs from 0 to 100.
                mBinding.progressBar.progress = newProgress
            }
        }
    }

    /**
     * 同步 Cookie
     * 注意：Cookie 异步设置，WebView 加载可能一瞬间完成
     */
    private fun synchronizeCookie(url: String) {
        // An empty URL cannot carry cookies, so the sync is skipped.
        if (url.isEmpty()) {
            return
        }
        try {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)

            // 定义设置 Cookie 的逻辑
            val setCookies = {
                val cookies = com.talreren.common.framework.network.CookieManager.getCookieList()

                if (cookies.isNotEmpty()) {
                    for (cookie in cookies) {
                        // 构造标准 Cookie，domain 设置为主域以支持子域
                        val cookieString = "$cookie; domain=nearchat.example; path=/"
                        cookieManager.setCookie(url, cookieString)
                    }
                }
                cookieManager.flush()

                // 验证 Cookie
                val setCookie = cookieManager.getCookie(url)
                Log.d("NearChatWebView", "Cookie 同步完成，当前 Cookie 已设置: ${!setCookie.isNullOrEmpty()}")
            }

            // 1. 移除 Session Cookie
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Removal is asynchronous, so the new cookies are set in its callback; setting
                // them first would let the pending removal delete the new session cookies.
                cookieManager.removeSessionCookies {
                    // 2. 删除完成后的回调里设置新 Cookie
                    setCookies()
                }
            } else {
                // On older versions removal is synchronous, so cookies can be set right after it.
                @Suppress("DEPRECATION")
                cookieManager.removeSessionCookie()
                setCookies()
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val webView = mBinding.webView
        // Loading an empty page replaces the current content before the history is cleared. The
        // WebView is then removed from its parent, and destroy is called only after it has left
        // the view hierarchy.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }

    companion object
}
