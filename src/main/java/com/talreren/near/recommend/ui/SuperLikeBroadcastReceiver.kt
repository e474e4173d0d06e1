/*
 * Forwards local super_Like_Accept and super_Like_reject broadcasts to the list activity, which
 * reloads its list; other actions and null intents are ignored.
 */
package com.talreren.near.recommend.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SuperLikeBroadcastReceiver(private val activity: ReceiveSuperLikeListActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if ("super_Like_Accept" == intent?.action) {
            activity.superLikeAction()
        }
        if ("super_Like_reject" == intent?.action) {
            activity.superLikeAction()
        }
    }

}
