/*
 * Shows a progress notification for an APK download and drives it from download callbacks.
 * downloadWithNotification first looks for a file at the path the download manager gives for the
 * URL. If one exists, installApp opens the upgrade dialog and nothing is downloaded. Otherwise it
 * posts an ongoing notification whose tap broadcasts to DownloadNotificationClickReceiver, starts
 * the download, and updates that notification on progress, success and failure. The URL's hash
 * serves as both notification id and pending-intent request code.
 */
package com.talreren.business.framework.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talreren.base.util.ToastUtils;
import com.talreren.business.R;
import com.talreren.business.download.DownloadCallback;
import com.talreren.business.download.DownloadState;
import com.talreren.business.download.ZADownloadInfo;
import com.talreren.business.download.ZADownloadManager;
import com.talreren.business.upgrade.provider.IUpgradeAppProvider;
import com.talreren.common.application.BaseApplication;
import com.talreren.log.LogUtils;
import com.talreren.network.fileLoad.download.entity.DownloadInfo;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class DownloadNotificationHelper {

    /**
     * Fetched once when the class loads, from the application instance, and shared by every method
     * and callback here.
     */
    public static final NotificationManager notificationManager
            = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

    public static NotificationManager getNotificationManager() {
        return notificationManager;
    }

    /**
     * Builds an explicit broadcast to the click receiver. The receiver reads these two extras back
     * under the same keys to start installation and cancel the notification.
     */
    public static Intent createClickIntent(Context context, String installPath, int notificationId) {
        Intent installClickIntent = new Intent(context, DownloadNotificationClickReceiver.class);
        installClickIntent.setAction("com.talreren.android.action.download.click");
        installClickIntent.putExtra("install_path", installPath);
        installClickIntent.putExtra("notification_id",notificationId);
        return installClickIntent;
    }

    /**
     * Uses download type 4, the same type downloadWithNotification passes, so this is the path the
     * download writes to. Directory and file name are joined with no separator added, so
     * fileSavePath must already end with one.
     */
    public static String getDownloadFilePath(String url) {
        // 4: apk download type
        ZADownloadInfo downloadInfo = ZADownloadManager.getInstance().obtainTaskInfo(url, 4);
        return downloadInfo.getInfo().fileSavePath + downloadInfo.getInfo().fileName;
    }

    /**
     * Returns true only when the path is non-empty, the file exists and the upgrade provider
     * resolves, in which case its upgrade dialog has been shown. False means nothing was shown.
     */
    public static boolean installApp(String installPath) {
        if (TextUtils.isEmpty(installPath)) {
            return false;
        }
        File file = new File(installPath);
        if (file.exists()) {
            IUpgradeAppProvider upgradeAppProvider = (IUpgradeAppProvider) ARouter.getInstance().build("/module_mine/provider/UpgradeAppProvider").navigation();
            if (upgradeAppProvider != null) {
                upgradeAppProvider.showUpgradeDialog(installPath);
                return true;
            }
        }
        return false;
    }

    /**
     * Same as downloadWithNotification but never installs automatically after success.
     */
    public static void startDownload(String url , String apkName) {
        downloadWithNotification(url,apkName,false);
    }

    public static void downloadWithNotification(String url , String apkName ,boolean needAutoInstall) {
        Context context = BaseApplication.getContext();
        // The URL's hashCode is also the PendingIntent request code below. A second call for the
        // same URL therefore replaces the same notification and pending intent.
        final int notificationId = (int)url.hashCode();
        String installPath = DownloadNotificationHelper.getDownloadFilePath(url);

        // An existing file short-circuits here, so no notification is posted and no download
        // starts. If the file exists but no provider resolves, the download still goes ahead.
        if (installApp(installPath)) {
            return;
        }

        String CHANEL_ID = "NEAR_PUSH_CHANEL_ID_DOWNLOAD";
        // Notification channels exist only from Android O (API 26). Creating a channel with an
        // existing id does not make a second one, so doing this on every call is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANEL_NAME_DOWNLOAD= "下载通知";
            int CHANEL_IMPORGTENCE_DOWNLOAD = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel chanel = new NotificationChannel(CHANEL_ID, CHANEL_NAME_DOWNLOAD, CHANEL_IMPORGTENCE_DOWNLOAD);
            chanel.enableVibration(false);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(chanel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANEL_ID);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.a);
        builder.setLargeIcon(bitmap);

        // Starts ongoing at 0 of 100. With FLAG_UPDATE_CURRENT, an existing pending intent for
        // this request code gets the new extras.
        builder.setSmallIcon(R.drawable.l)
                .setContentIntent(PendingIntent.getBroadcast(context, notificationId, createClickIntent(context,installPath, notificationId), PendingIntent.FLAG_UPDATE_CURRENT))
                .setTicker(context.getString(R.string.m))
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentTitle(apkName)
                .setContentText("开始下载")
                .setOngoing(true)
                .setColor(context.getResources().getColor(R.color.e))
                .setAutoCancel(true)
                .setProgress(100, 0, false);

        notificationManager.notify(notificationId, builder.build());

        // The callbacks below capture builder, notificationId and installPath, and each update
        // reposts the same builder under the same id.
        ZADownloadManager.getInstance().downloadUrl(url,
                4, new DownloadCallback() {
            @Override
            public void onStateChanged(@NotNull DownloadState state) {
                // Only the text changes here. It becomes visible with the next notify from a
                // progress or end callback.
                if (state == DownloadState.WAITING) {
                    builder.setContentText("排队中");
                }
            }

            @Override public void onProgress(DownloadInfo info, long lengthCount, long allContentLength, boolean error) {
                long currentLength = lengthCount;
                long totalLength = allContentLength;
                // A total of 0 is replaced by 1 to avoid dividing by zero. For example, 512 of
                // 2048 bytes gives 100*512/2048 = 25. The arithmetic is done in long before the
                // int cast.
                long length = (totalLength == 0 ? 1 : totalLength);
                int percent = (int) (100 * currentLength / length);
                LogUtils.info("DownloadNotificationHelper", "[onProgress] currentLength" + currentLength + ",totalLength=" + totalLength + ",percent=" + percent);
                builder.setContentText("下载进度：" + percent + "%");
                builder.setProgress(100, percent, false);
                getNotificationManager().notify(notificationId, builder.build());
            }

            // Makes the notification non-ongoing and drops the progress bar (max 0). The click
            // intent is kept, so a later tap still triggers installation.
            @Override public void onSuccess(DownloadInfo info, String result) {
                builder.setContentTitle(BaseApplication.getContext().getString(R.string.d));
                builder.setOngoing(false);
                builder.setContentText("下载进度：" + 100 + "%");
                builder.setProgress(0, 0, false);
                getNotificationManager().notify(notificationId, builder.build());

                // startDownload passes false, leaving installation to the notification tap.
                if (needAutoInstall) {
                    installApp(installPath);
                }
            }

            // After the toast, the failure title is posted and then cancelled at once, so the
            // notification disappears and the toast is what remains.
            @Override public void onFailed(DownloadInfo info, String erroMsg) {
                ToastUtils.showToastText(context, "安装包下载失败");
                builder.setContentTitle("安装包下载失败");
                builder.setProgress(0, 0, false);

                getNotificationManager().notify(notificationId, builder.build());
                getNotificationManager().cancel(notificationId);
            }
        });
    }

}
