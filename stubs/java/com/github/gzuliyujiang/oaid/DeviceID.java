// Stand-in for Android_CN_OAID's DeviceID (com.github.gzu-liyujiang, not served here). It answers
// as a device without any vendor OAID service: not supported, and every request fails.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {
    public static boolean supportedOAID(Context context) {
        return false;
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID not supported on this device"));
    }
}
