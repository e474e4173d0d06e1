/*
 * Drives the liveness-check flow around one jump URL read from the launching intent. On creation
 * it asks SensePresenter whether a check is needed; if not, it opens the web page at that URL and
 * closes, and if so it requests camera and storage permission and starts the motion liveness
 * screen for a result. A successful result's local photo paths go to the presenter for upload, and
 * the uploaded paths come back through openWebWithPhotoNames to be appended to the URL. Most
 * failure paths close the activity with a toast and a cancelled or passed-through result.
 */
package com.talreren.near.certification.senseid

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.base.frame.activity.BaseActivity
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.ToastUtils
import com.talreren.business.utils.PermissionCompat
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.utils.PermissionUtil
import com.talreren.lib.datasystem.DataSystem
import com.talreren.near.certification.R
import com.talreren.permission.lib.ZAPermission

/***
 * @desc 用于处理实人认证以及相关宽口的交互
 */
@Route(path = "/module_certification/SenseActivity")
class SenseActivity : BaseActivity(), SenseView {

    /**
     * Base web URL from the "jumpUrl" extra; stays empty if the extra is absent, which
     * handleLivenessCheck reports with a toast.
     */
    private var jumpUrl = ""
    /**
     * Result that finishWithToast returns to the caller; stays RESULT_CANCELED unless the liveness
     * screen came back with another non-OK code.
     */
    private var resultCode = Activity.RESULT_CANCELED

    private val mPresenter: SensePresenter by lazy {
        SensePresenter(this)
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun init() {
    }

    override fun bindListener() {
    }

    override fun findViews() {
    }

    override fun initViewData() {
    }

    /**
     * Called by the presenter when the upload fails.
     */
    override fun finishView() {
        finish()
    }

    /**
     * Common exit for failed result handling: shows a generic toast, records the tag in the
     * profile data log, then returns the stored resultCode.
     */
    private fun finishWithToast(pTag: String) {
        ToastUtils.showToastText(this, getString(R.string.k0))
        DataSystem.newNamedCodeBuilder("profile").error("finishWithToast:$pTag")
        setResult(resultCode)
        finish()
    }

    /**
     * @title 有照片的上传成功后跳转webView
     */
    override fun openWebWithPhotoNames(names: List<String>) {
        // Appends the photoNames parameter with a leading ampersand, so jumpUrl is treated as
        // already having a query; e.g. "x?a=1" with [p1, p2] gives "x?a=1&photoNames=p1,p2", and
        // an empty list leaves "x?a=1&photoNames=".
        val strSb = StringBuilder(jumpUrl).append("&photoNames=")
        names.forEachIndexed { i, s ->  //加上照片信息(以逗号分割)
            strSb.append(s)

            // Puts commas only between names, never after the last; a single name gets none.
            if (names.size > 1 && i < names.size - 1) strSb.append(",")

        }
        // finish() only schedules teardown, so this context can still start the web page below.
        finish()
        //跳转至认证Web页
        RouterManager.buildPostcard("/module_common/web/BaseHtmlActivity")
            .withString("URL", strSb.toString())
            .navigation(getContext())

    }

    /**
     * @title 显示SenseId界面
     */
    override fun handleLivenessCheck(needCheckLiveNess: Boolean) {
        showLoading()
        // No check needed: open jumpUrl directly, or toast if it is empty, and close without
        // setting a result, which Android reports as cancelled.
        if (!needCheckLiveNess) {
            if (!TextUtils.isEmpty(jumpUrl)) {
                //跳转至认证Web页
                RouterManager.buildPostcard("/module_common/web/BaseHtmlActivity")
                    .withString("URL", jumpUrl)
                    .navigation(getContext())
            } else {
                //若url为空则显示toast
                ToastUtils.showToastText(getContext(), "link url is empty")
            }
            finish()
        } else {
            // Check needed: the flow continues in the permission callback and then in
            // onActivityResult.
            requestCameraPermission()
        }

    }

    private fun requestCameraPermission() {
        // Denial sets a cancelled result and closes the activity.
        PermissionUtil.requestPermissionWithMessage(this, R.string.h0, object : PermissionUtil.PermissionCallBack {
            override fun onDenied() {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            override fun onGranted() {
                // Both permissions are checked again after the grant callback; if either is
                // missing, the user is sent to the settings page and the activity closes
                // cancelled.
                if (PermissionCompat.hasCameraPermission() && PermissionCompat.hasStoragePermission()) {
                    //启动活体动作页面
                    val bundle = Bundle()
                    // MotionLivenessParam defaults supply difficulty, voice, sequence and
                    // threshold; occlusion detection is turned off and the detection timeout is
                    // set to 25.
                    val motionDefault = MotionLivenessParam()
                    bundle.apply {
                        //活体检测难度
                        putInt("extra_difficulty", motionDefault.difficulty)
                        //是否需要语音
                        putBoolean("extra_voice", motionDefault.hasVoice)
                        //自定义检测序列
                        putIntArray("extra_sequences", motionDefault.sequences)
                        //是否检测遮挡
                        putBoolean("extra_browocclusion", false)
                        //检测超时时间
                        putInt("extra_detecttimeout", 25)
                        putInt("EXTRA_FROM_SOURCE", 1)
                        //活体检测阈值
                        putFloat("extra_threshold", motionDefault.threshold)
                    }
                    // Request code 258 here must match the check in onActivityResult.
                    RouterManager.buildPostcard("/module_certification/MotionLivenessActivity")
                        .with(bundle).navigation(getContext() as Activity, 258)
                } else {
                    ToastUtils.showToastText(applicationContext, getString(R.string.l0))
                    //未取得相机权限
                    ZAPermission.goSettingPage(getActivity())
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }

        }, "“靠近”申请获取以下权限", "请打开相机权限，以便正常使用照相功能",
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    override fun hideLoading() {
        LoadingManager.showLoading(getContext())
    }

    override fun showLoading() {
        LoadingManager.dismissLoading(getContext())
    }

    /**
     * jumpUrl is read before the presenter is asked, since both later branches navigate with it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            it.getStringExtra("jumpUrl")?.also { jumpUrlStr ->
                jumpUrl = jumpUrlStr
            }
        }
        hideLoading()
        //检查用户是否需要活体检测
        mPresenter.checkLiveness()
    }

    /**
     * @title onActivityResult中的回调处理
     * @LogicDescription 获取本地照片完整路径
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code also end the activity with a toast.
        if (requestCode == 258) {
            if (resultCode == Activity.RESULT_OK){
                if (data != null) {
                    val localPath = data.getStringArrayListExtra("data_result_local_path")
                    // Only a non-empty path list is uploaded; the loading shown here stays up
                    // until the presenter's upload callback dismisses it.
                    if (localPath != null && localPath.isNotEmpty()) {
                        LoadingManager.showLoading(getContext())
                        //图片上传
                        mPresenter.uploadPhotos(localPath)
                    } else {
                        finishWithToast("[onActivityResult] localPath isNullOrEmpty")
                    }
                } else {
                    finishWithToast("[onActivityResult]intent==null")
                }
            } else {
                // Keeps the liveness screen's non-OK code so finishWithToast passes it back to the
                // caller.
                this.resultCode = resultCode
                finishWithToast("[onActivityResult]resultCode != Activity.RESULT_OK resultCode=$resultCode")
            }
        } else {
            finishWithToast("[onActivityResult]requestCode == SenseIdCode.FLAG_REUEST_LIVENESS_MOTION requestCode=$requestCode")
        }
    }

    override fun finish() {
        // Every finish() in this class, including those in finishWithToast and the callbacks, goes
        // through the base two-argument overload with zeros.
        super.finish(0,0)
    }
}
