/*
 * Lets the user crop an image into an avatar and returns the saved file to the caller. Intent
 * extras read in initViewData choose the source image, the aspect ratio, the header and the
 * footer. Confirming crops the image, saves the bitmap as a JPEG, runs a compression use case,
 * then finishes with RESULT_OK and the file path. Closing or pressing back finishes with result
 * -2. A local receiver registered in onCreate and released in onDestroy closes the screen on
 * upload success, or dismisses the loading dialog on upload failure. User steps are reported as
 * events tagged with pageSource and objectId.
 */
package com.talreren.business.media.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talreren.annotation.broadcast.Action;
import com.talreren.autotrack.manual.EventReporter;
import com.talreren.base.frame.activity.BaseTitleActivity;
import com.talreren.base.util.FilePathUtils;
import com.talreren.base.util.LoadingManager;
import com.talreren.base.util.StringUtils;
import com.talreren.base.util.ToastUtils;
import com.talreren.business.R;
import com.talreren.business.account.cache.MyBasicProfileCache;
import com.talreren.business.constants.BusinessConstants;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.use_case.Callback;
import com.talreren.common.framework.use_case.UseCase;
import com.talreren.common.framework.use_case.UseCaseUtil;
import com.talreren.common.utils.GenderUtils;
import com.talreren.common.utils.LGImgCompressor;
import com.talreren.cropview.CropUtil;
import com.talreren.cropview.CropView;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.log.LogUtils;
import com.talreren.zaloggo.utils.JsonUtils;

import java.io.File;

@Route(path = "/business/media/CropAvatarActivity")
public class CropAvatarActivity extends BaseTitleActivity implements View.OnClickListener,
        CropView.CropCallback {


    public CropView cropView;
    public TextView resetText;
    public Button confirmButton;
    /**
     * Starts as true, but whenever an intent is present initViewData overwrites it with the extra,
     * whose default is false.
     */
    public boolean hideHeader = true;
    public String originImagePath;
    /**
     * Parts of the crop ratio. When both stay 1, initViewData leaves the crop view's own ratio
     * untouched.
     */
    public float cropWidth = 1f;
    public float cropHeight = 1f;

    public ImageView avatarIcon1;

    public ImageView avatarIcon2;

    public ImageView avatarIcon3;

    public ImageView avatarIcon4;

    public ConstraintLayout headerLayout;

    public TextView footerText;
    public String footerContent;

    public int pageSource = 0;
    /**
     * -1 means not supplied. initViewData then falls back to the cached profile gender.
     */
    public int gender = -1;
    /**
     * Boxed so its toString can go into each event. It stays -1 when the extra is absent.
     */
    public Long objectId = -1L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionBar.statusBarDarkFont(false).init();
        // The receiver must exist first, because registerUploadReceiver passes this field to
        // LocalBroadcastManager.
        uploadReceiver = new CropAvatarActivity$$BroadcastReceiver(this);
        registerUploadReceiver(CropAvatarActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the manager stops holding this activity once
        // it is destroyed.
        unregisterUploadReceiver(CropAvatarActivity.this);
    }

    @Override
    public void bindListener() {
        resetText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void findViews() {
        cropView = find(R.id.crop_view);
        resetText = find(R.id.tv_reset);
        confirmButton = find(R.id.btn_confirm);
        avatarIcon1 = find(R.id.iv_avatar_sample_1);
        avatarIcon2 = find(R.id.iv_avatar_sample_2);
        avatarIcon3 = find(R.id.iv_avatar_sample_3);
        avatarIcon4 = find(R.id.iv_avatar_sample_4);
        headerLayout = find(R.id.layout_header);
        footerText = find(R.id.tv_footer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop_avatar;
    }

    @Override
    public void init() {
        setTitle(R.string.crop_avatar_title);
        getBaseTitleBar().setTitleTextColor(R.color.crop_title_text);
        getBaseTitleBar().setTitleBarBackground(R.color.crop_title_background);
        getBaseTitleBar().hideShadow();
        // The close button runs onCancelClick, which gives the caller the same -2 result as
        // pressing back.
        getBaseTitleBar().setLeftButton(R.drawable.ic_crop_close, this::onCancelClick);
        getBaseTitleBar().leftTv.setText(R.string.business__ui_close); // the close image's word, light like the title
        getBaseTitleBar().leftTv.setTextColor(getBaseTitleBar().getTitleTv().getTextColors());
    }

    private void onCancelClick(View view) {
        // Reports a close event with action code 4, then a second event whose first integer is the
        // page source instead of an action code.
        EventReporter.create().setActionTypeTwo()
                .setResourceKey("near_pilesdk_common").setExtInteger1(4)
                .setExtInteger3(pageSource).setExtString1(objectId.toString()).flush();
        EventReporter.create().setActionTypeTwo()
                .setResourceKey("near_pilesdk_common").setExtInteger1(pageSource).setExtString1(objectId.toString()).flush();
        // -2 is the result code the caller sees for a cancelled crop; onBackPressed uses it too.
        setResult(-2);
        finish();
    }

    @Override
    public void initViewData() {
        if (getIntent() != null) {
            // getLongExtra returns a primitive long, which is boxed into objectId.
            objectId = getIntent().getLongExtra("object_id", -1);
            originImagePath = getIntent().getStringExtra("arg_origin_image_path");
            hideHeader = getIntent().getBooleanExtra("is_hide_header", false);
            footerContent = getIntent().getStringExtra("crop_footer_content");
            cropWidth = getIntent().getFloatExtra("crop_cropper_width", 1f);
            cropHeight = getIntent().getFloatExtra("crop_cropper_height", 1f);
            pageSource = getIntent().getIntExtra("source", 0);
            gender = getIntent().getIntExtra("gender", -1);
        }
        LogUtils.debug("CropAvatarTrace", "initViewData originImagePath=" + originImagePath + " pageSource=" + pageSource + " gender=" + gender + " objectID=" + objectId);
        // 页面曝光
        EventReporter.create().setActionTypeOne()
                .setResourceKey("near_pilesdk_common").setExtInteger1(1)
                .setExtInteger3(pageSource).setExtString1(objectId.toString()).flush();
        // Falls back to the cached profile gender only when the caller passed none.
        if (gender == -1) {
            gender = MyBasicProfileCache.getInstance().getGender();
        }
        // Only a male gender swaps in the male sample images; any other value keeps the layout's
        // own images.
        if (GenderUtils.isMale(gender)) {
            avatarIcon1.setImageResource(R.drawable.crop_avatar_sample_male_1);
            avatarIcon2.setImageResource(R.drawable.crop_avatar_sample_male_2);
            avatarIcon3.setImageResource(R.drawable.crop_avatar_sample_male_3);
            avatarIcon4.setImageResource(R.drawable.crop_avatar_sample_male_4);
        }
        if (!StringUtils.isBlank(originImagePath)) {
            try {
                // Any exception from building the URI or loading the image closes the screen.
                Uri originUrl = FileProvider.getUriForFile(this, BusinessConstants.getFileProviderAuthority(), new File(originImagePath));
                cropView.load(originUrl)
                        .with(this)
                        .setInitialFrameScale(1f)
                        .prepare()
                        .execute(this);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        } else {
            // With a blank path there is nothing to crop, so the screen closes. finish() does not
            // return from this method, so the setup below still runs.
            finish();
        }

        if (hideHeader && null != headerLayout) {
            headerLayout.setVisibility(View.GONE);
        }

        // 设置裁剪区域宽高比
        if (cropWidth != 1 || cropHeight != 1) {
            // The int casts drop fractional parts. For example, extras 16f and 9f give a 16:9
            // frame, while 1.5f and 1f give 1:1.
            cropView.setCustomRatio((int) cropWidth, (int) cropHeight);
        }

        if (!StringUtils.isBlank(footerContent)) {
            footerText.setText(footerContent);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_reset) {
            //埋点_用户重置裁剪头像_3
            EventReporter.create().setActionTypeTwo()
                    .setResourceKey("near_pilesdk_common").setExtInteger1(3)
                    .setExtInteger3(pageSource).setExtString1(objectId.toString()).flush();
            cropView.reset();
        } else if (viewId == R.id.btn_confirm) {
            // The loading dialog stays up until the compression callback, the save-failure branch,
            // onCropError or an upload-failure broadcast dismisses it.
            LoadingManager.showLoadingCancelable(getContext(), false);
            LogUtils.debug("CropAvatarTrace", "click ok start crop originImagePath=" + originImagePath + " pageSource=" + pageSource);

            //埋点_点击确认裁剪头像_2

            EventReporter.create().setActionTypeTwo()
                    .setResourceKey("near_pilesdk_common").setExtInteger1(2)
                    .setExtInteger3(pageSource).setExtString1(objectId.toString()).flush();

            cropAndSave();
        }
    }

    public final void cropAndSave() {
        // Saves under the directory FilePathUtils returns for type 1 and creates it if it is
        // missing. mkdirsResult stays null when the directory already existed, and it is only
        // logged on failure.
        String saveFileDir = FilePathUtils.getTypeDir(BaseApplication.getContext(), 1);
        File saveFileDirFile = new File(saveFileDir);
        Boolean mkdirsResult = null;
        if (!saveFileDirFile.exists()) {
            mkdirsResult = saveFileDirFile.mkdirs();
        }
        // Using the millisecond clock as the file name gives each crop its own file.
        File saveFile = new File(saveFileDir, System.currentTimeMillis() + ".jpg");
        Uri saveUri = FileProvider.getUriForFile(this, BusinessConstants.getFileProviderAuthority(), saveFile);
        // The crop's own isSuccess is only logged. Whether the branch below runs depends on the
        // save result alone.
        CropUtil.ResultEntity resultEntity = cropView.getOutput();
        Bitmap croppedBitmap = (Bitmap) resultEntity.data;
        // 100 is the quality value passed to saveBitmap.
        CropUtil.ResultEntity saveOutputResultEntity = CropUtil.saveBitmap(getContext(), saveUri, croppedBitmap, 100);
        boolean isSuccess = saveOutputResultEntity.isSuccess;
        LogUtils.debug("CropAvatarTrace", "crop result saved=" + isSuccess + " saveFile=" + saveFile.getPath() + " saveUri=" + JsonUtils.toJson(saveUri)
                + " cropSuccess=" + resultEntity.isSuccess + " cropError=" + resultEntity.errorMsg + " saveError=" + saveOutputResultEntity.errorMsg);
        if (isSuccess) {
            // The compression is wrapped in a UseCase, executed through a manager created for
            // getLifecycleProvider().
            UseCase<String> task = new UseCase<String>() {
                @Override
                public String exe() {
                    // 压缩图片
                    String srcPath = saveFile.getPath();
                    // compressFile gets the saved file's path and the fixed values 750, 750 and
                    // 600. The path it returns becomes the result passed to onNext.
                    String outPath = LGImgCompressor.getInstance().compressFile(srcPath, 750, 750, 600);
                    LogUtils.debug("CropAvatarTrace", "compress in background srcPath=" + srcPath + " outPath=" + outPath);
                    if (!TextUtils.isEmpty(outPath)) {
                        File file = new File(outPath);
                        if (file.exists()) {

                        }
                    }
                    return outPath;
                }
            };
            UseCaseUtil.createManagerFor(getLifecycleProvider())
                    .useCase(task).execute(new Callback<String>() {
                        @Override
                        public void onNext(String result) {
                            LoadingManager.dismissLoading(getContext());
                            LogUtils.debug("CropAvatarTrace", "crop onNext result=" + result + " returnPath=" + saveFile.getPath());
                            Intent resultIntent = new Intent();
                            // The result carries saveFile's path. The compressed path received as
                            // result is only logged.
                            resultIntent.putExtra("file_path", saveFile.getPath());
                            setResult(Activity.RESULT_OK, resultIntent);
                            LogUtils.debug("CropAvatarTrace", "setResult RESULT_OK finish");
                            finish();
                        }
                    });
        } else {
            // When saving fails the screen stays open. The log records the directory state,
            // whether the bitmap exists, and both result entities.
            LoadingManager.dismissLoading(getContext());
            ToastUtils.showToastRes(this, R.string.crop_save_failed);
            DataSystem.newNamedCodeBuilder("profile")
                    .setLevel(6).log("pictureCrop " +
                            "mkdirsResult:" + mkdirsResult
                            + " defaultSDCardFile exists:" + new File(FilePathUtils.getRootDir(BaseApplication.getContext())).exists()
                            + " saveFileDir exists:" + saveFileDirFile.exists()
                            + " saveFile:" + saveFile
                            + " saveUri:" + JsonUtils.toJson(saveUri)
                            + " croppedBitmap is " + (croppedBitmap == null ? "" : "not") + " null"
                            + " cropViewGetOutputBitmapEntity: (isSuccess:" + resultEntity.isSuccess + " errorMsg:" + resultEntity.errorMsg + ")"
                            + " saveOutputResultEntity: (isSuccess:" + saveOutputResultEntity.isSuccess + " errorMsg:" + saveOutputResultEntity.errorMsg + ")");
        }
    }

    @Override
    public void onBackPressed() {
        // Same -2 result as the close button in the title bar.
        setResult(-2);
        finish();
    }

    @Override
    public void onCropError() {
        LoadingManager.dismissLoading(getContext());
        LogUtils.debug("CropAvatarTrace", "crop error callback");
        finishAndToast(R.string.crop_failed);
        DataSystem.newNamedCodeBuilder("profile")
                .setLevel(6)
                .log("pictureCrop " + BaseApplication.getContext()
                        .getString(R.string.crop_failed));
    }

    public CropAvatarActivity$$BroadcastReceiver uploadReceiver;
    /**
     * Remembers the context used for registration, so unregistering goes through the same
     * LocalBroadcastManager. It stays null when nothing was registered.
     */
    public Context registeredContext;

    @Action
    public void uploadMediaSuccess() {
        finish();
    }

    /**
     * A null context returns before any registration. The receiver then listens for the two
     * success actions and the failure action.
     */
    public final void registerUploadReceiver(Activity context) {
        registeredContext = context;
        if (null == registeredContext) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("upload_avatar_success");
        intentFilter.addAction("upload_img_success");
        intentFilter.addAction("upload_media_fail");
        LocalBroadcastManager.getInstance(registeredContext)
                .registerReceiver(uploadReceiver, intentFilter);
    }

    public final void unregisterUploadReceiver(Object target) {
        // Unregisters only when a context was recorded at registration, then clears
        // uploadReceiver.
        if (null != registeredContext) {
            LocalBroadcastManager.getInstance(registeredContext)
                    .unregisterReceiver(uploadReceiver);
        }
        uploadReceiver = null;
    }

    @Action
    public void uploadPhotoFail() {
        LoadingManager.dismissLoading(getContext());
    }
}
