/*
 * Handles the broadcast fired when a download notification is tapped. If the intent carries an
 * install path to an existing file, it passes that path to the upgrade-app provider looked up
 * through ARouter and removes the notification. The intent's data URI, when present, is only
 * logged.
 */
package com.talreren.business.framework.download;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talreren.base.util.StringUtils;
import com.talreren.business.upgrade.provider.IUpgradeAppProvider;
import com.talreren.log.LogUtils;

import java.io.File;

public class DownloadNotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // The scheme-specific part is logged as a package name and plays no further part in the
        // handling.
        Uri dataUri = intent.getData();
        if (dataUri != null) {
            String installedPkgName = dataUri.getSchemeSpecificPart();
            LogUtils.info("newdevtag", "[DownloadNotificationClickReceiver] onReceive installedPkgName=" + installedPkgName);
        }

        String installPath = intent.getStringExtra("install_path");
        if (!StringUtils.isBlank(installPath)) {
            LogUtils.info("newdevtag","[DownloadNotificationClickReceiver] onReceive installPath ="+ installPath);
            File file = new File(installPath);
            if (file.exists()) {
                // If the route yields no provider, nothing is started and the notification stays.
                IUpgradeAppProvider upgradeAppProvider = (IUpgradeAppProvider) ARouter.getInstance().build("/module_mine/provider/UpgradeAppProvider").navigation();
                if (upgradeAppProvider != null) {
                    upgradeAppProvider.startDownload(installPath);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Cancels the id that DownloadNotificationHelper.createClickIntent stored.
                    // Without that extra it uses Integer.MAX_VALUE.
                    notificationManager.cancel(intent.getIntExtra("notification_id", Integer.MAX_VALUE));
                }
            }
        }
    }
}
