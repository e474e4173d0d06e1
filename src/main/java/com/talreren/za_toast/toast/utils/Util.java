package com.talreren.za_toast.toast.utils;

import android.os.Build;

/**
 * Device checks that choose the kind of toast.
 */
public class Util {

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Android 7.1 system toasts crash when their window token is gone, so they go through SystemTN
     * whatever the notification permission.
     */
    public static boolean needsCompatToast() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }
}
