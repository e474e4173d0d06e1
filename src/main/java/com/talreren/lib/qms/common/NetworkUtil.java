/*
 * Finds the mobile data network type as a TelephonyManager NETWORK_TYPE constant. getNetworkType
 * asks for the type on the default data subscription through reflection. It falls back to the
 * device-wide type when there is no valid subscription, when the call throws, or when it returns
 * 0. An LTE result then goes to adjustNetworkType, which can upgrade it to NR from the service
 * state text. Every telephony and reflection failure is caught and printed, so the best value
 * found so far is returned.
 */
package com.talreren.lib.qms.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * <p>描述：网络相关工具类</p>
 * 1. 获取网络类型<br>
 */

public class NetworkUtil {    public static int getNetworkType(Context context) {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    // Stays unknown (0) and is returned as such if every lookup throws.
    int networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
    try {
        int subscriptionId = getDataSubscriptionId();
        if (subscriptionId == SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
            networkType = tm.getNetworkType();
        } else {
            try {
                Method method = TelephonyManager.class.getDeclaredMethod("getDataNetworkType", int.class);
                method.setAccessible(true);
                networkType = (int) method.invoke(tm, subscriptionId);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // 0 is NETWORK_TYPE_UNKNOWN, so this covers both a failed reflective call and an
            // unknown answer.
            if (networkType == 0) {
                networkType = tm.getNetworkType();
            }
        }
    } catch (Throwable e) {
        e.printStackTrace();
    }
    // Only an LTE reading is checked again for 5G; any other type is returned unchanged.
    if (TelephonyManager.NETWORK_TYPE_LTE == networkType) {
        networkType = adjustNetworkType(context, networkType);
    }
    return networkType;
}


    public static int getDataSubscriptionId() {
        // A default data subscription id is only read from API 24 (N) on. Earlier versions report
        // INVALID, so callers use the device-wide queries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return SubscriptionManager.getDefaultDataSubscriptionId();
        } else {
            return SubscriptionManager.INVALID_SUBSCRIPTION_ID;
        }
    }

    public static int adjustNetworkType(Context context, int networkType) {
        // Without Android 10 or later and a granted READ_PHONE_STATE permission, the type passed
        // in is returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                ServiceState serviceState;
                int subscriptionId = getDataSubscriptionId();
                if (subscriptionId == SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                    serviceState = tm.getServiceState();
                } else {
                    serviceState = null;
                    try {
                        Method method = TelephonyManager.class.getDeclaredMethod("getServiceStateForSubscriber"
                                , int.class);
                        method.setAccessible(true);
                        serviceState = (ServiceState) method.invoke(tm, subscriptionId);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Uses the default service state when the per-subscription lookup threw or
                    // returned null.
                    if (serviceState == null) {
                        serviceState = tm.getServiceState();
                    }
                }
                // Example: a state string containing "nrState=CONNECTED" turns LTE into
                // NETWORK_TYPE_NR, while "nrState=NONE" keeps LTE.
                if (serviceState != null && is5GState(serviceState.toString())) {
                    networkType = TelephonyManager.NETWORK_TYPE_NR;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return networkType;
    }

    public static boolean is5GState(String info) {
        // A null or empty string counts as not 5G.
        return !TextUtils.isEmpty(info) && (info.contains("nrState=NOT_RESTRICTED") || info.contains("nrState=CONNECTED"));
    }

}
