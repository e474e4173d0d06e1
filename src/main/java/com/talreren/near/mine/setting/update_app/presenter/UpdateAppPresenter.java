/*
 * Downloads an app update package and reports each stage as a local broadcast. startDownload may
 * send a begin broadcast and then starts the download. Its callbacks check the file on disk and
 * clear user cache on success. They then broadcast success with the file path and options, failure
 * with a message, or progress as a percentage. ConfigTag decides which of these broadcasts go out,
 * and it also carries the wifi flag and optional version texts.
 */
package com.talreren.near.mine.setting.update_app.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.talreren.annotation.BroadcastUtil;
import com.talreren.business.utils.UserCacheTool;
import com.talreren.near.mine.R;
import com.talreren.network.ZANetwork;
import com.talreren.network.fileLoad.callback.IDownloadCallback;
import com.talreren.network.fileLoad.download.entity.DownloadInfo;

import java.io.File;
import java.io.Serializable;

public class UpdateAppPresenter {

	/**
	 * Serializable so it can travel in Bundles or intents. The version texts start null and are
	 * set directly on the fields.
	 */
	public static class ConfigTag implements Serializable {
		public String updateVersionTips;
		public String updateVersionName;
		public boolean isSendBegin = true;
		public boolean isSendProgress = true;
		public boolean isSendSuccess = true;
		public boolean isSendFail = true;
		public boolean isWifi = true;

		public ConfigTag(boolean isSendBegin, boolean isSendProgress, boolean isSendSuccess, boolean isSendFail, boolean isWifi) {
			this.isSendBegin = isSendBegin;
			this.isSendProgress = isSendProgress;
			this.isSendSuccess = isSendSuccess;
			this.isSendFail = isSendFail;
			this.isWifi = isWifi;
		}

		/**
		 * Applies one flag to all four broadcasts; for example, (false, true) silences begin,
		 * progress, success and fail.
		 */
		public ConfigTag(boolean isSendBegin, boolean isWifi) {
			this.isSendBegin = isSendBegin;
			isSendProgress = isSendBegin;
			isSendSuccess = isSendBegin;
			isSendFail = isSendBegin;
			this.isWifi = isWifi;
		}
	}

	/**
	 * 开始下载
	 *
	 * @param activity
	 * @param downloadInfo
	 * @param configTag
	 */
	public void startDownload(final Context activity, DownloadInfo downloadInfo, final ConfigTag configTag) {
		if (configTag.isSendBegin)
			BroadcastUtil.sendBroadcastsWithoutExtras(activity, "download_app_begin");
		// One Bundle is reused for every progress callback, and each call overwrites its
		// "progress" key.
		final Bundle bundle = new Bundle();
		ZANetwork.download(downloadInfo, new IDownloadCallback() {
			@Override
			public void onSuccess(DownloadInfo downloadInfo, String downloadUrl) {
				File targetFile = new File(downloadInfo.fileSavePath, downloadInfo.fileName);
				// A success callback still counts as failure if no file exists at
				// fileSavePath/fileName.
				if (targetFile.exists()) {
					// User cache is cleared before the isSendSuccess check, so it happens even
					// when no broadcast is sent.
					UserCacheTool.clearAll();
					if (!configTag.isSendSuccess)
						return;
					Bundle successBundle = new Bundle();
					successBundle.putString("file_path", targetFile.getPath());
					successBundle.putBoolean("is_wifi", configTag.isWifi);
					// The optional version texts are added only when non-empty, so listeners must
					// allow for missing keys.
					if (!TextUtils.isEmpty(configTag.updateVersionTips)) {
						successBundle.putString("update_version_tips", configTag.updateVersionTips);
					}
					if (!TextUtils.isEmpty(configTag.updateVersionName)) {
						successBundle.putString("version_name", configTag.updateVersionName);
					}
					BroadcastUtil.sendBroadcasts(activity, successBundle, "download_app_success");
				} else {
					if (!configTag.isSendFail)
						return;
					Bundle failBundle = new Bundle();
					failBundle.putString("error_message", activity.getString(R.string.download_file_missing));
					BroadcastUtil.sendBroadcasts(activity, failBundle, "download_app_fail");
				}
			}

			@Override
			public void onFailed(DownloadInfo downloadInfo, String errorMsg) {
				if (!configTag.isSendFail)
					return;
				Bundle failBundle = new Bundle();
				failBundle.putString("error_message", activity.getString(R.string.download_failed));
				BroadcastUtil.sendBroadcasts(activity, failBundle, "download_app_fail");
			}

			@Override
			public void onProgress(DownloadInfo downloadInfo, long singleFileDownloadLength, long fileTotalDownloadLength, boolean downloading) {
				if (!configTag.isSendProgress)
					return;
				// Uses double division before scaling; for example, 512 of 2048 bytes gives 0.25 ×
				// 100 = 25. The int cast truncates, so 99.9 is reported as 99.
				bundle.putInt("progress", (int) (((double) singleFileDownloadLength) / fileTotalDownloadLength * 100));
				BroadcastUtil.sendBroadcasts(activity, bundle, "download_app_update_progress");
			}
		});
	}


}
