/*
 * Gathers device identity, package and network facts. getPhoneId builds a persistent id by trying
 * the MAC address, the Android ID, the hardware serial and finally a stored random UUID. It hashes
 * the first non-empty one with MD5 and saves the hash in preferences, so later calls return the
 * saved value. The MAC address and Android ID are cached in static fields after a successful
 * lookup.
 */
package com.talreren.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.talreren.base.encrypt.MD5Util;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

public class DeviceUtils {
    public static String macAddress;
    public static String androidId;

    public static String getAndroidId(Context context) {
        return queryAndroidId(context, true);
    }

    /**
     * Passing false for isUseCache forces a fresh read, but a valid result still replaces the
     * cache.
     */
    public static String queryAndroidId(Context context, boolean isUseCache) {
        if (isUseCache && !TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        try {
            // This local variable shadows the static field, which is why the assignment below
            // names DeviceUtils.androidId explicitly. An empty value or one fixed id string counts
            // as absent and returns null without caching.
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId) || TextUtils.equals(androidId, "9774d56d682e549c")) {
                return null;
            }
            DeviceUtils.androidId = androidId;
            return androidId;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取设备唯一标识类型
     *
     * @param context 上下文对象
     * @return 字符串
     */
    public static synchronized String getPhoneId(Context context) {
        // The method is synchronized on the class, so concurrent first calls cannot each generate
        // and store a different id. A stored blank value is ignored and recomputed.
        String phoneIdAddr = PreferenceUtil.getString(context, "phone_id_address", "");
        if (!StringUtils.isBlank(phoneIdAddr)) {
            return phoneIdAddr;
        }
        String phoneId = getMacAddress();
        if (TextUtils.isEmpty(phoneId)) {
            phoneId = getAndroidId(context);
            if (TextUtils.isEmpty(phoneId)) {
                phoneId = getSerialNumber();
                if (TextUtils.isEmpty(phoneId)) {
                    phoneId = getUuid(context);
                }
            }
        }
        // The hash is stored rather than the raw source id, so the saved value has the same form
        // whichever source supplied it.
        String transferredMAC = MD5Util.md5(phoneId);
        PreferenceUtil.putValue(context,"phone_id_address",transferredMAC);
        return transferredMAC;
    }

    /**
     * 获取 MacAddress
     *
     * @return macAddress
     */
    public static String getMacAddress() {
        return queryMacAddress(true);
    }

    public static String queryMacAddress(boolean isUseCache) {
        if (isUseCache && !TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        // Above Android Q the lookup is skipped and null is returned, so getPhoneId moves on to
        // the Android ID.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return null;
        }
        Enumeration<NetworkInterface> all = null;
        try {
            all = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        while (all != null && all.hasMoreElements()) {
            NetworkInterface nif = all.nextElement();
            // Only the wlan0 interface is considered; all others are skipped.
            if (!"wlan0".equals(nif.getName())) {
                continue;
            }
            // Because this starts as an empty array, a SocketException reaches the empty check
            // below and the interface is skipped.
            byte[] macBytes = new byte[0];
            try {
                macBytes = nif.getHardwareAddress();
            } catch (SocketException e) {
                e.printStackTrace();
            }
            if (macBytes == null || macBytes.length == 0) {
                continue;
            }
            StringBuilder macBuilder = new StringBuilder();
            for (byte b : macBytes) {
                // Each byte becomes two uppercase hex digits plus a colon, and the trailing colon
                // is then removed, giving six groups for a six-byte address.
                macBuilder.append(String.format("%02X:", b));
            }
            if (macBuilder.length() > 0) {
                macBuilder.deleteCharAt(macBuilder.length() - 1);
            }
            String macAddressTemp = macBuilder.toString();
            // These two fixed patterns are skipped rather than cached, so the search goes on.
            if ("02:00:00:00:00:00".equals(macAddressTemp)) {
                continue;
            }
            if ("00:00:00:00:00:00".equals(macAddressTemp)) {
                continue;
            }
            macAddress = macAddressTemp;
            return macAddress;
        }
        return null;
    }

    /**
     * 获取网络的类型
     *
     * @param context 上下文对象
     * @return 数字类型
     */
    public static int getNetworkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }

    /**
     * 得到包信息
     *
     * @param context 上下文对象
     * @return 包信息(含一堆属性)
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 得到显示器的属性
     *
     * @param context 上下文对象
     * @return 显示器属性(含一堆属性)
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    public static String getSerialNumber() {
        // Build.SERIAL is not read above Android O_MR1. The literal unknown is mapped to null, so
        // getPhoneId falls through to the UUID.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            return null;
        }
        String serialNumber = Build.SERIAL;
        return "unknown".equals(serialNumber) ? null : serialNumber;
    }

    public static String getUuid(Context context) {
        // The UUID is generated once and saved under uuid, so the same value comes back until
        // preferences are cleared.
        String uuid = PreferenceUtil.getString(context, "uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferenceUtil.putValue(context, "uuid", uuid);
        }
        return uuid;
    }

    /**
     * 获得版本code
     *
     * @param context 上下文对象
     * @return 版本code
     */
    public static int getVersionCode(Context context) {

        return getPackageInfo(context).versionCode;
    }

    /**
     * 获得版本名
     *
     * @param context 上下文对象
     * @return 版本名
     */
    public static String getVersionName(Context context) {

        return getPackageInfo(context).versionName;
    }

    /**
     * 判断网络是否连接
     *
     * @param context ：
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        // A network can be reported yet not connected; true needs an active network that is also
        // connected.
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是WIFI网络
     *
     * @param context ：
     */
    public static boolean isWifi(Context context) {
        int type = getNetworkType(context);
        // Returns true only for type 3 from NetworkUtils.getNetworkType; every other value counts
        // as not Wi-Fi.
        return 3 == type;
    }

}
