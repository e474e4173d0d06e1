/*
 * Reports the app install to the server at most once, keeping the outcome in a static flag.
 * isReported fills that flag lazily from the common provider found through ARouter and falls back
 * to false. reportInstall logs and returns when the flag is set. Otherwise it posts type 1 through
 * AppCapacityService, and on business success it calls onReportSuccess, which sets the flag and
 * asks the provider to remember it.
 */
package com.talreren.common.framework.app_record;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talreren.common.framework.device.DeviceInfoManager;
import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.common.iprovider.ICommonProvider;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.network.ZANetwork;

/**
 * 添加 过程式数据上报
 */
public class AppCapacityManager {
    /**
     * The boxed Boolean stays null until the first read, which lets isReported tell an unread flag
     * apart from false.
     */
    public static Boolean reported;

    /**
     * 当接口上报成功时
     */
    public static void onReportSuccess() {
        markReported();
    }

    public static boolean isReported() {
        if (reported == null) {
            // The first value is the provider's isDebugMode() result, so when that returns true
            // the install report is skipped for this process.
            ICommonProvider provider =  (ICommonProvider)ARouter.getInstance().build("/app/provider/CommonProvider").navigation();
            if (provider != null) {
                reported = provider.isDebugMode();
            }
        }
        // When no provider is found the flag is set to false, so unboxing it on return cannot
        // throw.
        if (reported == null) {
            reported = false;
        }
        return reported;
    }

    public static void reportInstall() {
        if (isReported()) {
            DataSystem.newNamedCodeBuilder("oaid").log("AppCapacityManager is report install：no");
            return;
        } else {
            DataSystem.newNamedCodeBuilder("oaid").log("AppCapacityManager is report install：yes. oaid:" + DeviceInfoManager.getInstance().getOaid());
        }

        // Only onBusinessSuccess is overridden here, so only that outcome marks the install as
        // reported; the flag stays as it was for any other result.
        ZANetwork.createRequestManager()
                .request(ZANetwork.createApi(AppCapacityService.class).reportCapacity(1))
                .callback(new ZANetworkCallback<ZAResponse<ZAResponse.Data>>() {

                    @Override
                    public void onBusinessSuccess(ZAResponse<ZAResponse.Data> data) {
                        onReportSuccess();
                            DataSystem.newNamedCodeBuilder("oaid").log("AppCapacityManager report install：success");
                    }
                });
    }

    /**
     * Sets the flag in memory, then has the common provider (if one is found) keep it.
     */
    public static void markReported() {
        reported = true;
        ICommonProvider provider = (ICommonProvider)ARouter.getInstance().build("/app/provider/CommonProvider").navigation();
        if (provider != null) {
            provider.markInstallReported();
        }
    }

}
