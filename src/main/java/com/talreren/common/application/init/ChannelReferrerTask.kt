/*
 * Startup task that reads the channel code; for one of two fixed codes it has
 * MarketReferrerManager save that market's referrer, and an empty or any other code saves nothing.
 */
package com.talreren.common.application.init

import android.text.TextUtils
import com.cheng.lib.launchertasklib.task.Task
import com.talreren.common.utils.ChannelUtils
import com.talreren.common.utils.MarketReferrerManager

/**
 * 初始化渠道referrer任务
 */
class ChannelReferrerTask : Task() {
    override fun run() {
        val channelCode = ChannelUtils.getChannelCode(context)
        if (!TextUtils.isEmpty(channelCode)) {
            if ("931735" == channelCode) {
                MarketReferrerManager.saveHuaweiReferrer(context)
            } else if ("802189" == channelCode) {
                MarketReferrerManager.saveByteDanceReferrer(context)
            }
        }
    }
}
