/*
 * Tells whether the active network is connected, and returns false when the connectivity service
 * or the active network info is absent.
 */
package com.talreren.autotrack.core.global.system_util

import android.content.Context
import android.net.ConnectivityManager

internal object Util {

    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        return cm?.activeNetworkInfo?.isConnected?:false
    }

}
