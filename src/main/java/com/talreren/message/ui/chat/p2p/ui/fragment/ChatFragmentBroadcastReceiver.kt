/*
 * Forwards the single-chat payment, read-click and vip payment actions to the matching
 * ChatFragment method with the intent's extras. Each action is checked separately, and any other
 * action is ignored.
 */
package com.talreren.message.ui.chat.p2p.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ChatFragmentBroadcastReceiver(private val mFragment: ChatFragment) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if ("action_pay_single_chat_success" == intent?.action) {
            mFragment.buySingleChatSuccess(intent.extras)
        }
        if ("msg_read_click" == intent?.action) {
            mFragment.msgReadClick(intent.extras)
        }
        if ("action_pay_vip_success" == intent?.action) {
            mFragment.buyVipSuccess(intent.extras)
        }
    }
}
