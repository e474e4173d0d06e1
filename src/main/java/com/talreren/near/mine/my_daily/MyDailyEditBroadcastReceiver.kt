/*
 * Passes the extras of local broadcasts with action delete_daily_successfully to
 * MyDailyEditActivity.onDailyDeleteSuccessfully; broadcasts with any other action are ignored.
 */
package com.talreren.near.mine.my_daily

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MyDailyEditBroadcastReceiver(val mActivity: MyDailyEditActivity) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if ("delete_daily_successfully" == intent.action) {
            mActivity.onDailyDeleteSuccessfully(intent.extras!!)
        }
    }
}
