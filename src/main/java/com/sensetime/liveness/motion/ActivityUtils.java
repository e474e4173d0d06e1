package com.sensetime.liveness.motion;

import android.app.Activity;

/**
 * Result codes MotionLivenessActivity finishes with, and their text for the user.
 */
public class ActivityUtils {

    /** The liveness engine can't run on this device (no engine or no usable camera). */
    public static final int RESULT_LIVENESS_UNAVAILABLE = 2;

    /** Value of the "result_deal_error_code" extra that goes with RESULT_LIVENESS_UNAVAILABLE. */
    public static final String ERROR_LIVENESS_UNAVAILABLE = "liveness_unavailable";

    public static String covertResultCodeToString(int resultCode) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                return "检测成功";
            case Activity.RESULT_CANCELED:
                return "检测已取消";
            case RESULT_LIVENESS_UNAVAILABLE:
                return "当前设备无法进行活体检测";
            default:
                return "未知错误(" + resultCode + ")";
        }
    }
}
