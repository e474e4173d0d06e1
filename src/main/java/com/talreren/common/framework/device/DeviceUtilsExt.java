/*
 * Static helpers that read device capabilities: available and total memory in megabytes, plus NFC
 * support and whether NFC is switched on. Every method works from the given context or from
 * /proc/meminfo and keeps no state.
 */
package com.talreren.common.framework.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 功能:DeviceUtils ext增强工具类
 */
public class DeviceUtilsExt {

    /**
     * 可用内存
     *
     * @param context 上下文
     * @return 当前可用内存(MB)
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // availMem is in bytes and integer division truncates, so for example 1,610,612,736 bytes
        // gives 1536.
        return mi.availMem / (1024 * 1024);
    }

    /* ---------------------------------------------------获取总内存 ------------------------------------------------------*/

    /**
     * 总内存数
     *
     * @param context 上下文
     * @return 总内存数(MB)
     */
    public static long getTotalMemory(Context context) {
        String memInfoPath = "/proc/meminfo";
        String firstLine;
        String[] fields;
        long totalMemoryMb = 0;
        try {
            FileReader fileReader = new FileReader(memInfoPath);
            BufferedReader bufferedReader = new BufferedReader(
                    fileReader, 8192);
            // The first line of /proc/meminfo is the MemTotal line in kB, for example "MemTotal:
            // 3882048 kB".
            firstLine = bufferedReader.readLine();

            if (!TextUtils.isEmpty(firstLine)) {
                fields = firstLine.split("\\s+");
                // Splitting on whitespace gives fields[1] = "3882048", and dividing by 1024 with
                // truncation gives 3791 MB.
                totalMemoryMb = Integer.valueOf(fields[1]) / 1024;
            }
            bufferedReader.close();
        } catch (IOException ignored) {
        }
        // This stays 0 when the file cannot be read or its first line is empty.
        return totalMemoryMb;
    }

    /* ---------------------------------------------------获取wifi信息 ------------------------------------------------------*/
    public static class WifiInfo {
    }


    /* ---------------------------------------------------nfc ------------------------------------------------------*/

    /**
     * 判断当前设备是否支持NFC功能
     */
    public static boolean hasNfcFeature(Context context) {
        // A null context counts as having no NFC feature.
        if (context != null) {
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
        }
        return false;
    }

    /**
     * 判断当前设备NFC功能是否打开
     */
    public static boolean isNfcEnabled(Context context) {
        boolean result = false;
        if (context != null) {
            final NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
            if (manager != null) {
                final NfcAdapter adapter = manager.getDefaultAdapter();
                // The result is true only when the context, the NFC manager and the default
                // adapter all exist and the adapter is enabled.
                if (adapter != null && adapter.isEnabled()) {
                    result = true;
                }
            }
        }
        return result;
    }

}
