/*
 * Runs the real-name certification flow for the activity it wraps: it checks the name and ID
 * number, commits them, runs a motion liveness check and uploads the result. startCertify loads
 * base data through the presenter, and onBaseDataLoaded then writes the server's liveness settings
 * into livenessParam. submitCertify asks for camera permission, validates the input and commits
 * it. A positive id in onCommitCallback starts the liveness check, whose success callback uploads
 * the captured images. The upload, commit and failure callbacks close the loading dialog, send
 * statistics and tell the listener about success or final failure.
 */
package com.talreren.near.certification

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.sensetime.liveness.motion.ActivityUtils
import com.sensetime.liveness.motion.ShangTangResultCallback
import com.sensetime.liveness.motion.util.ToastUtil
import com.trello.rxlifecycle3.LifecycleProvider
import com.talreren.base.frame.activity.BaseActivity
import com.talreren.base.frame.view.IResultListenerView
import com.talreren.base.util.DateUtils
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.PreferenceUtil
import com.talreren.base.util.StringUtils
import com.talreren.base.util.ToastUtils
import com.talreren.business.account.AccountManager
import com.talreren.business.certificate.proxy.ICertificationProxyView
import com.talreren.business.utils.PermissionCompat
import com.talreren.common.application.BaseApplication
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.PermissionUtil
import com.talreren.near.certification.entity.CertifyBaseDataEntity
import com.talreren.near.certification.entity.CertifyCallBackParamsEntity
import com.talreren.near.certification.iview.CertificateView
import com.talreren.near.certification.presenter.CertificatePresenter
import com.talreren.near.certification.senseid.MotionLivenessParam

/**
 * 实名认证流程代理：提交认证信息、动作活体检测并上传检测结果
 */
class CertificationProxyView(private val baseActivity: BaseActivity) :
    CertificateView.CertificationUploadView,
    CertificateView.CommitUserInfoView,
    IResultListenerView.OnActivityResultListener,
    ICertificationProxyView {
    /**
     * Holds the id returned by the commit callback, not the account id; it stays 0 until
     * onCommitCallback receives a positive id, and it is what the liveness upload sends.
     */
    var userId: Long = 0
    /**
     * Read when shangTangMotion is first created and in every statistics report, so it must be set
     * before the liveness check starts.
     */
    var certifyType: Int = 0
    private val uploadPresenter by lazy { CertificateUploadPresenter(this) }
    private val presenter = CertificatePresenter(this)
    /**
     * Starts with default settings, is changed by applyLivenessConfig and is handed to
     * startCertification, so the config must load before a liveness run to take effect.
     */
    private val livenessParam = MotionLivenessParam()
    /**
     * Lazy, so it captures whatever certifyType holds on first access; later changes to
     * certifyType do not reach it.
     */
    private val shangTangMotion by lazy { ShangTangMotion(baseActivity, certifyType) }
    var listener: ICertificationProxyView.CertificationListener? = null

    /**
     * 记录当天的活体失败次数，返回累加后的次数
     */
    private fun incrementFailCount(): Int {
        // The key is per logged-in account and the value has the form "date,count". For example, a
        // stored "D,2" read on day D becomes "D,3" and returns 3, while a record from an earlier
        // day restarts the count at 1.
        val record = PreferenceUtil.getString(
            BaseApplication.getContext(),
            SENSE_CERTIFICATE_FAIL_COUNT + AccountManager.getInstance().userId,
            null
        )
        val today = DateUtils.today()
        var count = 1
        if (record != null) {
            val parts = record.split(Regex(",")).toTypedArray()
            // A record with fewer than two parts or another day's date is ignored, so the count
            // resets to 1.
            if (parts.size >= 2 && today == parts[0]) {
                count = 1 + parts[1].toInt()
            }
        }
        PreferenceUtil.putString(
            BaseApplication.getContext(),
            SENSE_CERTIFICATE_FAIL_COUNT + AccountManager.getInstance().userId,
            "$today,$count"
        )
        return count
    }

    /**
     * Shows a toast and returns false on the first problem found, so the user sees one message at
     * a time.
     */
    fun checkInputs(realName: String?, idNo: String?): Boolean {
        if (StringUtils.isEmpty(realName)) {
            ToastUtils.showToastRes(baseActivity, R.string.real_name_empty)
            return false
        }
        if (!StringUtils.isEmpty(idNo)) {
            // Trimming with `it <= ' '` strips spaces and control characters from both ends. A 15-
            // or 18-character result passes, and the following check then requires it to be
            // alphanumeric.
            if (idNo?.trim { it <= ' ' }?.length != FIFTEEN
                && idNo?.trim { it <= ' ' }?.length != EIGHTEEN
            ) {
                ToastUtils.showToastRes(baseActivity, R.string.id_number_invalid)
                return false
            } else if (!StringUtils.isAlphanumeric(idNo?.trim { it <= ' ' })) {
                ToastUtils.showToastRes(baseActivity, R.string.id_number_invalid)
                return false
            }
        } else {
            ToastUtils.showToastRes(baseActivity, R.string.id_number_invalid)
            return false
        }
        return true
    }

    /**
     * 开始动作活体过程
     */
    private fun startMotionLiveness() {
        // The callbacks run after the camera flow returns. Success needs the commit id in userId,
        // which onCommitCallback sets before calling this.
        shangTangMotion.startCertification(livenessParam, object : ShangTangResultCallback {
            /**
             * 检测成功
             */
            override fun recognizeSuccess(data: Intent) {
                SenseCertificateActivity.log("CertificationProxyView, ShangTang：recognizeSuccess")
                LoadingManager.showLoading(baseActivity)
                val localPathStringList =
                    data.getStringArrayListExtra("data_result_local_path")
                val livenessPath = data.getStringExtra("data_result_liveness_path")
                val signature = data.getStringExtra("data_result_signature")
                // Uploading requires at least two local image paths and a non-empty liveness path;
                // otherwise the user is asked to retry and the loading dialog is closed.
                if (localPathStringList != null
                    && localPathStringList.size > 1
                    && !TextUtils.isEmpty(livenessPath)
                ) {
                    // Loading stays visible until onUploadSucceeded or onUploadFailed closes it.
                    uploadPresenter.upload(
                        0, userId, localPathStringList, livenessPath, signature
                    )
                    SenseCertificateActivity.log("CertificationProxyView, uploadAction")
                } else {
                    ToastUtil.show(baseActivity, "无法获取人脸检测数据，请重试")
                    SenseCertificateActivity.log("CertificationProxyView, 无法获取人脸检测数据，请重试")
                    LoadingManager.dismissLoading(baseActivity)
                }
            }

            /**
             * 检测失败
             */
            override fun recognizeFailed(data: Intent) {
                val errorMsg = data.getStringExtra("result_deal_error_code")
                SenseCertificateActivity.log("CertificationProxyView, ShangTang：recognizeFailed errorMsg:$errorMsg")
                val featuresList =
                    data.getStringArrayListExtra("data_result_local_path")
                // The error and any captured images are reported on every failure, before the
                // daily counter is checked.
                uploadPresenter.reportErrorWithPhotos(errorMsg, certifyType, featuresList)
                // On the third or later failure on the same day, the listener's onFailure is
                // called; earlier failures only close the loading dialog.
                if (incrementFailCount() >= 3) {
                    listener?.onFailure()
                }
                LoadingManager.dismissLoading(baseActivity)
            }

            override fun finish() {
                SenseCertificateActivity.log("CertificationProxyView, ShangTang：finish-hideLoading")
                LoadingManager.dismissLoading(baseActivity)
            }
        })
    }

    /**
     * When the liveness callback has already consumed the result, the flag is cleared and nothing
     * else happens. Only unconsumed results produce the failure toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 结果已经交给回调处理时直接返回
        if (shangTangMotion.resultReceived) {
            shangTangMotion.resultReceived = false
            return
        }
        // Starts as an empty string, so a null data intent skips the statistics report below.
        var errorMsg: String? = ""
        val message = ActivityUtils.covertResultCodeToString(resultCode)
        if (data != null) {
            errorMsg = data.getStringExtra("result_deal_error_code")
        }
        ToastUtils.showToastText(baseActivity, "$message\n人脸验证失败，请重试！")
        SenseCertificateActivity.log("CertificationProxyView, errorMsg:$errorMsg,errorCodeMsg:$message")
        // The report is sent only when the intent carried an error code.
        if (!TextUtils.isEmpty(errorMsg)) {
            UnifiedStatisticsReporter.obtain()
                .withResourceKey("活体认证页面")
                .withAccessPoint(3)
                .withExtInt1(certifyType)
                .withExtString1(errorMsg + "," + message)
                .let {
                    // Logged-in users' reports are uploaded at once; otherwise they are queued
                    // asynchronously. The same choice is repeated in the other reports.
                    if (AccountManager.getInstance().isLogin)
                        it.uploadNow()
                    else
                        it.uploadAsync()
                }
        }
    }

    /**
     * The result arrives in onBaseDataLoaded, which applies the liveness configuration.
     */
    override fun startCertify() {
        presenter.loadCertificateData()
    }

    override fun setCertificationListener(listener: ICertificationProxyView.CertificationListener?) {
        this.listener = listener
    }

    /**
     * 开始交互式检测
     */
    private fun startVerification() {
        // 动作
        startMotionLiveness()
    }

    override fun submitCertify(realName: String?, idNo: String?) {
        // On 6.0 and above the runtime request handles the check. Below that, permissions are
        // granted at install, so a missing camera permission can only be fixed in app settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   //6.0判断权限
            requestCameraPermission(realName, idNo)
        } else {
            if (!PermissionCompat.hasCameraPermission()) {
                ToastUtils.showToastText(baseActivity, "权限检测失败，请检查应用权限设置")
                PermissionCompat.openAppSettings(baseActivity)
            } else {
                requestCameraPermission(realName, idNo)
            }
        }
    }

    /**
     * 活体数据上传失败
     */
    override fun onUploadFailed(errorCode: String?, msg: String?) {
        // Closes the loading dialog shown in recognizeSuccess before reporting the failure.
        SenseCertificateActivity.log("[onUploadFail] message:$msg")
        LoadingManager.dismissLoading(baseActivity)
        // Only these two codes end the flow through listener.onFailure. Any other code just shows
        // the message, so the user can try again.
        if (errorCode == "-11511001" || errorCode == "-11511014") {
            listener?.onFailure()
        }
        ToastUtils.showToastText(BaseApplication.getContext(), msg)
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("活体认证页面")
            .withAccessPoint(4)
            .withExtInt1(certifyType)
            .withExtString1("[onUploadFail] message:$msg")
            .let {
                if (AccountManager.getInstance().isLogin)
                    it.uploadNow()
                else
                    it.uploadAsync()
            }
    }

    override fun onBaseDataLoaded(baseDataEntity: CertifyBaseDataEntity) {
        applyLivenessConfig(baseDataEntity)
    }

    /**
     * 请求相机权限
     */
    fun requestCameraPermission(realName: String?, idNo: String?) {
        // Denial does nothing, so the flow quietly stops until submitCertify is called again.
        PermissionUtil.requestPermissionWithMessage(baseActivity,
            R.string.camera_permission_tip,
            object : PermissionUtil.PermissionCallBack {
                override fun onGranted() {
                    // Granted is checked again against the real permission state; if the camera is
                    // still unavailable, the app settings open instead of the commit.
                    if (!PermissionCompat.hasCameraPermission()) {
                        ToastUtils.showToastText(baseActivity, "权限检测失败，请检查应用权限设置")
                        PermissionCompat.openAppSettings(baseActivity)
                    } else {
                        if (checkInputs(realName, idNo)) {// 检查输入信息的有效性，如果有效则继续
                            LoadingManager.showLoading(baseActivity)
                            // Name and ID are trimmed the same way checkInputs validated them, so
                            // the values sent match those that passed the checks.
                            presenter.commitCertification(
                                realName?.trim { it <= ' ' },
                                idNo?.trim { it <= ' ' },
                                TO_CERTIFICATE_TYPE_COMMIT
                            )
                            // 开始实名认证后用户行为日志上报
                            UnifiedStatisticsReporter.obtain()
                                .withResourceKey("活体认证页面")
                                .withAccessPoint(1)
                                .withExtInt1(certifyType)
                                .let {
                                    if (AccountManager.getInstance().isLogin)
                                        it.uploadNow()
                                    else
                                        it.uploadAsync()
                                }
                        } else return
                    }
                }

                override fun onDenied() {

                }
            },
            "“靠近”申请获取以下权限",
            "请打开相机权限，以便完成实名认证",
            Manifest.permission.CAMERA)
    }

    /**
     * 提交成功回调，拿到 id 后开始活体检测
     */
    override fun onCommitCallback(entity: CertifyCallBackParamsEntity?) {
        // A null entity, a null id or an id of zero or less leaves userId unchanged and does not
        // start the liveness check.
        if (entity != null) {
            entity.id?.toLong()?.let {
                if (it > 0) {
                    userId = it
                    startVerification()
                }
            }
        }
    }

    /**
     * Changes livenessParam only where the config gives a usable value, and otherwise keeps the
     * defaults.
     */
    fun applyLivenessConfig(entity: CertifyBaseDataEntity) {
        SenseCertificateActivity.log("CertificationProxyView, param:$livenessParam,entity:$entity")
        //apply liveness config
        if (entity.liveNessConfig != null) {
            val thresholdScore = entity.liveNessConfig!!.thresholdScore?.toFloat()
            // Only thresholds above 0.6 are used, so 0.5 is ignored and 0.8 replaces the default.
            if (thresholdScore != null && thresholdScore > 0.6) {
                livenessParam.threshold = thresholdScore
            }
            val sequence = entity.liveNessConfig!!.sequence
            if (sequence != null && sequence.size > 0) {
                val seq = IntArray(sequence.size)
                var hasActions = false
                // Each config value is mapped by position: for example [1,3,2] becomes [0,1,3].
                // Values outside 1 to 4 leave a 0 in that slot.
                for (i in sequence.indices) {
                    val value = sequence[i].toInt()
                    when (value) {
                        1 -> {
                            hasActions = true
                            seq[i] = 0
                        }
                        2 -> seq[i] = 3
                        3 -> seq[i] = 1
                        4 -> seq[i] = 2
                    }
                }
                // The new sequence is used only if at least one config value was 1. For example
                // [2,3] maps to [3,1] but is dropped, and the default sequence stays.
                if (hasActions) {
                    livenessParam.sequences = seq
                }
            }
            val configLevel = entity.liveNessConfig!!.level
            if (configLevel != null) {
                val level = configLevel.toInt()
                // A level of zero or less keeps the default difficulty.
                if (level > 0) {
                    livenessParam.difficulty = level
                }
            }
            SenseCertificateActivity.log("CertificationProxyView, param after:$livenessParam")
        }

        // This report is sent on every base-data load, even when no liveness config came back.
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_me_idinputpage")
            .withAccessPoint(1)
            .withReportTypeOne()
            .withExtInt1(0)
            .withExtInt10(certifyType)
            .uploadNow()
    }

    /**
     * Same code rule as onUploadFailed, but no toast or report is shown here.
     */
    override fun onCommitFailed(code: String?, msg: String?) {
        LoadingManager.dismissLoading(baseActivity)
        if (code == "-11511001" || code == "-11511014") {
            listener?.onFailure()
        }
    }

    override fun onCommitSucceeded() {
        LoadingManager.dismissLoading(baseActivity)
    }

    private fun finishWithSuccess() {
        // Called only after a successful upload. It sets RESULT_OK but does not close the activity
        // itself.
        AccountManager.getInstance().removeIntercept(19)
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("活体认证页面")
            .withAccessPoint(2)
            .withExtInt1(certifyType)
            .let {
                if (AccountManager.getInstance().isLogin)
                    it.uploadNow()
                else
                    it.uploadAsync()
            }
        LoadingManager.dismissLoading(baseActivity)
        baseActivity.setResult(Activity.RESULT_OK)
    }

    override fun onUploadSucceeded() {
        // The activity result is set before the listener hears of success, so a listener that
        // finishes the activity returns RESULT_OK.
        finishWithSuccess()
        listener?.onSuccess()
    }

    companion object {
        /**
         * Prefix for the per-account key of the daily liveness failure record.
         */
        const val SENSE_CERTIFICATE_FAIL_COUNT = "sense_certificate_fail_count"
        /**
         * The two ID-number lengths checkInputs accepts after trimming.
         */
        const val EIGHTEEN = 18
        const val FIFTEEN = 15

        /**
         * Commit type passed to presenter.commitCertification.
         */
        const val TO_CERTIFICATE_TYPE_COMMIT = 0
    }

    //获取activity
    override fun getContext(): Context = baseActivity

    //获取activity生命周期
    override fun getLifecycleProvider(): LifecycleProvider<*> = baseActivity.lifecycleProvider
}
