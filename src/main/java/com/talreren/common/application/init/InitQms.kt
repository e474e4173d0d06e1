/*
 * Startup task, run on the main thread, that initializes QMS with a config of batch size 100,
 * sample rate 100 and a heartbeat-page URL.
 */
package com.talreren.common.application.init

import com.cheng.lib.launchertasklib.task.Task
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.network.ZANetworkConfig
import com.talreren.lib.qms.QMS
import com.talreren.lib.qms.common.config.IQMSConfig

class InitQms : Task() {
    override fun run() {
        val application = BaseApplication.getInstance()

        QMS.init(application, object : IQMSConfig {
            // These properties are getters, so each read recomputes the value; url falls back to
            // the fixed https host only when localApiHost() returns null.
            override val batchSize: Int
                get() = 100

            // A local backend (ZANetworkConfig.API_HOST_PROPERTY) takes the probe host's place.
            override val url: String
                get() = ZANetworkConfig.localApiHost()?.let { "http://$it/hb.html" } ?: "https://api.example/hb.html"

            override val sampleRate: Int
                get() = 100
        })
    }


    override fun runOnMainThread(): Boolean {
        return true
    }
}
