/*
 * A real-name identity check screen in which the user enters a name and ID number, agrees to a
 * face-recognition agreement, grants camera permission, and then runs a motion liveness check
 * whose photos are uploaded. The submit path runs onSubmitClick or the agreement dialog, then the
 * permission request and checkInput, then commitCertification. The id from onCommitCallback is
 * stored in certifyId, and the prepare dialog then leads to startLiveness and the upload.
 * onUploadSucceeded finishes through onVerifySuccess. Server configuration from onBaseDataLoaded
 * tunes livenessParam before the check runs, and every user step is also reported to
 * UnifiedStatisticsReporter with the source value.
 */
package com.talreren.near.certification;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensetime.liveness.motion.ActivityUtils;
import com.sensetime.liveness.motion.ShangTangResultCallback;
import com.sensetime.liveness.motion.util.ToastUtil;
import com.sensetime.liveness.motion.view.SensePrepareDialog;
import com.talreren.base.frame.activity.BaseTitleActivity;
import com.talreren.base.util.DateUtils;
import com.talreren.base.util.LoadingManager;
import com.talreren.base.util.PreferenceUtil;
import com.talreren.base.util.SoftInputManager;
import com.talreren.base.util.StringUtils;
import com.talreren.base.util.ToastUtils;
import com.talreren.base.util.ViewsUtil;
import com.talreren.business.account.AccountManager;
import com.talreren.business.utils.PermissionCompat;
import com.talreren.business.white_list.UrlKey;
import com.talreren.business.white_list.WhiteListManager;
import com.talreren.business.widget.CardEditText;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter;
import com.talreren.common.statistics.unified.base.BaseUnifiedStatisticsReporter;
import com.talreren.common.utils.ImageLoaderUtil;
import com.talreren.common.utils.PermissionUtil;
import com.talreren.common.utils.PhotoUrlUtils;
import com.talreren.common.utils.ZAUIDialogUtil;
import com.talreren.common.web.h5.BaseWebkitActivity;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.lib.zaui.dialog.CommonDialog;
import com.talreren.log.LogUtils;
import com.talreren.near.certification.entity.CertifyBaseDataEntity;
import com.talreren.near.certification.entity.CertifyCallBackParamsEntity;
import com.talreren.near.certification.iview.CertificateView;
import com.talreren.near.certification.presenter.CertificatePresenter;
import com.talreren.near.certification.senseid.MotionLivenessParam;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Route target for the identity-input page; it acts as the view for both presenters, receiving
 * base data and commit callbacks from CertificatePresenter and upload results from
 * CertificateUploadPresenter.
 */
@Route(path = "/module_certification/SenseCertificateActivity")
public class SenseCertificateActivity extends BaseTitleActivity
        implements CertificateView.CertificationUploadView, CertificateView.CommitUserInfoView {

    /**
     * Must be checked before submitting leads straight to the permission step; when unchecked, the
     * agreement dialog checks it on confirm.
     */
    public CheckBox agreeCheckBox;
    public TextView agreementText;
    public Button submitButton;
    public ImageView avatarImage;
    public CardEditText nameEditText;
    public CardEditText cardIdEditText;

    /**
     * Kept in sync with the edit texts through updateUserName and updateCardId;
     * refreshSubmitButton and checkInput read these copies, not the views.
     */
    public String userName = "";
    public String cardId = "";
    /**
     * Passed on to statistics, ShangTangMotion, error uploads and CertificateResultActivity;
     * defaults to 0 when the intent carries no "source" extra.
     */
    public int source = 0;
    /**
     * Set only by onCommitCallback when the server returns a positive id, and passed to
     * uploadPresenter.upload after liveness succeeds, so the upload must follow a successful
     * commit.
     */
    public long certifyId;

    /**
     * Holds defaults that bindEntityData may overwrite from server config; it is final so the same
     * instance reaches startLiveness.
     */
    public final MotionLivenessParam livenessParam = new MotionLivenessParam();
    public CertificateUploadPresenter uploadPresenter;
    public CertificatePresenter certificatePresenter;
    /**
     * Created lazily on the first startLiveness call and reused afterwards; onActivityResult also
     * reads its result-received flag.
     */
    public ShangTangMotion motion;

    /**
     * Writes each message both to the local log under the certification tag and to the "profile"
     * data-system record; the empty-string concatenation turns a null message into the text
     * "null".
     */
    public static void log(String msg) {
        LogUtils.info("app_near_certify", "" + msg);
        DataSystem.newNamedCodeBuilder("profile").record(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.b;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        cardId = intent.getStringExtra("card_id");
        userName = intent.getStringExtra("name");
        source = intent.getIntExtra("source", 0);
        // 身份证号不写入日志
        log("name:" + userName + ",cardId:" + (TextUtils.isEmpty(cardId) ? cardId : "***") + ",source:" + source);
        setTitle(R.string.b0);

        // Both presenters are created here, so onDestroy, which calls uploadPresenter.release,
        // depends on init having run first.
        uploadPresenter = new CertificateUploadPresenter(this);

        certificatePresenter = new CertificatePresenter(this);
        // The result comes back asynchronously through onBaseDataLoaded, which fills the banner,
        // button text and liveness parameters.
        certificatePresenter.loadCertificateData();
    }

    @Override
    public void initViewData() {

        log("certificateSrc:" + source);

        refreshSubmitButton();

        // BufferType.SPANNABLE together with LinkMovementMethod is what lets the ClickableSpan
        // inside the agreement text receive taps.
        agreementText.setText(buildPrivacySpan(), TextView.BufferType.SPANNABLE);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 刷新提交按钮状态
     * 姓名身份证都不为空才可点击
     */
    public final void refreshSubmitButton() {
        if (StringUtils.isBlank(userName) || StringUtils.isBlank(cardId)) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    /**
     * Shared by the clickable spans of both buildPrivacySpan and buildAgreementSpan, so a tap on
     * either link blocks the other for one second.
     */
    public long lastClickTime = 0L;

    @Override
    public void findViews() {
        submitButton = (Button) find(R.id.a0);
        avatarImage = (ImageView) find(R.id.b);
        nameEditText = (CardEditText) find(R.id.k);
        cardIdEditText = (CardEditText) find(R.id.j);
        agreeCheckBox = (CheckBox) find(R.id.g);
        agreementText = (TextView) find(R.id.R);
    }

    @Override
    public void bindListener() {
        // The throttled listener keeps rapid double taps from starting two permission and commit
        // flows.
        ViewsUtil.setOnThrottledClickListener(submitButton, this::onSubmitClick);
        getBaseTitleBar().setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back press runs before the report, so the statistic is still sent as the
                // activity finishes.
                SenseCertificateActivity.this.onBackPressed();
                UnifiedStatisticsReporter.obtain()
                        .withResourceKey("near_me_idinputpage")
                        .withAccessPoint(2)
                        .withReportTypeTwo()
                        .withExtInt1(0)
                        .withExtInt2(1)
                        .withExtInt10(source)
                        .uploadNow();
            }
        });
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                //勾选框状态：3-选中、4-不选中
                UnifiedStatisticsReporter.obtain()
                        .withResourceKey("near_me_idinputpage")
                        .withAccessPoint(2)
                        .withReportTypeTwo()
                        .withExtInt1(0)
                        .withExtInt2(isChecked ? 3 : 4)
                        .withExtInt10(source)
                        .uploadNow();
            }
        });
        // Each keystroke updates the field copy and re-evaluates whether the submit button is
        // enabled.
        nameEditText.setChangeListener(this::updateUserName);
        cardIdEditText.setChangeListener(this::updateCardId);
    }

    @Override
    public void finish() {
        // The soft keyboard is hidden after super.finish so it does not stay open over the next
        // screen.
        super.finish();
        // 关闭软键盘
        SoftInputManager.hideSoftInput(this);
    }

    public final void showRecognitionAgreement() {
        // When the white list gives no URL, the tap does nothing.
        String urlWithFallback = WhiteListManager.getUrlWithFallback(UrlKey.Key.RECOGNITION_AGREEMENT);
        if (!TextUtils.isEmpty(urlWithFallback)) {
            BaseWebkitActivity.launch(this, urlWithFallback, BaseApplication.getContext().getResources().getString(R.string.i0));
        }
    }

    public final SpannableString buildPrivacySpan() {
        // The full agreement text comes from one string resource, and a second string resource is
        // compiled as a regex to find the part that becomes the link.
        SpannableString spanString = new SpannableString(getContext().getResources().getString(R.string.c));
        String pattern = getContext().getResources().getString(R.string.b);
        Matcher matcher = Pattern.compile(pattern).matcher(spanString.toString());
        // Only the first match is styled; when nothing matches, the text is returned plain with no
        // clickable part.
        if (matcher.find()) {
            spanString.setSpan(new ForegroundColorSpan(BaseApplication.getContext().getResources().getColor(R.color.a)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Taps within 1000 ms of the previous link tap are ignored, which stops the
                    // web page from opening twice.
                    if (System.currentTimeMillis() - lastClickTime >= 1000) {
                        showRecognitionAgreement();
                        UnifiedStatisticsReporter.obtain()
                                .withResourceKey("near_me_idinputpage")
                                .withAccessPoint(2)
                                .withReportTypeTwo()
                                .withExtInt1(0)
                                .withExtInt2(5)
                                .withExtInt10(source)
                                .uploadNow();
                        lastClickTime = System.currentTimeMillis();
                    }
                }

                // Leaving this empty stops ClickableSpan from applying its default link color and
                // underline, so the color set by the ForegroundColorSpan above is kept.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {

                }
            }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    private void onSubmitClick(View v) {
        // An unchecked box does not block the user; it opens the agreement dialog, whose confirm
        // button checks the box and continues with the same permission step.
        if (agreeCheckBox.isChecked()) {
            checkPermissionAndStart();
            UnifiedStatisticsReporter.obtain()
                    .withResourceKey("near_me_idinputpage")
                    .withAccessPoint(2)
                    .withReportTypeTwo()
                    .withExtInt1(0)
                    .withExtInt2(2)
                    .withExtInt10(source)
                    .uploadNow();
        } else {
            showFaceVerifyDialog();
        }
    }

    private void updateUserName(String name) {
        userName = name;
        refreshSubmitButton();
    }

    private void updateCardId(String id) {
        cardId = id;
        refreshSubmitButton();
    }

    /* 活体数据上传成功后的处理 */
    public final void onVerifySuccess() {
        AccountManager.getInstance().removeIntercept(19);

        BaseUnifiedStatisticsReporter reporter = UnifiedStatisticsReporter.obtain()
                .withResourceKey("活体认证页面")
                .withAccessPoint(2)
                .withExtInt1(source);
        // Logged-in users report synchronously with uploadNow; otherwise the report goes through
        // uploadAsync. The same split is used in every report on the "活体认证页面" key.
        if (AccountManager.getInstance().isLogin()) {
            reporter.uploadNow();
        } else {
            reporter.uploadAsync();
        }

        hideLoading();
        CertificateResultActivity.start(this, source);
        setResult(Activity.RESULT_OK);
    }

    /**
     * 姓名与身份证格式校验
     *
     * @return 输入是否正确
     */
    public final boolean checkInput() {

        if (StringUtils.isBlank(userName)) {
            ToastUtils.showToastRes(getActivity(), R.string.g0);
            return false;
        }
        // The trimmed ID must be exactly 15 or 18 characters long, so " 1234567890ABCDE " (15
        // after trimming) passes this length check while a 16-character value fails.
        if (StringUtils.isBlank(cardId) || (cardId.trim().length() != 15 && cardId.trim().length() != 18)) {
            ToastUtils.showToastRes(getActivity(), R.string.f0);
            return false;
        }
        // After the length check, the ID must contain only letters and digits, which still accepts
        // a trailing letter in an 18-character ID.
        if (!StringUtils.isAlphanumeric(cardId.trim())) {
            ToastUtils.showToastRes(getActivity(), R.string.f0);
            return false;
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uploadPresenter.release();
    }

    public final void startLiveness() {
        if (motion == null) {
            motion = new ShangTangMotion(this, source);
        }
        // Each start registers a new callback, while the ShangTang motion object itself stays the
        // same across retries.
        motion.startCertification(livenessParam, new ShangTangResultCallback() {
            @Override
            public void finish() {
                log("ShangTang：finish-hideLoading");
                hideLoading();
            }

            @Override
            public void recognizeFailed(Intent data) {
                String errorMsg = data.getStringExtra("result_deal_error_code");
                log("ShangTang：recognizeFailed errorMsg:" + errorMsg);
                ArrayList<String> imgList = data
                        .getStringArrayListExtra("data_result_local_path");
                uploadPresenter.reportErrorWithPhotos(errorMsg, source, imgList);
                // getFailCount both raises the stored daily counter and returns it, so the hint
                // toast first appears on the third failure recorded on the same day.
                if (getFailCount() >= 3) {
                    ToastUtil.show(SenseCertificateActivity.this, SenseCertificateActivity.this.getString(R.string.j0));
                }
            }

            @Override
            public void recognizeSuccess(Intent data) {
                log("ShangTang：recognizeSuccess");
                // Loading is shown before the upload starts and is dismissed later by
                // onVerifySuccess through hideLoading.
                LoadingManager.showLoading(SenseCertificateActivity.this);
                ArrayList<String> imgList = data
                        .getStringArrayListExtra("data_result_local_path");
                String livenessPath = data.getStringExtra("data_result_liveness_path");
                String limit = data.getStringExtra("data_result_signature");

                // The upload needs at least two local images and a non-empty liveness file path;
                // with fewer, the user is asked to retry and nothing is sent.
                if (imgList != null && imgList.size() > 1
                        && !TextUtils.isEmpty(livenessPath)) {
                    uploadPresenter.upload(0, certifyId, imgList, livenessPath, limit);
                    log("uploadAction");
                } else {
                    ToastUtil.show(SenseCertificateActivity.this, "无法获取人脸检测数据，请重试");
                    log("无法获取人脸检测数据，请重试");
                }

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is handled apart from all others; every other code is treated as a
        // liveness result that arrived here.
        if (requestCode != 10) {
            // When the motion helper has already processed this result through its callback, the
            // flag is reset and the generic failure toast is skipped.
            if (motion != null && motion.getResultReceived()) {
                motion.setResultReceived(false);
                return;
            }
            String errorMsg = "";
            String errorCodeMsg = ActivityUtils
                    .covertResultCodeToString(resultCode);
            if (data != null) {
                errorMsg = data.getStringExtra("result_deal_error_code");
            }
            ToastUtils.showToastText(this, errorCodeMsg + "\n人脸验证失败，请重试！");
            log("errorMsg:" + errorMsg + ",errorCodeMsg:" + errorCodeMsg);
            // The failure is reported only when the result intent holds a non-empty error code;
            // the toast and the log line happen even without data.
            if (!TextUtils.isEmpty(errorMsg)) {
                BaseUnifiedStatisticsReporter reporter = UnifiedStatisticsReporter.obtain()
                        .withResourceKey("活体认证页面")
                        .withAccessPoint(3)
                        .withExtInt1(source)
                        .withExtString1(errorMsg + "," + errorCodeMsg);
                if (AccountManager.getInstance().isLogin()) {
                    reporter.uploadNow();
                } else {
                    reporter.uploadAsync();
                }
            }
        } else {
            // A RESULT_OK on request code 10 is passed straight back to this activity's caller and
            // the screen closes.
            if (resultCode == RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    public void hideLoading() {
        LoadingManager.dismissLoading(getActivity());
    }

    /**
     * 检测权限并启动
     */
    public final void checkPermissionAndStart() {
        // From Android M on, permission goes through the runtime request; below M, the camera
        // permission is checked first and the app settings open when it is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestCameraPermission();
        } else {
            if (!PermissionCompat.hasCameraPermission()) {
                ToastUtils.showToastText(getApplicationContext(), "权限检测失败，请检查应用权限设置");
                PermissionCompat.openAppSettings(getActivity());
            } else {
                requestCameraPermission();
            }
        }
    }

    /**
     * 请求相机权限
     */
    public final void requestCameraPermission() {
        PermissionUtil.requestPermissionWithMessage(this, R.string.h0,
                new PermissionUtil.PermissionCallBack() {
                    @Override
                    public void onGranted() {
                        // 权限授予后校验输入并提交用户信息
                        if (!PermissionCompat.hasCameraPermission()) {
                            ToastUtils.showToastText(getApplicationContext(), "权限检测失败，请检查应用权限设置");
                            PermissionCompat.openAppSettings(getActivity());
                        } else {
                            if (checkInput()) {
                                // Loading stays visible until onCommitSucceeded or onCommitFailed
                                // dismisses it; on success, onCommitCallback then opens the
                                // prepare dialog.
                                LoadingManager.showLoading(getActivity());
                                // Trimmed values are sent, matching the trimmed values checkInput
                                // validated.
                                certificatePresenter.commitCertification(userName.trim(), cardId.trim(), 0);
                                BaseUnifiedStatisticsReporter reporter = UnifiedStatisticsReporter.obtain()
                                        .withResourceKey("活体认证页面")
                                        .withAccessPoint(1)
                                        .withExtInt1(source);
                                if (AccountManager.getInstance().isLogin()) {
                                    reporter.uploadNow();
                                } else {
                                    reporter.uploadAsync();
                                }
                            }
                        }

                    }

                    @Override
                    public void onDenied() {
                        // 权限请求失败，不做任何处理
                    }
                }, "“靠近”申请获取以下权限", "请打开相机权限，以便完成实名认证", "android.permission.CAMERA");
    }

    /**
     * Shown only after a commit that returned a valid certifyId; confirming the dialog calls
     * onTipConfirmed, which starts liveness.
     */
    public final void showPrepareDialog() {
        SensePrepareDialog dialog = new SensePrepareDialog(SenseCertificateActivity.this,
                this::onTipConfirmed);
        dialog.showGuideTitle().show();
        UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_me_idtippage")
                .withAccessPoint(1)
                .withReportTypeOne()
                .withExtInt1(0)
                .withExtInt3(source)
                .uploadNow();
    }

    private void onTipConfirmed() {
        startLiveness();
        UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_me_idtippage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtInt3(source)
                .uploadNow();
    }

    /**
     * 根据后端返回的数据配置活体检测相关参数
     */
    public final void bindEntityData(CertifyBaseDataEntity entity) {
        ImageLoaderUtil.loadImage(avatarImage, PhotoUrlUtils.convertToWebpIfNotGif(entity.getBannerUrl()));
        if (!TextUtils.isEmpty(entity.getBtnText())) {
            submitButton.setText(entity.getBtnText());
        }
        log("param:" + livenessParam.toString() + ",entity:" + entity.toString());
        if (entity.getLiveNessConfig() != null) {
            // The server threshold replaces the default only when it is greater than 0.6; 0.5 or
            // null keeps the current value.
            if (entity.getLiveNessConfig().getThresholdScore() != null && entity.getLiveNessConfig().getThresholdScore() > 0.6) {
                livenessParam.threshold = entity.getLiveNessConfig().getThresholdScore();
            }
            if (entity.getLiveNessConfig().getSequence() != null && entity.getLiveNessConfig().getSequence().size() > 0) {
                // Codes 1, 2, 3 and 4 become 0, 3, 1 and 2; any other code leaves its slot at the
                // int default of 0. For example [2, 1, 4] becomes [3, 0, 2].
                int[] motionsType = new int[entity.getLiveNessConfig().getSequence().size()];
                //服务端传入的动作类型映射为活体检测动作：1->0, 2->3, 3->1, 4->2
                boolean eyeblink = false;
                for (int i = 0; i < entity.getLiveNessConfig().getSequence().size(); i++) {
                    int motionTypeFromServer = entity.getLiveNessConfig().getSequence().get(i);
                    if (motionTypeFromServer == 1) {
                        motionsType[i] = 0;
                        eyeblink = true;
                    }
                    if (motionTypeFromServer == 2) {
                        motionsType[i] = 3;
                    }
                    if (motionTypeFromServer == 3) {
                        motionsType[i] = 1;
                    }
                    if (motionTypeFromServer == 4) {
                        motionsType[i] = 2;
                    }
                }
                // The mapped sequence is applied only when the server list includes code 1; [2, 3]
                // maps to [3, 1] but is dropped, and the default sequence stays.
                if (eyeblink) {
                    livenessParam.sequences = motionsType;
                }
            }
            // A level of null or zero or below keeps the default difficulty.
            if (entity.getLiveNessConfig().getLevel() != null && entity.getLiveNessConfig().getLevel() > 0) {
                livenessParam.difficulty = entity.getLiveNessConfig().getLevel();
            }
            log("param after:" + livenessParam.toString());
        }
        //上报身份信息输入页曝光
        UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_me_idinputpage")
                .withAccessPoint(1)
                .withReportTypeOne()
                .withExtInt1(0)
                .withExtInt10(source)
                .uploadNow();
    }

    @Override
    public void onCommitCallback(CertifyCallBackParamsEntity entity) {
        // A null entity, null id or an id of zero or less leaves certifyId unchanged and shows no
        // prepare dialog, so the flow stops there.
        if (entity != null && entity.getId() != null && entity.getId() > 0) {
            certifyId = entity.getId();
            showPrepareDialog();
        }
    }

    @Override
    public void onUploadSucceeded() {
        onVerifySuccess();
    }

    @Override
    public void onUploadFailed(String code, String message) {
        log("[onUploadFail] message:" + message);
        // The server message is shown as a toast and reported with access point 4; loading shown
        // in recognizeSuccess is not dismissed here.
        ToastUtils.showToastText(BaseApplication.getContext(), message);
        BaseUnifiedStatisticsReporter reporter = UnifiedStatisticsReporter.obtain()
                .withResourceKey("活体认证页面")
                .withAccessPoint(4)
                .withExtInt1(source)
                .withExtString1("[onUploadFail] message:" + message);
        if (AccountManager.getInstance().isLogin()) {
            reporter.uploadNow();
        } else {
            reporter.uploadAsync();
        }
    }

    @Override
    public void onCommitSucceeded() {
        LoadingManager.dismissLoading(getActivity());
    }

    @Override
    public void onCommitFailed(String errorCode, String message) {
        LoadingManager.dismissLoading(getActivity());
    }

    /**
     * Counts liveness failures per user and day in preferences as "date,count". A missing value, a
     * different date or a value without a comma starts at 1; a stored "today,2" returns 3 and
     * saves "today,3". Every call writes the new count back, so it is meant to be called once per
     * failure.
     */
    public final int getFailCount() {
        String value = PreferenceUtil.getString(BaseApplication.getContext(), "sense_certificate_fail_count" + AccountManager.getInstance().getUserId(), null);
        int result = 1;
        String currentDate = DateUtils.today();
        if (value != null) {
            String[] dateAndCount = value.split(",");
            if (dateAndCount.length >= 2 && currentDate.equals(dateAndCount[0])) {
                result = Integer.parseInt(dateAndCount[1]);
                result++;
            }
        }
        PreferenceUtil.putValue(BaseApplication.getContext(), "sense_certificate_fail_count" + AccountManager.getInstance().getUserId(), currentDate + "," + result);
        return result;
    }

    @Override
    public void onBaseDataLoaded(CertifyBaseDataEntity entity) {
        bindEntityData(entity);
    }

    /**
     * 未勾选同意人脸识别协议，显示人脸识别协议弹框，点击同意按钮提交用户信息
     */
    public final void showFaceVerifyDialog() {
        // The dialog's fourth button accepts the agreement and continues the submit flow, while
        // the third only dismisses and reports.
        CommonDialog aiPolicyDialog = ZAUIDialogUtil.createDialog(this);
        aiPolicyDialog.setMessageSpanned(buildAgreementSpan())
                .setFourthButtonText(R.string.a)
                .setFourthButtonListener((dialog, which) -> onFaceVerifyConfirm(aiPolicyDialog, dialog, which))
                .setThirdButtonText(R.string.c0)
                .setThirdButtonListener((dialog, which) -> onFaceVerifyCancel(aiPolicyDialog, dialog, which));
        aiPolicyDialog.show();

        UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_me_faceverifypoppage")
                .withAccessPoint(1)
                .withReportTypeOne()
                .withExtInt1(0)
                .withExtInt3(source)
                .uploadNow();
    }

    public final SpannableString buildAgreementSpan() {
        SpannableString spanString = new SpannableString(BaseApplication.getContext().getResources().getString(R.string.a0));
        // The color and link cover characters 22 to 32 of the string resource, end exclusive, so
        // that text must be at least 32 characters long or setSpan throws.
        spanString.setSpan(new ForegroundColorSpan(BaseApplication.getContext().getResources().getColor(R.color.a)), 22, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Uses the same one-second lastClickTime gate as the link on the main page.
                if (System.currentTimeMillis() - lastClickTime >= 1000) {
                    showRecognitionAgreement();
                    UnifiedStatisticsReporter.obtain()
                            .withResourceKey("near_me_faceverifypoppage")
                            .withAccessPoint(2)
                            .withReportTypeTwo()
                            .withExtInt1(0)
                            .withExtInt2(1)
                            .withExtInt3(source)
                            .uploadNow();
                    lastClickTime = System.currentTimeMillis();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        }, 22, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    private void onFaceVerifyConfirm(CommonDialog aiPolicyDialog, DialogInterface dialog, int which) {
        aiPolicyDialog.dismiss();
        // Checking the box fires the check-change listener, so a "checked" report (value 3) is
        // sent as well as this dialog's confirm report.
        agreeCheckBox.setChecked(true);
        checkPermissionAndStart();
        UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_me_faceverifypoppage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtInt2(2)
                .withExtInt3(source)
                .uploadNow();
    }

    private void onFaceVerifyCancel(CommonDialog aiPolicyDialog, DialogInterface dialog, int which) {
        aiPolicyDialog.dismiss();
        UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_me_faceverifypoppage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtInt2(3)
                .withExtInt3(source)
                .uploadNow();
    }
}
