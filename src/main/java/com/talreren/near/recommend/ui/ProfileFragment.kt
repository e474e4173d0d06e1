/*
 * Shows a profile view for the user id passed in the fragment's arguments and lets the user upload
 * an avatar from it. Initialization creates and registers a local receiver for the
 * "psy_test_status_change" action, which resets the profile view, and destruction unregisters it.
 * A picked photo goes to the upload view model, whose result LiveData drives the loading dialog,
 * the toasts and a success broadcast. The host's page changes resume or refresh the profile view,
 * and an error view requested while detached is shown on the next return to the page.
 */
package com.talreren.near.recommend.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.annotation.BroadcastUtil
import com.talreren.annotation.broadcast.Action
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.mvvm.fragment.BaseBindingFragment
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.ToastUtils
import com.talreren.business.intf.OnPageChangeEventListener
import com.talreren.business.media.upload.BusinessUploadAvatarModel
import com.talreren.business.media.upload.NearUploadMediaView
import com.talreren.common.framework.network.api.Status
import com.talreren.log.LogUtils
import com.talreren.near.recommend.R
import com.talreren.near.recommend.databinding.FragmentProfileBinding

/**
 * 就近相亲资料Fragment
 */
@Route(path = "/module_recommend/ProfileFragment")
class ProfileFragment : BaseBindingFragment<FragmentProfileBinding>(), OnPageChangeEventListener {
    /**
     * Set when the warning is clicked without a context, and cleared once the error view is shown
     * on the next switch to this page.
     */
    private var needsNetErrorRetry = false
    private var receiver: StatusReceiver? = null
    /**
     * Holds the host activity captured at registration. Null means the receiver was never
     * registered.
     */
    private var attachedActivity: Context? = null
    private val uploadMediaView: NearUploadMediaView = NearUploadMediaView(this, true)
    private val avatarModel: BusinessUploadAvatarModel by viewModels()

    override fun onPageChanged(isCurrent: Boolean) {
        LogUtils.debug("ProfileFragment onPageChanged:$isCurrent")
        if (isCurrent) {
            mBinding.fileView.resume()
            // A deferred error request is replayed only once a context is available again.
            context?.let { ctx ->
                if (needsNetErrorRetry) {
                    showNetErrorView()
                    needsNetErrorRetry = false
                }
            }
        } else {
            mBinding.fileView.refresh()
        }
    }

    override fun getLayoutId() = R.layout.fragment_profile

    override fun initViews() {
        // The receiver must exist first, because registration dereferences it with !!.
        receiver = StatusReceiver(this)
        registerStatusReceiver(this)
    }

    override fun initData() {
        val data = arguments?.getBundle("data")
        data?.let {
            // A missing id falls back to 0, and that id is still loaded and reported.
            val fileId = it.getLong("user_id", 0L)
            mBinding.fileView.setFileIdAndLoad(fileId)
            EventReporter.create()
                .setActionTypeOne()
                .setResourceKey("near_pilesdk_recPage")
                .setExtString1(fileId.toString())
                .setExtInteger1(3)
                .flush()
        }
        avatarModel.uploadResult.observe(this) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    LoadingManager.dismissLoading(activity)
                    ToastUtils.showToastRes(activity, R.string.upload_avatar_success)
                    //广播头像上传成功
                    BroadcastUtil.sendBroadcastsWithoutExtras(this.context,"upload_avatar_success")
                }
                Status.LOADING -> {
                    LoadingManager.showLoadingResId(activity, R.string.upload_avatar_loading)
                }
                else -> {
                    LoadingManager.dismissLoading(activity)
                    ToastUtils.showToastRes(activity, R.string.upload_avatar_failed)
                }
            }
        }
    }

    override fun loadData() {
    }

    override fun bindListener() {
        mBinding.fileView.setOnWarningClick {
            if (context == null) {
                needsNetErrorRetry = true
            } else {
                showNetErrorView()
            }
        }
        mBinding.fileView.setOnShowListener {
            ToastUtils.showToastRes(context, R.string.upload_avatar_tip)
            // Page source 4 and source type 16 are passed as given, and the same type 16 tags the
            // upload below.
            uploadMediaView.setPageSource(4)
            uploadMediaView.showPhotoPopupSimple(sourceType = 16) {
                setOnComplete { successTask, _ ->
                    if (successTask.isNotEmpty()) {
                        avatarModel.upload(successTask[0], 16)
                    } else {
                        ToastUtils.showToastRes(activity, R.string.upload_avatar_failed)
                    }
                }
            }
        }
    }

    override fun onRetry() {
        super.onRetry()
        mBinding.fileView.reset()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterStatusReceiver(this)
    }

    fun registerStatusReceiver(activity: Fragment) {
        attachedActivity = activity.activity
        if (attachedActivity == null) return
        val intentFilter = IntentFilter()
        intentFilter.addAction("psy_test_status_change")
        LocalBroadcastManager.getInstance(attachedActivity!!).registerReceiver(receiver!!, intentFilter)
    }

    fun unregisterStatusReceiver(activity: Any?) {
        // Skips the manager call when no activity was captured at registration.
        if (attachedActivity != null) {
            LocalBroadcastManager.getInstance(attachedActivity!!).unregisterReceiver(receiver!!)
        }
        receiver = null
    }

    @Action
    fun psyChangeRefreshCurrentAndNext() {
        mBinding.fileView.reset()
    }

    /**
     * Holds the fragment directly and checks the action again before resetting its profile view.
     */
    internal class StatusReceiver(private val activity: ProfileFragment) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("psy_test_status_change" == intent.action) {
                activity.psyChangeRefreshCurrentAndNext()
            }
        }
    }
}
