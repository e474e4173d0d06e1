// Stand-in for ByteDance's Hume channel reader (not served here): it reads a channel written into
// the APK by the ad platform; a build made here carries none.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return null;
    }
}
