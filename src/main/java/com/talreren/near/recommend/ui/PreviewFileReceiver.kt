/*
 * Passes the local psy_test_status_change broadcast to its PreviewFileActivity, which resets the
 * profile card; other actions are ignored.
 */
package com.talreren.near.recommend.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PreviewFileReceiver(
    private val activity: PreviewFileActivity
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        if ("psy_test_status_change" == intent.action) {
            activity.psyChangeRefreshCurrentAndNext()
        }
    }


}
