/*
 * Keeps a per-phone SMS countdown by storing the send time in preferences under a key that ends
 * with the phone number (a null phone gives the suffix "null"). saveStartTime writes that time,
 * and getRemainingCountdown turns it into seconds left in a 60-second window.
 */
package com.talreren.near.login.util

import com.talreren.base.util.PreferenceUtil
import com.talreren.common.application.BaseApplication
import com.talreren.log.LogUtils

fun getRemainingCountdown(phone: String?): Int {
    LogUtils.debug(
        "LIN-D-",
        System.currentTimeMillis().toString() +
            "--" +
            PreferenceUtil.getLong(
                BaseApplication.getContext(),
                "loginPhoneMSMStartTime$phone",
                System.currentTimeMillis(),
            ),
    )
    // Elapsed seconds are clamped to the range -1 to 60, so the result is 0 to 61. For example, a
    // send 15.4 s ago gives 15 elapsed and returns 45. No stored time (0L) clamps to 60 and
    // returns 0.
    return COUNTDOWN_SECONDS - (
        (
            System.currentTimeMillis() -
                PreferenceUtil.getLong(
                    BaseApplication.getContext(),
                    "loginPhoneMSMStartTime$phone",
                    0L,
                )
            ) / 1000
        ).coerceAtLeast(-1L).toInt().coerceAtMost(COUNTDOWN_SECONDS)
}

fun saveStartTime(
    phone: String?,
    startTime: Long = System.currentTimeMillis(),
) {
    LogUtils.debug("LIN-D-", System.currentTimeMillis().toString())
    PreferenceUtil.putValue(
        BaseApplication.getContext(),
        "loginPhoneMSMStartTime$phone",
        startTime,
    )
}

private const val COUNTDOWN_SECONDS = 60
