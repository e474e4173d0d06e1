/*
 * Runs media uploads in a foreground IntentService. startUpload packs the avatar flag, the
 * original flag and the path list into an ACTION_UPLOAD_MEDIA intent and starts it through
 * launchForeground. onHandleIntent reads them back and passes them to the service's
 * UploadMediaPresenter, with the service as context.
 */
package com.talreren.business.media.upload;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.talreren.business.compat.ForegroundIntentService;

import java.util.ArrayList;

/**
 * 功能模块：Intent Service 上传媒体
 */

public class UploadMediaIntentService extends ForegroundIntentService {

  public static final String ACTION_UPLOAD_MEDIA = "ACTION_UPLOAD_MEDIA";
  public static final String MEDIA_IS_AVATAR = "MEDIA_IS_AVATAR";
  public static final String MEDIA_IS_ORIGIN = "MEDIA_IS_ORIGIN";
  public static final String MEDIA_PATH_LIST = "MEDIA_PATH_LIST";

  public UploadMediaPresenter presenter = new UploadMediaPresenter();

  public UploadMediaIntentService() {
    super(UploadMediaIntentService.class.getSimpleName());
  }

  public static void startUpload(Context context, boolean isAvatar, boolean isOriginal,
                                 ArrayList<String> paths) {
    Intent intent = new Intent(context, UploadMediaIntentService.class);
    intent.setAction(ACTION_UPLOAD_MEDIA);
    intent.putExtra(MEDIA_IS_AVATAR, isAvatar);
    intent.putExtra(MEDIA_PATH_LIST, paths);
    intent.putExtra(MEDIA_IS_ORIGIN, isOriginal);
    launchForeground(context, intent);
  }

  /**
   * 上传媒体文件
   */
  public final void uploadMedia(boolean isAvatar, boolean isOriginal, ArrayList<String> paths) {
    // uploadMediaInService takes paths before isOriginal, not in this method's order.
    presenter.uploadMediaInService(this, isAvatar, paths, isOriginal);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onHandleIntent(@Nullable Intent intent) {
    super.onHandleIntent(intent);
    // The base handling always runs first. Intents with no action, or with any action other than
    // ACTION_UPLOAD_MEDIA, are then ignored.
    if (intent != null && intent.getAction() != null) {
      String action = intent.getAction();
      switch (action) {
        case ACTION_UPLOAD_MEDIA:
          // Missing flags fall back to not-avatar and original, and a missing path list arrives as
          // null. putExtra stored the ArrayList under the Serializable overload, so it is read
          // back with getSerializableExtra.
          uploadMedia(intent.getBooleanExtra(MEDIA_IS_AVATAR, false),
              intent.getBooleanExtra(MEDIA_IS_ORIGIN, true),
              (ArrayList<String>) intent.getSerializableExtra(MEDIA_PATH_LIST));
          break;
        default:
          break;
      }
    }
  }
}
