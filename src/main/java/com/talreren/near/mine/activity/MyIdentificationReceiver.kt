/*
 * Listens for local broadcasts and, only for the face-certification-complete action, makes the
 * owning activity reload its certification detail.
 */
package com.talreren.near.mine.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MyIdentificationReceiver(var activity: MyIdentificationActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (ACTION_FACE_CERTIFICATION_COMPLETE == action) {
            activity.onCertifySuccess()
        }
    }

    companion object {
        const val ACTION_FACE_CERTIFICATION_COMPLETE = "face_certification_complete"
    }
}
