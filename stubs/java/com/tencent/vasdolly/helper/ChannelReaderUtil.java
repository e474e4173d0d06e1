// Stand-in for Tencent VasDolly's channel reader (not served here): it reads a channel written into
// the APK signing block; a build made here carries none, so the app uses its default channel.
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return null;
    }
}
