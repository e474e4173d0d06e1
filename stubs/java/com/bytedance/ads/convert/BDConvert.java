// Stand-in for the ByteDance (Ocean Engine) ad-conversion SDK (not served here). There is no
// conversion service to report to, so init reports a failure through the app's lifecycle callback.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.config.BDConvertConfig;

public final class BDConvert {
    public static final BDConvert INSTANCE = new BDConvert();

    private BDConvert() {
    }

    public void init(Context context, BDConvertConfig config, Activity activity) {
        BDConvertLifecycleCallback callback = config.getLifecycleCallback();
        if (callback != null) {
            callback.onInitFailure(-1, new UnsupportedOperationException("ad conversion service not available"));
        }
    }
}
