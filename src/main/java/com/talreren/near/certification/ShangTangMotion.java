/*
 * Launches the motion liveness screen for a result and turns what comes back into callback calls,
 * a toast, log lines and statistics reports. startCertification copies the parameters into the
 * launch intent under request code 257. The result is routed through handleActivityResult, which
 * sets the shared resultReceived flag and then branches on the request code and the result code.
 * The flag is only ever set to true here; clearing it is left to callers of setResultReceived.
 */
package com.talreren.near.certification;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.sensetime.liveness.motion.ActivityUtils;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.sensetime.liveness.motion.ShangTangResultCallback;
import com.talreren.base.util.ToastUtils;
import com.talreren.business.account.AccountManager;
import com.talreren.business.utils.activity.ZAActivityHelper;
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter;
import com.talreren.common.statistics.unified.base.BaseUnifiedStatisticsReporter;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.lib.qms.api.ZAQMSFormat;
import com.talreren.near.certification.iview.IMotion;
import com.talreren.near.certification.senseid.MotionLivenessParam;

public class ShangTangMotion implements IMotion<MotionLivenessParam, ShangTangResultCallback> {

    /**
     * Host activity, used both to launch the liveness screen and to show the failure toasts.
     */
    public final FragmentActivity activity;
    public final int certificateSrc;
    /**
     * Becomes true on every delivered result, whatever its outcome, and stays true until
     * setResultReceived is called.
     */
    public boolean resultReceived = false;

    public ShangTangMotion(FragmentActivity activity, int certificateSrc) {
        this.activity = activity;
        this.certificateSrc = certificateSrc;
    }

    @Override
    public boolean getResultReceived() {
        return resultReceived;
    }

    @Override
    public void setResultReceived(boolean resultReceived) {
        this.resultReceived = resultReceived;
    }

    @Override
    public void startCertification(@NonNull MotionLivenessParam param, @Nullable ShangTangResultCallback
            callback) {
        // The brow-occlusion flag and the detect timeout of 15 are fixed here; only difficulty,
        // voice, sequences and threshold come from param.
        Intent intent = new Intent(activity, MotionLivenessActivity.class);
        intent.putExtra("certificate_src", certificateSrc);
        intent.putExtra("extra_difficulty", param.difficulty);
        intent.putExtra("extra_voice", param.hasVoice);
        intent.putExtra("extra_sequences", param.sequences);
        intent.putExtra("extra_browocclusion", false);
        intent.putExtra("extra_detecttimeout", 15);
        intent.putExtra("extra_threshold", param.threshold);
        // The request code 257 here is the value handleActivityResult compares against, so the two
        // must change together.
        ZAActivityHelper.startActivityForResult(activity, intent, 257, (requestCode, resultCode, data) -> {
            handleActivityResult(callback, requestCode, resultCode, data);
        });
        SenseCertificateActivity.log("goToSenseidCertification");
    }

    private void handleActivityResult(@Nullable ShangTangResultCallback callback, int requestCode, int resultCode, Intent data) {
        // Set before any branch, so the error path and the null-data path also count as a received
        // result.
        resultReceived = true;
        if (requestCode != 257) {
            // Any other request code is reported as a failed liveness check
            String errorCodeMsg = ActivityUtils.covertResultCodeToString(resultCode);
            String errorMsg = "";
            if (data != null) {
                errorMsg = data.getStringExtra("result_deal_error_code");
            }
            DataSystem.record(ZAQMSFormat.formatLogWithCount(errorMsg, "活体检测失败", 0));
            ToastUtils.showToastText(activity, errorCodeMsg + "\n人脸验证失败，请重试！");
            SenseCertificateActivity.log("errorMsg:" + errorMsg + ",errorCodeMsg:" + errorCodeMsg);
            // TextUtils.isEmpty covers both a missing extra (null) and an empty string, so no
            // report is sent without an error detail, while the toast and log above still run.
            if (!TextUtils.isEmpty(errorMsg)) {
                BaseUnifiedStatisticsReporter dateSystem = UnifiedStatisticsReporter.create()
                        .withResourceKey("活体认证页面")
                        .withReportType(3).withExtInt1(certificateSrc)
                        .withExtString1(errorMsg + "," + errorCodeMsg);
                // A logged-in user's report is uploaded at once; otherwise it is uploaded
                // asynchronously.
                if (AccountManager.getInstance().isLogin()) {
                    dateSystem.uploadNow();
                } else {
                    dateSystem.uploadAsync();
                }
            }
        } else {
            // With no result data the callback is never called, so the caller sees only
            // resultReceived turning true.
            if (data == null) {
                ToastUtils.showToastText(activity, "人脸验证失败，请重试！");
                return;
            }
            // RESULT_OK goes to recognizeSuccess; any other code, including a cancel, goes to
            // recognizeFailed with the same data, and a null callback drops the outcome.
            if (resultCode == Activity.RESULT_OK) {
                if (callback != null) {
                    callback.recognizeSuccess(data);
                }
            } else {
                if (callback != null) {
                    callback.recognizeFailed(data);
                }
            }
        }
    }
}
