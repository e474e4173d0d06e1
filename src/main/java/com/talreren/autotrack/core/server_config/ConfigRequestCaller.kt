/*
 * Fetches the tracking configuration from the server and hands it to the ConfigCacheDealer.
 * requestConfig reads the cached config version and notice version, builds the TrackService call
 * through ZANetwork and handles the reply in a callback. A reply version of -1 clears the local
 * cache, stores any notice version and starts a new request. A positive version is cached on the
 * IO dispatcher.
 */
package com.talreren.autotrack.core.server_config

import com.talreren.autotrack.core.global.GlobalCoroutine
import com.talreren.autotrack.core.global.system_util.TackLogMonitor
import com.talreren.autotrack.core.server_config.entity.ServerConfigResponse
import com.talreren.autotrack.core.server_config.network.Response
import com.talreren.autotrack.core.server_config.network.TrackService
import com.talreren.network.Callback
import com.talreren.network.ZANetwork

import io.reactivex.Observable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 远程配置请求
 */
class ConfigRequestCaller(var cacheDealer: ConfigCacheDealer) {

    /**
     * 请求配置
     */
    fun requestConfig() {
        // 构建请求参数
        val appConfigVersion = cacheDealer.getConfigVersion()
        val noticeExecuteVersion = cacheDealer.getNoticeExecuteVersion()
        val trackConfig: Observable<Response<ServerConfigResponse>> = ZANetwork.createApi(
            TrackService::class.java
        ).getTrackConfig(
            appConfigVersion,
            if (noticeExecuteVersion > 0) noticeExecuteVersion else null
        )
        ZANetwork.createRequestManager().api(trackConfig).callback(object:
            Callback<Response<ServerConfigResponse>>() {
            override fun onNext(response: Response<ServerConfigResponse>?) {
                if (response?.isError == false && response != null && response.data != null) {
                    val data = response.data
                    // Example: a reply with appConfigVersion -1 and noticeExecuteVersion 4 clears
                    // local configs, stores 4, then calls requestConfig again, which rebuilds its
                    // parameters from the cache.
                    if (data?.appConfigVersion == -1L) {
                        // 清除本地配置，需要重新拉取配置信息
                        cacheDealer.clearLocalConfigs()
                        data.noticeExecuteVersion?.run {
                            cacheDealer.setNoticeExecuteVersion(this)
                        }
                        // 继续拉取配置
                        requestConfig()
                        return
                    }
                    // 本地需要更新配置
                    if (data?.appConfigVersion!! > 0) {
                        GlobalCoroutine.getCoroutineScope().launch (Dispatchers.IO){
                            // The flag is true only when the version read from the cache before
                            // the request was positive.
                            cacheDealer.cacheServerConfig(data, appConfigVersion > 0)
                        }
                    }
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Failures are only reported with the exception message; no retry is made here.
                TackLogMonitor.report("获取配置出错：" + e?.message)
            }
        })
    }
}
