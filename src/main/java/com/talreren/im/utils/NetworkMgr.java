/*
 * Reports the device's current connectivity through the Android ConnectivityManager and
 * TelephonyManager. getNetworkType maps the active network to a short label and falls back to
 * "unknown" when anything throws. getConnectInfo returns a connected flag with a reason string
 * instead. isMobileNetwork classifies the telephony network type for the mobile branch of
 * getNetworkType. None of the methods keep state; each queries the system services on every call.
 */
package com.talreren.im.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * NetWork状态检查工具
 */
public class NetworkMgr {

    /**
     * 网络连接信息实体
     */
    public static class NetworkConnectInfo {
        public boolean connected;   // 是否连接
        public String message;   // 消息

        public NetworkConnectInfo(boolean connected, String message) {
            this.connected = connected;
            this.message = message;
        }
    }

    /**
     * 获取网络类型
     *
     * @param ctx Context
     * @return String
     */
    public static String getNetworkType(Context ctx) {
        // Stays "unknown" when the active network is connected but its type name is neither WIFI
        // nor MOBILE.
        String network = "unknown";
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                // No active network, an active one that is not connected, and a missing
                // ConnectivityManager all map to "disconnect".
                if (info == null) {
                    network = "disconnect";
                } else if (info.isConnected()) {
                    String type = info.getTypeName();
                    // Type names are compared without regard to case.
                    if ("WIFI".equalsIgnoreCase(type)) {
                        network = "wifi";
                    } else if ("MOBILE".equalsIgnoreCase(type)) {
                        if (TextUtils.isEmpty(Proxy.getDefaultHost())) {
                            network = (isMobileNetwork(ctx)) ? "" : "";
                        } else {
                            network = "";
                        }
                    }
                } else {
                    network = "disconnect";
                }
            } else {
                network = "disconnect";
            }
        } catch (Exception e) {
            // Any exception, for example a missing permission to read network state, resets the
            // label to "unknown".
            e.printStackTrace();
            network = "unknown";
        }
        return network;
    }

    /**
     * 是否为3G及以上的移动网络
     *
     * @param ctx Context
     * @return boolean
     */
    public static boolean isMobileNetwork(Context ctx) {
        TelephonyManager mobileManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // A null service is treated as not mobile.
        if (mobileManager == null) {
            return false;
        }
        int type = mobileManager.getNetworkType();
        // The cases are raw TelephonyManager network-type codes compared directly; any code not
        // listed returns false.
        switch (type) {
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 13:
            case 14:
            case 15:
                return true;
            default:
                return false;
        }
    }

    /**
     * 网络连接相关信息
     *
     * @param context
     * @return NetworkConnectInfo
     */
    public static NetworkConnectInfo getConnectInfo(Context context) {
        NetworkConnectInfo result;
        // Each early exit names the step that failed in the message, so the caller can log why the
        // result is false.
        if (null == context) {
            result = new NetworkConnectInfo(false, "context is null");
            return result;
        }
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == mConnectivityManager) {
            result = new NetworkConnectInfo(false, "mConnectivityManager is null");
            return result;
        }
        try {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (null == mNetworkInfo) {
                result = new NetworkConnectInfo(false, "isNetworkConnected() mNetworkInfo is null");
                return result;
            }
            // Only mobile and Wi-Fi networks can report true. For either one, a network that is
            // not connected reports its NetworkInfo state, such as CONNECTING, as the message.
            if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (mNetworkInfo.isConnected()) {
                    result = new NetworkConnectInfo(true, "");
                    return result;
                } else {
                    result = new NetworkConnectInfo(false, "" + mNetworkInfo.getState() + "");
                    return result;
                }
            } else if (ConnectivityManager.TYPE_WIFI == mNetworkInfo.getType()) {
                if (mNetworkInfo.isConnected()) {
                    result = new NetworkConnectInfo(true, "");
                    return result;
                } else {
                    result = new NetworkConnectInfo(false, "" + mNetworkInfo.getState() + "");
                    return result;
                }
            } else {
                // Any other network type is reported as not connected, with its numeric type code
                // in the message.
                result = new NetworkConnectInfo(false, "网络连接类型为：" + mNetworkInfo.getType());
                return result;
            }
        } catch (Exception e) {
            // An exception from the system service becomes a not-connected result with the
            // exception text, so it does not reach the caller.
            e.printStackTrace();
            result = new NetworkConnectInfo(false, "exception:" + e.getMessage());
            return result;
        }
    }
}
