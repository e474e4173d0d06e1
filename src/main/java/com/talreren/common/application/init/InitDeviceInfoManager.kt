/*
 * Startup task that fills DeviceInfoManager with a device token taken from the Android ID and with
 * an OAID, then builds the request info. Each id is fetched in its own try block, so a failure in
 * one does not stop the other or the final buildRequestInfo call.
 */
package com.talreren.common.application.init

import android.text.TextUtils
import com.cheng.lib.launchertasklib.task.Task
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.device.DeviceIdHelper
import com.talreren.common.framework.device.DeviceInfoManager

class InitDeviceInfoManager : Task() {
    override fun run() {

        val application = BaseApplication.getContext()

        // 首先尝试获取 Android ID（用作设备令牌）
        try {
            // An empty Android ID leaves any existing token unchanged.
            val androidIdResult = DeviceIdHelper.getAndroidId(application)
            if (!TextUtils.isEmpty(androidIdResult)) {
                DeviceInfoManager.getInstance().setDeviceToken(androidIdResult)
            }
        } catch (t: Throwable) {
            // 获取失败时忽略
        }

        // 然后尝试获取 OAID
        try {
            // Unsupported devices, onFailed and any throwable all set the OAID to an empty string.
            if (DeviceIdHelper.isOaidSupported(application)) {
                DeviceIdHelper.getOaid(application, object : DeviceIdHelper.OaidCallback {
                    override fun onFailed(error: String) {
                        // OAID 获取失败时清空
                        DeviceInfoManager.getInstance().setOaid("")
                    }

                    override fun onSuccess(oaid: String) {
                        // 更新 OAID
                        DeviceInfoManager.getInstance().setOaid(oaid)
                    }
                })
            } else {
                // 设备不支持 OAID，明确设置 OAID 为空字符串
                DeviceInfoManager.getInstance().setOaid("")
            }
        } catch (t: Throwable) {
            // 其他异常情况也清空 OAID
            DeviceInfoManager.getInstance().setOaid("")
        }

        // 构建请求信息
        DeviceInfoManager.getInstance().buildRequestInfo(null)
    }
}
