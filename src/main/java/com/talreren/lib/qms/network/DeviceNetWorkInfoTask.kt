/*
 * Gathers a two-slot snapshot of the device connection on the IO dispatcher: a network category
 * and a SIM operator code. getNetworkType reads the active network through the ConnectivityManager
 * cached at construction, checks Wi-Fi first and otherwise groups the code from NetworkUtil by
 * generation. getSimType asks TelephonyManager for the operator string, and ispFromOperator maps
 * that string to an operator code. No state is kept between calls, so each execute reads fresh
 * values.
 */
package com.talreren.lib.qms.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager

import com.talreren.lib.qms.common.NetworkUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * appContext serves both system-service lookups and the NetworkUtil call.
 */
class DeviceNetWorkInfoTask(val appContext: Context) : INetWorkTask<Array<Int?>> {


    /**
     * Looked up once per instance; if the cast fails the field is null and getNetworkType reports
     * 0 rather than -1.
     */
    private val connectivityManager: ConnectivityManager? =

        appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager


    override suspend fun execute(): Array<Int?>? {
        return withContext(Dispatchers.IO) {
            // Slot 0 receives getNetworkType and slot 1 getSimType, in that order, so callers read
            // by index; e.g. [1, 3] means Wi-Fi with an operator mapped to 3.
            arrayOfNulls<Int?>(2).apply {
                for (i in 0..1) {
                    this[i] = 0
                }
                this[0] = getNetworkType()
                this[1] = getSimType()
            }
        }
    }

    /**
     * 1、移动
     * 2、联通
     * 3、电信
     * 0、未知
     */

    fun getSimType() :Int {
        var result: Int
        // Below API 22 the operator is not queried and 0 is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return 0
        }
        result = 0
        val telephonyManager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        if (telephonyManager != null) {
            // The operator string goes straight to ispFromOperator, which turns null or empty into
            // 0.
            val subscriberId = telephonyManager.getSimOperator()
            return ispFromOperator(subscriberId)
        }
        return result
    }



    /**
     * 无网络 -1
     * WIFI 1
     * 2G 2
     * 3G 3
     * 4G 4
     * 5G 5
     * 未知-其他 0
     */
    @SuppressLint("MissingPermission")
    fun getNetworkType(): Int {
        var netType = 0
        // The let body ends in an if/else statement, so it yields Unit and the elvis branch runs
        // only for a null manager.
        connectivityManager?.let {

            val info = it.activeNetworkInfo
            // No active network, or one that is not available, yields -1 before Wi-Fi or cellular
            // is examined.
            if (info != null && info.isAvailable()) {
                val wifi = it?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                if (wifi != null) {
                    val state = wifi!!.getState()
                    // Wi-Fi takes precedence: a Wi-Fi entry that is connected or still connecting
                    // returns 1 even when the active network is another type.
                    if (state != null && (state === NetworkInfo.State.CONNECTED || state === NetworkInfo.State.CONNECTING)) {
                        return 1
                    }
                }
                // Codes are grouped as the per-case comments mark them; e.g. 13 gives 4, 20 gives
                // 5, and an unlisted code such as 0 leaves netType at 0.
                when (NetworkUtil.getNetworkType(appContext)) {
                    1, // 2G
                    2, // 2G
                    4, // 2G
                    7, // 2G
                    11 -> {
                        netType = 2
                    }
                    // 3G
                    3, // 3G
                    5, // 3G
                    6, // 3G
                    8, // 3G
                    9, // 3G
                    10, // 3G
                    12, // 3G
                    14, // 3G
                    15 -> netType = 3// 3G
                    // 4G
                    13, 19 -> netType = 4
                    // 5G
                    20 -> netType = 5
                    else -> netType = 0
                }
            }else{
                return -1
            }

        }?:let {
            return 0
        }

        return netType
    }

    /**
     * Each branch matches the string's hashCode and then confirms with equals, so another string
     * sharing that hash still gives 0. For example, "46001" hits the 49679471 branch and returns
     * 2, and any string not listed returns 0.
     */
    private fun ispFromOperator(subscriberId: String?): Int {
        return if (subscriberId == null || "" == subscriberId) {
            0
        } else subscriberId.hashCode().let {
            when (it) {
                49679470 -> {
                    if (subscriberId.equals("46000")) {
                        1
                    } else 0
                }
                49679471 -> {
                    if (subscriberId.equals("46001")) {
                        2
                    } else 0
                }
                49679472 -> {
                    if (subscriberId.equals("46002")) {
                        1
                    } else 0
                }
                49679473 -> {
                    if (subscriberId.equals("46003")) {
                        3
                    } else 0
                }
                49679474 -> {
                    if (subscriberId.equals("46004")) {
                        1
                    } else 0
                }
                49679475 -> {
                    if (subscriberId.equals("46005")) {
                        3
                    } else 0
                }
                49679476 -> {
                    if (subscriberId.equals("46006")) {
                        2
                    } else 0
                }
                49679477 -> {
                    if (subscriberId.equals("46007")) {
                        1
                    } else 0
                }
                49679478 -> {
                    if (subscriberId.equals("46008")) {
                        1
                    } else 0
                }
                49679479 -> {
                    if (subscriberId.equals("46009")) {
                        2
                    } else 0
                }
                49679502-> {
                    if (subscriberId.equals("46011")) {
                        3
                    } else 0
                }
                else -> 0
            }
        }

    }

}
