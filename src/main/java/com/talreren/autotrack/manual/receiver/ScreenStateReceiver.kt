/*
 * Screen-off pauses and screen-on resumes the shared EventUploadManager; any other action, or a
 * null intent, is ignored.
 */
package com.talreren.autotrack.manual.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.talreren.autotrack.manual.manager.EventUploadManager

/**
 * 屏幕亮灭监听：灭屏时暂停（重新计时）上报，亮屏时立即上报缓存的事件
 */
class ScreenStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_SCREEN_OFF -> EventUploadManager.getInstance().pauseUpload()
            Intent.ACTION_SCREEN_ON -> EventUploadManager.getInstance().resumeUpload()
        }
    }

    companion object {
        @JvmStatic
        fun registerReceiver(context: Context, receiver: ScreenStateReceiver) {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_SCREEN_ON)
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            // The system delivers screen on and off broadcasts only to receivers registered in
            // code, which is why this registration is done at runtime. The receiver stays
            // registered on this context until it is unregistered there.
            context.registerReceiver(receiver, filter)
        }
    }
}
