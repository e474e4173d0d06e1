package com.talreren.common.framework.push;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talreren.common.iprovider.ICommonProvider;
import com.talreren.push.config.IConfig;

/**
 * The app's push settings (InitZAPush): a received push payload is handed to the app shell
 * (/app/provider/CommonProvider openPage), which drops repeats of a trace id, reports it and shows
 * it as a notification.
 */
public class ZAPushConfig implements IConfig {

    @Override
    public void onMessage(Context context, String msgContent) {
        ICommonProvider provider = (ICommonProvider) ARouter.getInstance()
                .build("/app/provider/CommonProvider").navigation();
        if (provider != null) {
            provider.openPage(context, msgContent);
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Only messages meant for this app are handled.
     */
    @Override
    public boolean isAllowed(Context context, String pkgName) {
        return TextUtils.isEmpty(pkgName) || pkgName.equals(context.getPackageName());
    }
}
