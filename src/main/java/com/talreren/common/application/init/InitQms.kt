package com.talreren.common.application.init

import com.cheng.lib.launchertasklib.task.Task
import com.talreren.common.application.BaseApplication
import com.talreren.lib.qms.QMS
import com.talreren.lib.qms.common.config.IQMSConfig

class InitQms : Task() {
    override fun run() {
        val application = BaseApplication.getInstance()

        QMS.init(application, object : IQMSConfig {
            // Each getter returns a constant, so QMS reads the same config every time.
            override val batchSize: Int
                get() = 100

            override val url: String
                get() = "https://api.example/hb.html"

            override val sampleRate: Int
                get() = 100
        })
    }


    override fun runOnMainThread(): Boolean {
        return true
    }
}
