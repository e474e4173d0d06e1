/*
 * Local broadcast receiver bound to one CropAvatarActivity. Both upload-success actions call its
 * uploadMediaSuccess, and the upload-failure action calls uploadPhotoFail.
 */
package com.talreren.business.media.crop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class CropAvatarActivity$$BroadcastReceiver extends BroadcastReceiver {
	public CropAvatarActivity activity;

	public CropAvatarActivity$$BroadcastReceiver(CropAvatarActivity activity){
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// The checks are separate ifs, but an intent carries one action, so at most one branch
		// runs.
		if ("upload_avatar_success".equals(intent.getAction())) {
			activity.uploadMediaSuccess();
		}
		if ("upload_img_success".equals(intent.getAction())) {
			activity.uploadMediaSuccess();
		}
		if ("upload_media_fail".equals(intent.getAction())) {
			activity.uploadPhotoFail();
		}
	}
}
