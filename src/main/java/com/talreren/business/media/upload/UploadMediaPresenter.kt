/*
 * Checks picked image files, uploads them through UploadCaller, and reports the outcome with a
 * loading dialog, toasts and the broadcasts upload_media_success, upload_media_fail and
 * upload_avatar_success. prepareAndUpload filters the paths and then either uploads in process or
 * hands the list to UploadMediaIntentService. uploadMediaInService runs the same upload but
 * reports only through broadcasts and failure toasts. In the in-process path, a supplied
 * UploadListener takes over completion and error handling from the presenter. uploadCount carries
 * the latest success count from the callbacks to the result methods.
 */
package com.talreren.business.media.upload

import android.app.Service
import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.talreren.annotation.BroadcastUtil
import com.talreren.base.frame.view.BaseView
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.ToastUtils
import com.talreren.business.R
import com.talreren.common.application.BaseApplication
import com.talreren.common.iprovider.profile.IMyBasicProfileCacheProvider
import com.talreren.common.media_upload.UploadCaller
import com.talreren.common.media_upload.entity.UploadTask
import com.talreren.common.media_upload.listener.UploadListener
import com.talreren.common.media_upload.listener.impl.UploadListenerImpl
import com.talreren.log.LogUtils
import java.io.File

class UploadMediaPresenter() {
    companion object {
        private const val UPLOAD_WIDTH = 750
        private const val UPLOAD_HEIGHT = 750
        private const val COMPRESSED_SIZE = 600
    }

    @Volatile
    private var uploadCount = 0

    /**
     * When set, it receives progress, task errors, completion and errors, and the in-process path
     * then shows no result toast or broadcast of its own.
     */
    private var uploadListener: UploadListener<UploadTask>? = null

    private var baseView: BaseView? = null
    var onStart: (() -> Unit)? = null
    /**
     * Looked up through ARouter in init, so both constructors get it; only showUploadResult uses
     * it, to refresh the cached profile after an avatar upload.
     */
    var profileCacheProvider: IMyBasicProfileCacheProvider? = null
        private set


    init {
        profileCacheProvider =
            ARouter.getInstance().build("/business/provider/MyBasicProfileCache")
                .navigation() as IMyBasicProfileCacheProvider
    }

    constructor(
        baseView: BaseView?,
        uploadListener: UploadListener<UploadTask>?,
        onStart: (() -> Unit)?
    ) : this() {
        this.baseView = baseView
        this.uploadListener = uploadListener
        this.onStart = onStart
    }


    /**
     * onStart fires first, even when the list is empty or the view has no context. disableLoading
     * also picks the route: false shows the uploading dialog and uploads in process, while true
     * uploads through UploadMediaIntentService without a dialog.
     */
    fun prepareAndUpload(
        isAvatar: Boolean,
        uploadPaths: ArrayList<String>?,
        disableLoading: Boolean,
        compressed: Boolean
    ) {
        onStart?.invoke()
        if (uploadPaths.isNullOrEmpty()) {
            return
        }
        val context = baseView?.context ?: return
        // Nothing is uploaded when every path is rejected, because filterImages returns null
        // rather than an empty list.
        val ava = filterImages(baseView!!.context, uploadPaths)
        if (ava != null && ava.size > 0) {
            if (!disableLoading) {
                LoadingManager.showLoadingResId(context, R.string.uploading)
            }
            startUploadFiles(isAvatar, ava, disableLoading, compressed)
        }
    }

    /**
     * Keeps paths that exist, are at most 10 * 1024 * 1024 bytes and measure at least 100 px on
     * both sides. Each rejected file shows its own toast, and empty path strings are dropped
     * silently; for example, an 80 x 400 image gives upload_image_too_small.
     */
    private fun filterImages(context: Context, path: ArrayList<String>?): ArrayList<String>? {
        val picMaxSize = 10 * 1024 * 1024L
        if (path.isNullOrEmpty()) {
            return null
        }
        val validImages = ArrayList<String>()
        path.forEach { filePath ->
            if (!TextUtils.isEmpty(filePath)) {
                val file = File(filePath)
                if (file.exists()) {
                    LogUtils.info("upload photo", "file length:${file.length()}")
                    //过滤掉超过上限的图片
                    if (file.length() > picMaxSize) {
                        ToastUtils.showToastResWithDuration(
                            context,
                            R.string.upload_file_too_large,
                            Toast.LENGTH_SHORT
                        )
                        return@forEach
                    }
                    val options = BitmapFactory.Options()
                    // Reads only the dimensions, without allocating pixels; a file that can't be
                    // decoded leaves outWidth and outHeight at -1, so it counts as too small.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(file.path, options)
                    LogUtils.info(
                        "upload photo",
                        "file width:${options.outWidth} height:${options.outHeight}"
                    )
                    if (options.outHeight >= 100 && options.outWidth >= 100) {
                        validImages.add(filePath)
                    } else {
                        ToastUtils.showToastResWithDuration(
                            context,
                            R.string.upload_image_too_small,
                            Toast.LENGTH_SHORT
                        )
                    }
                } else {
                    ToastUtils.showToastResWithDuration(
                        context,
                        R.string.upload_file_not_exist,
                        Toast.LENGTH_SHORT
                    )
                }
            }
        }
        return if (validImages.isEmpty()) null else validImages
    }

    private fun startUploadFiles(
        isAvatar: Boolean,
        mediaPathList: ArrayList<String>,
        disableLoading: Boolean,
        compressed: Boolean
    ) {
        // disableLoading doubles as the async switch, and without a context the upload always runs
        // in process.
        val isAsync = disableLoading
        val context = baseView?.context
        if (context == null || !isAsync) {
            // The scope is null unless the view is a LifecycleOwner; the flag placed before the
            // size options is the inverse of compressed.
            UploadCaller.create(
                if (context != null) (baseView as? LifecycleOwner)?.lifecycleScope else null,
            )
                .uploadFileListWithOptions(
                    mediaPathList,
                    object : UploadListenerImpl() {
                        override fun onTotalProgress(totalProgress: Float) {
                            super.onTotalProgress(totalProgress)
                            uploadListener?.onTotalProgress(totalProgress)
                        }

                        override fun onTaskProgress(task: UploadTask, progress: Float) {
                            super.onTaskProgress(task, progress)
                            uploadListener?.onTaskProgress(task, progress)
                        }

                        override fun onTaskStart(task: UploadTask) {
                            super.onTaskStart(task)
                            uploadListener?.onTaskStart(task)
                        }

                        override fun onTaskError(task: UploadTask, errorMessage: String) {
                            uploadListener?.onTaskError(task, errorMessage)
                        }

                        // Dismisses the dialog first. It then either hands both task lists to
                        // uploadListener, or stores the success count and compares it with the
                        // number of paths sent.
                        override fun onComplete(
                            successTask: List<UploadTask>,
                            failTask: List<UploadTask>
                        ) {
                            baseView?.context?.let {
                                LoadingManager.dismissLoading(it)
                            }
                            if (uploadListener != null) {
                                uploadListener?.onComplete(successTask, failTask)
                            } else {
                                uploadCount = successTask.size
                                onUploadCountChanged(isAvatar, mediaPathList.size)
                            }
                        }

                        // The presenter's own report broadcasts upload_media_fail and toasts msg,
                        // or upload_fail when msg is null.
                        override fun onError(code: Int, msg: String?) {
                            if (uploadListener != null) {
                                uploadListener?.onError(code, msg)
                            } else {
                                if (msg != null) {
                                    showUploadFailMessage(msg)
                                } else {
                                    showUploadFail(R.string.upload_fail)
                                }
                            }
                        }
                    },
                    isAvatar,
                    false,
                    !compressed,
                    UPLOAD_WIDTH,
                    UPLOAD_HEIGHT,
                    COMPRESSED_SIZE
                )
            return
        }
        UploadMediaIntentService.startUpload(
            context,
            isAvatar,
            compressed,
            mediaPathList
        )
    }


    /**
     * An avatar, or any batch with no success, goes through broadcastUploadResult; otherwise
     * upload_media_success is sent. For example, a non-avatar batch of 3 with 0 successes sends
     * upload_media_fail, and with 2 successes it sends upload_media_success. It shows no success
     * toast and does not refresh the profile cache.
     */
    fun uploadMediaInService(
        service: Service?,
        isAvatar: Boolean,
        mediaPathList: ArrayList<String>,
        compressed: Boolean
    ) {
        UploadCaller.create(
            (baseView as? LifecycleOwner)?.lifecycleScope,
        ).uploadFileListWithOptions(
            mediaPathList, object : UploadListenerImpl() {
                override fun onComplete(
                    successTask: List<UploadTask>,
                    failTask: List<UploadTask>
                ) {
                    uploadCount = successTask.size
                    if (isAvatar || uploadCount == 0) {
                        broadcastUploadResult()
                    } else {
                        BroadcastUtil.sendBroadcastsWithoutExtras(
                            BaseApplication.getContext(),
                            "upload_media_success"
                        )
                    }
                }

                // Errors here always use the presenter's broadcast and toast, even when an
                // uploadListener is set.
                override fun onError(code: Int, msg: String?) {
                    if (TextUtils.isEmpty(msg)) {
                        showUploadFail(R.string.upload_fail)
                    } else {
                        showUploadFailMessage(msg)
                    }
                }
            }, isAvatar, false,
            !compressed,
            UPLOAD_WIDTH,
            UPLOAD_HEIGHT,
            COMPRESSED_SIZE
        )
    }

    /**
     * A count of 0 sends upload_media_fail, and anything else sends upload_avatar_success.
     */
    private fun broadcastUploadResult() {
        if (uploadCount == 0) {
            BroadcastUtil.sendBroadcastsWithoutExtras(
                BaseApplication.getContext(),
                "upload_media_fail"
            )
        } else {
            BroadcastUtil.sendBroadcastsWithoutExtras(
                BaseApplication.getContext(),
                "upload_avatar_success"
            )
        }
    }


    /**
     * Maps the success count to a result: 5 paths with 5 successes gives
     * showUploadResult(isAvatar, 5, 0), and 5 paths with 3 successes gives
     * showUploadResult(isAvatar, 3, 2).
     */
    private fun onUploadCountChanged(isAvatar: Boolean, uploadTotalCount: Int) {
        when {
            uploadCount == uploadTotalCount -> showUploadResult(isAvatar, uploadCount, 0)
            // Equal counts are caught by the first case, so this case is reached only when nothing
            // succeeded, which shows upload_fail.
            uploadTotalCount - uploadCount == 0 || uploadCount == 0 -> {
                if (uploadCount == 0) {
                    showUploadFail(R.string.upload_fail)
                }
            }
            else -> showUploadResult(isAvatar, uploadCount, uploadTotalCount - uploadCount)
        }
    }

    /**
     * An avatar refreshes the profile cache, sends upload_avatar_success and toasts success,
     * ignoring failCount. Other media toast the counts, using the success-and-fail string when
     * failCount is above 0, and then send upload_media_success even for a partial result.
     */
    private fun showUploadResult(isAvatar: Boolean, successCount: Int, failCount: Int) {
        if (isAvatar) {
            profileCacheProvider?.refresh()

            BroadcastUtil.sendBroadcastsWithoutExtras(
                BaseApplication.getContext(),
                "upload_avatar_success"
            )
            ToastUtils.showDelayedToastRes(BaseApplication.getContext(), R.string.upload_avatar_success)
        } else {
            if (failCount == 0) {
                val message =
                    BaseApplication.getContext()
                        .getString(R.string.upload_success_count, successCount)
                ToastUtils.showDelayedToast(BaseApplication.getContext(), message)
            } else {
                val message = BaseApplication.getContext()
                    .getString(R.string.upload_success_fail_count, successCount, failCount)

                ToastUtils.showDelayedToast(BaseApplication.getContext(), message)
            }
            BroadcastUtil.sendBroadcastsWithoutExtras(
                BaseApplication.getContext(),
                "upload_media_success"
            )
        }
    }

    /**
     * Broadcasts upload_media_fail before showing the string resource as a toast.
     */
    private fun showUploadFail(@StringRes resId: Int) {
        BroadcastUtil.sendBroadcastsWithoutExtras(
            BaseApplication.getContext(),
            "upload_media_fail"
        )
        ToastUtils.showToastRes(BaseApplication.getContext(), resId)
    }

    /**
     * Same broadcast, with the given message text as the toast.
     */
    private fun showUploadFailMessage(message: String?) {
        BroadcastUtil.sendBroadcastsWithoutExtras(
            BaseApplication.getContext(),
            "upload_media_fail"
        )
        ToastUtils.showToastText(BaseApplication.getContext(), message)
    }
}
