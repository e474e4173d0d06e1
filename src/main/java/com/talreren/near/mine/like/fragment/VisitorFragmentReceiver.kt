/*
 * Forwards the pay-like-vip-success local broadcast to its VisitorFragment, which marks the cached
 * profile as vip and reloads page 1.
 */
package com.talreren.near.mine.like.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 接收喜欢会员支付成功的广播
 */
class VisitorFragmentReceiver(private val fragment: VisitorFragment) :
        BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        if ("action_pay_like_vip_success" == intent.action) {
            fragment.payLikeVipSuccessByBroadCast()
        }
    }
}
