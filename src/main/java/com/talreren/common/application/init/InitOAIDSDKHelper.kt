/*
 * Startup task, run on the main thread and flagged needWait, that starts OAIDSdkHelper and reacts
 * when it delivers an id. The callback stores a non-empty id in DeviceInfoManager and reports the
 * install through AppCapacityManager. It then passes the id to the static oaidReadyListener, if
 * one is set.
 */
package com.talreren.common.application.init

import android.text.TextUtils
import com.cheng.lib.launchertasklib.task.Task
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.app_record.AppCapacityManager
import com.talreren.common.framework.device.DeviceInfoManager
import com.talreren.common.framework.device.OAIDSdkHelper
import com.talreren.lib.datasystem.DataSystem

/**
 * 初始化OAIDSDK
 */
class InitOAIDSDKHelper : Task() {
    override fun run() {
        DataSystem.newNamedCodeBuilder("oaid").log("[InitOAIDSDKHelper] run");
        val helper = OAIDSdkHelper { id ->
            DataSystem.newNamedCodeBuilder("oaid")
                .log("[InitOAIDSDKHelper] onOAIdAvalid id:" + id);
            // An empty or null id is not stored, but it still triggers the install report and the
            // listener.
            if (!TextUtils.isEmpty(id)) {
                DeviceInfoManager.getInstance().setOaid(id)
            }

            // 上报启动信息
            AppCapacityManager.reportInstall()

            DataSystem.newNamedCodeBuilder("oaid").log("[InitOAIDSDKHelper] OAID 获取完成，通知监听器，OAID: " + id);
            // Read once into a local so the null check and the call use the same listener.
            val listener = oaidReadyListener
            if (listener != null) {
                listener.onOaidReady(id)
            }
        }

        helper.init(BaseApplication.getContext())
    }

    override fun needWait(): Boolean {
        return true
    }

    override fun runOnMainThread(): Boolean {
        return true
    }


    interface OaidReadyListener {
        fun onOaidReady(oaid: String?)
    }

    companion object {
        /**
         * One shared slot: setting it replaces any earlier listener, and it must be set before the
         * id arrives to be notified.
         */
        var oaidReadyListener: OaidReadyListener? = null
    }
}
