/*
 * Sends log strings to the data system and asks whether log upload is enabled, both as
 * single-attempt requests through ZANetwork. Each request URL is built from the configured domain
 * passed through ZARetrofit.buildBaseUrl, then an endpoint path from DataSystemUrl, then bt set to
 * the config's appCode and pf set to android. getConfig resolves the config once, falling back
 * from the value stored in DataSystem to reflection and then to a default, and caches the result
 * back into DataSystem.
 */
package com.talreren.lib.datasystem.api

import com.talreren.common.framework.datasystem.DataSystemConfigInit
import com.talreren.lib.datasystem.DataSystem
import com.talreren.lib.datasystem.config.DSDefaultConfig
import com.talreren.lib.datasystem.config.IDSConfig
import com.talreren.lib.datasystem.entity.CheckNeedUploadEntity
import com.talreren.network.Callback
import com.talreren.network.ZANetwork
import com.talreren.network.retrofit.ZARetrofit
import okhttp3.MediaType
import okhttp3.RequestBody

object UploadServer {

    @JvmStatic
    @JvmOverloads
    fun uploadLog(log: String, callback: ((Boolean) -> Unit)? = null) {
        uploadLogsWithCallback(arrayListOf(log), callback)
    }

    @JvmStatic
    @JvmOverloads
    fun uploadLogsWithCallback(logs: List<String>, callback: ((Boolean) -> Unit)? = null) {
        // Joins the logs as they are, with commas inside brackets: for example, the logs "a" and
        // "b" give the body [a,b]. The strings are not quoted, and an empty list gives an empty
        // body rather than [].
        val stringBuilder = StringBuilder()
        for (i in logs.indices) {
            if (i == 0) {
                stringBuilder.append("[")
            }
            stringBuilder.append(if (i == 0) "" else ",").append(logs[i])
            if (i == logs.size - 1) {
                stringBuilder.append("]")
            }
        }
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringBuilder.toString())

        val config = ZANetwork.getConfig()
        // A null network config counts as non-production.
        val url = ZARetrofit.buildBaseUrl(getBaseUrl(), config?.isProduction == true) +
                DataSystemUrl.UPLOAD + "?" +
                "bt" + "=" + this.getBusinessType() + "&" +
                "pf" + "=" + "android"
        ZANetwork.createRequestManager()
                .request(ZANetwork.createApi(DataSystemService::class.java)
                        .uploadBatch(url, requestBody))
                .setRetryCount(0)
                .callback(object : Callback<DSZAResponse<DSZAResponse.Data>>() {
                    // Reports true only for a non-null response whose isError is false.
                    override fun onNext(t: DSZAResponse<DSZAResponse.Data>?) {
                        callback?.invoke(t != null && !t.isError)
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        callback?.invoke(false)
                    }
                })
    }

    /**
     * 检查是否需要打开日志上传
     */
    fun checkNeedUpload2(callback: DSZANetworkCallback<DSZAResponse<CheckNeedUploadEntity>>) {
        val config = ZANetwork.getConfig()
        val url = ZARetrofit.buildBaseUrl(getBaseUrl(), config?.isProduction == true) +
                    DataSystemUrl.CHECK_SWITCH + "?" + "bt" + "=" + this.getBusinessType() +
                    "&" + "pf" + "=" + "android"
        ZANetwork.createRequestManager()
                .request(ZANetwork.createApi(DataSystemService::class.java)
                        .checkNeedUpload(url))
                .setRetryCount(0)
                .callback(callback)
    }

    @Synchronized
    fun getBusinessType(): String = getConfig().appCode

    @Synchronized
    fun getConfig(): IDSConfig {
        // These methods synchronize on UploadServer, so concurrent callers of them resolve the
        // config only once. The chosen config, including the default, is stored in DataSystem and
        // reused on later calls.
        var cf = DataSystem.getConfig()
        if (cf == null) {
            cf = loadConfig()
            if (cf == null) {
                cf = DSDefaultConfig()
            }
            DataSystem.setConfig(cf)
        }
        return cf
    }

    @Synchronized
    fun getBaseUrl(): String = getConfig().domain

    // 通过反射获取 DataSystemConfigInit 提供的配置
    fun loadConfig(): IDSConfig? {
        try {
            // Creates DataSystemConfigInit with its no-argument constructor and invokes
            // configInit. Any exception, or a result that is not an IDSConfig, returns null.
            val method = DataSystemConfigInit::class.java.getMethod("configInit")
            val result = method.invoke(DataSystemConfigInit::class.java.newInstance())
            if (result != null && result is IDSConfig) {
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

}
