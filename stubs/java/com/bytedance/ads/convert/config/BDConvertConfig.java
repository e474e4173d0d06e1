// Stand-in for the ByteDance (Ocean Engine) ad-conversion SDK's config (not served here): holds
// what the app sets before BDConvert.init.
package com.bytedance.ads.convert.config;

import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;

/**
 * Holds the settings for BDConvert.init, which reads back just the lifecycle callback, to report
 * that init failed.
 */
public class BDConvertConfig {
    public interface OaidCallback {
        String getOaid();
    }

    boolean autoSendLaunchEvent, enableLog, playSessionEnable, enableOAID;
    OaidCallback oaidCallback;
    BDConvertLifecycleCallback lifecycleCallback;

    public void setAutoSendLaunchEvent(boolean on) { autoSendLaunchEvent = on; }

    public void setEnableLog(boolean on) { enableLog = on; }

    public void setPlaySessionEnable(boolean on) { playSessionEnable = on; }

    public void setEnableOAID(boolean on) { enableOAID = on; }

    public void setCustomOaidCallback(OaidCallback callback) { oaidCallback = callback; }

    public void setLifecycleCallback(BDConvertLifecycleCallback callback) { lifecycleCallback = callback; }

    public BDConvertLifecycleCallback getLifecycleCallback() { return lifecycleCallback; }
}
