/*
 * Passes the network type from DeviceUtils.getNetworkType to the callback on each
 * connectivity-change broadcast. Intents with any other action are ignored.
 */
package com.talreren.lib.qms.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import com.talreren.base.util.DeviceUtils

class NetChangeReceiver(val callback: (netState : Int) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
           callback(DeviceUtils.getNetworkType(context))
        }
    }
}
