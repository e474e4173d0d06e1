/*
 * Starts a background download of an app update package. start() packs a DownloadInfo and a
 * ConfigTag into an intent with the ACTION_DOWNLOAD_APP action and launches this service in the
 * foreground, and onHandleIntent later unpacks them. Both downloadByUrl and downloadByInfo end in
 * the presenter's startDownload call, with this service as the context. The presenter is created
 * once per service instance and is shared by every intent that instance handles.
 */
package com.talreren.near.mine.setting.update_app.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talreren.business.compat.ForegroundIntentService;
import com.talreren.business.utils.FileLoadUtil;
import com.talreren.near.mine.setting.update_app.presenter.UpdateAppPresenter;
import com.talreren.network.fileLoad.download.entity.DownloadInfo;

public class UpdateAppIntentService extends ForegroundIntentService {

    private static final String ACTION_DOWNLOAD_APP = "ACTION_DOWNLOAD_APP";

    public UpdateAppPresenter presenter = new UpdateAppPresenter();

    public UpdateAppIntentService() {
        super(UpdateAppIntentService.class.getSimpleName());
    }

    /**
     * 下载升级包
     */
    public static void start(Context context, DownloadInfo downloadInfo, UpdateAppPresenter.ConfigTag tag) {
        Intent intent = new Intent(context, UpdateAppIntentService.class);
        intent.setAction(ACTION_DOWNLOAD_APP);
        // These extra keys must match the ones read in onHandleIntent; with a mismatch the extras
        // come back null there and nothing is downloaded.
        intent.putExtra("download_info", downloadInfo);
        intent.putExtra("config_tag", tag);
        launchForeground(context, intent);
    }

    public final void downloadByInfo(DownloadInfo downloadInfo, UpdateAppPresenter.ConfigTag tag) {
        presenter.startDownload(this, downloadInfo, tag);
    }

    public final void downloadByUrl(String url, UpdateAppPresenter.ConfigTag tag) {
        // Wraps a bare URL in a DownloadInfo from FileLoadUtil so that it takes the same presenter
        // path as a prepared one.
        downloadByInfo(FileLoadUtil.createDownloadInfo(url, 4), tag);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        super.onHandleIntent(intent);
        // A null intent or an intent with no action is ignored, and so is any action other than
        // ACTION_DOWNLOAD_APP, because the switch has no other case.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case ACTION_DOWNLOAD_APP:
                    // start() puts no "URL" extra, so intents built there reach the download-info
                    // branch. The tag is passed on unchanged even when it is missing and null.
                    String url = intent.getStringExtra("URL");
                    DownloadInfo downloadInfo = (DownloadInfo) intent.getSerializableExtra("download_info");
                    UpdateAppPresenter.ConfigTag tag = (UpdateAppPresenter.ConfigTag) intent.getSerializableExtra("config_tag");

                    // A plain URL takes precedence over a prepared download info
                    if (!TextUtils.isEmpty(url)) {
                        downloadByUrl(url, tag);
                    } else if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.url)) {
                        downloadByInfo(downloadInfo, tag);
                    }

                    break;
            }
        }
    }
}
