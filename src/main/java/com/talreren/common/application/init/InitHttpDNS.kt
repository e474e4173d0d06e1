/*
 * Startup task, flagged to run async, that initializes the beacon user-action SDK and then the
 * HTTP DNS resolver, passing both the same app key.
 */
package com.talreren.common.application.init

import com.cheng.lib.launchertasklib.task.Task
import com.tencent.beacon.event.UserAction
import com.tencent.msdk.dns.MSDKDnsResolver

class InitHttpDNS : Task() {
    companion object {
        private const val DnsId = "YOUR_DNS_ID"
        private const val DnsKey = "YOUR_DNS_KEY"
    }

    override fun run() {
        // 用户行为采集平台id
        val BeaconAppKey = "YOUR_BEACON_APP_KEY"

        // A beacon failure is only printed, so the DNS init below still runs.
        try {
            UserAction.setAppKey(BeaconAppKey)
            UserAction.initUserAction(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // 初始化 httpDNS，在调用具体接口前调用
        MSDKDnsResolver.getInstance().init(context, BeaconAppKey, DnsId, DnsKey, false, 1000)
        // 设置用户标识，默认NULL
        MSDKDnsResolver.getInstance().WGSetDnsOpenId("NULL")
    }

    override fun runAsync(): Boolean {
        return true
    }
}
