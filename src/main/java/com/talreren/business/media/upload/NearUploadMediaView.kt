/*
 * Lets a BaseView host pick, shoot, crop and upload photos. A popup or a direct call picks a mode,
 * and onBtnClick turns that mode into a permission request and then an album, camera or crop
 * launch. Each launch stores its request code in one shared field. Every result comes back through
 * one ActivityResult launcher, or through the album's select listener when canFinish is false, and
 * dealActivityResult reads the stored code to crop, hand paths to a LocalImageInterceptListener,
 * or upload through a lazily built UploadMediaPresenter. The host is held weakly, and flags such
 * as maxNum, shouldCrop and uploadInBackground come from whichever show or configure call started
 * the flow.
 */
package com.talreren.business.media.upload

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.talreren.album.Matisse
import com.talreren.album.OnSelectResultListener
import com.talreren.album.internal.entity.CaptureStrategy
import com.talreren.album.internal.utils.MediaStoreCompat
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.ActivityManager
import com.talreren.base.frame.view.BaseView
import com.talreren.business.R
import com.talreren.business.constants.BusinessConstants
import com.talreren.business.media.crop.CropAvatarActivity
import com.talreren.common.media_upload.entity.UploadTask
import com.talreren.common.media_upload.listener.UploadListener
import com.talreren.common.media_upload.listener.impl.UploadListenerKT
import com.talreren.common.utils.PermissionUtil
import com.talreren.log.LogUtils
import java.lang.ref.WeakReference

/**
 * 依赖 BaseView，内部需要开启相机，相册，拍照，裁剪等一系列功能，才使用类注入方式，本类提供了几座基本工具方法
 */

class NearUploadMediaView(baseView: BaseView) : View.OnClickListener {
    //日志 Tag
    private val logTag = "NearUploadMediaTrace"
    //拦截本地图片回调
    private var localInterceptListener: LocalImageInterceptListener? = null
    /**
     * Called when a result arrives with result code -2, unless interceptCrop2Album turns a
     * crop-screen return into reopening the album.
     */
    private var cropBackListener: CropBackListener? = null
    /**
     * Built from the block passed to showPhotoPopup or configureAndClick and never cleared, so
     * once set it stays for later flows and keeps uploadInBackground false.
     */
    private var uploadListener: UploadListener<UploadTask>? = null
    // 当前开启页面的位置
    private var pageSource = 0
    //弹窗类型
    private var popupType = 0
    //popwindow
    var popWindow: IUploadPhotoPopWindow? = null
    //最大选择数
    private var maxNum = 9
    //上传方式：是否后台上传
    private var uploadInBackground = true
    //是否需要裁剪
    private var shouldCrop = true
    //可以结束，用于控制回调后统一逻辑
    private var canFinish = true
    //是否拦截裁剪页返回，跳转相册
    private var interceptCrop2Album = false

    //裁剪页返回回调
    interface CropBackListener {
        fun onCropBack()
    }

    //拦截上传前选择的本地图片
    interface LocalImageInterceptListener {
        /**
         * Receives local paths in place of an upload; when set, dealActivityResult returns right
         * after calling it and the presenter is not used.
         */
        fun onImagesIntercepted(path: List<String>)
    }

    /**
     * Forwards with no upload block, so crop stays on, canFinish stays true and the default popup
     * is used; with maxNum 1 the popup's first option leads to the crop flow.
     */
    @JvmOverloads
    fun showPhotoPopupMinimal(
        listener: LocalImageInterceptListener?,
        maxNum: Int,
        needCompress: Boolean,
        showOriginPhoto: Boolean,
        sourceType: Int
    ) {
        showPhotoPopup(listener, maxNum, needCompress, showOriginPhoto, sourceType)
    }


    //设置裁剪页返回回调
    fun setCropBackListener(cropBackListener: CropBackListener?) {
        this.cropBackListener = cropBackListener
    }

    /**
     * Resolved from the weak reference on every access: the activity itself, a fragment's attached
     * activity, or null when the view is gone or is neither, in which case the launches below are
     * skipped.
     */
    private val hostActivity: FragmentActivity?
        get() = when (val view = baseViewRef.get()) {
            is FragmentActivity -> view
            is Fragment -> view.activity
            else -> null
        }
    /**
     * Non-null only when the BaseView is an ActivityResultCaller; launcher is registered from it
     * once, while this object is built.
     */
    private val activityResultCaller: ActivityResultCaller? get() = baseViewRef.get() as? ActivityResultCaller
    private val fragment: Fragment? get() = baseViewRef.get() as? Fragment

    /**
     * -1 means unset; go2CropActivity leaves the gender extra out at -1.
     */
    private var gender = -1
    private var objectId: Long = -1

    /**
     * Weak so this helper does not keep the page alive; hostActivity reads it each time, but the
     * launcher and the lazy members keep what they took from the host present when they were
     * created.
     */
    var baseViewRef = WeakReference(baseView)

    /**
     * When interceptCrop2Album is true, a -2 return from the crop screen reopens the album instead
     * of calling cropBackListener.
     */
    constructor(baseView: BaseView, interceptCrop2Album: Boolean) : this(baseView) {
        this.interceptCrop2Album = interceptCrop2Album
    }


    fun setGender(gender: Int) {
        this.gender = gender
    }

    fun setPageSource(pageSource: Int) {
        this.pageSource = pageSource
    }

    fun setObjectId(objectID: Long) {
        objectId = objectID
    }

    /**
     * Created on the first upload with the view and the uploadListener present at that moment, so
     * a listener assigned after that first upload does not reach the presenter; the trailing
     * lambda dismisses the current popWindow whenever the presenter calls it.
     */
    private val uploadPresenterLazy = lazy {
        UploadMediaPresenter(baseViewRef.get(), uploadListener) {
            popWindow?.dismiss()
        }
    }
    private val uploadPresenter by uploadPresenterLazy

    /**
     * Captures hostActivity and fragment on first use. The camera path and photo path then stay tied
     * to that host.
     */
    private val mediaStoreCompatLazy = lazy {
        MediaStoreCompat(hostActivity, fragment)
    }
    private val mediaStoreCompat by mediaStoreCompatLazy

    /**
     * Code of the most recent launch: 16 single album, 18 multi album, 19 camera, 20 album before
     * crop, 21 crop. StartActivityForResult results carry no request code, so dealActivityResult
     * relies on this field, and each new launch overwrites it.
     */
    private var requestCode = 0

    /**
     * Passed unchanged to every prepareAndUpload call in dealActivityResult.
     */
    private var needCompress = false


    /**
     * Registered during construction because ActivityResult registration must happen before the
     * caller is started; the album flows use launcher!!, so they require the BaseView to be an
     * ActivityResultCaller.
     */
    private val launcher = activityResultCaller?.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        LogUtils.debug(logTag,"launcher callback resultCode=${result.resultCode} requestCode=$requestCode data=${result.data}")
        dealActivityResult(result.resultCode, result.data)
    }

    private val onSelectResultListener = OnSelectResultListener { result ->
        LogUtils.debug(logTag,"onSelectResultListener canFinish=$canFinish result=$result requestCode=$requestCode")
        // With canFinish false the picker stays open, so its result is handled here directly, as
        // if RESULT_OK.
        if (!canFinish) {
            // 选图页不结束时，直接处理选图结果
            dealActivityResult(Activity.RESULT_OK, result)
        }

        // The returned value is true exactly when the result was already handled here.
        !canFinish
    }

    /**
     * 快捷入口：用户对照相、相册来源、是否裁剪进行定义
     */

    @JvmOverloads
    fun showPhotoPopupSimple(
        listener: LocalImageInterceptListener? = null,
        shouldCrop: Boolean = true,
        needCompress: Boolean = false,
        showOriginPhoto: Boolean = false,
        sourceType: Int = 0,
        canFinish: Boolean = true,
        popWindow: IUploadPhotoPopWindow? = null,
        function: (UploadListenerKT.() -> Unit)? = null,
    ) {
        // Forces maxNum to 1, so the popup's first option becomes 3 with crop and 1 without.
        showPhotoPopup(listener, 1, needCompress, showOriginPhoto, sourceType, function, shouldCrop, canFinish, popWindow)
    }

    @JvmOverloads
    fun showPhotoPopup(
        listener: LocalImageInterceptListener? = null,
        maxNum: Int = 9,
        needCompress: Boolean = false,
        showOriginPhoto: Boolean = false,
        sourceType: Int = 0,
        function: (UploadListenerKT.() -> Unit)? = null,
        shouldCrop: Boolean = true,
        canFinish: Boolean = true,
        popWindow: IUploadPhotoPopWindow? = null,
    ) {
        // These fields outlive the call and steer dealActivityResult when the result arrives
        // later.
        this.maxNum = maxNum
        this.shouldCrop = shouldCrop
        this.popupType = sourceType
        this.canFinish = canFinish

        // The block configures a fresh UploadListenerKT; without a block, any listener from an
        // earlier call is kept.
        if (function != null) {
            uploadListener = UploadListenerKT()
            (uploadListener as UploadListenerKT).function()
        }

        // Background upload happens only when no listener exists at all, for example on a first
        // call without a block.
        uploadInBackground = uploadListener == null

        this.localInterceptListener = listener
        this.needCompress = needCompress

        // Without a live host the popup is skipped, but the settings stored above stay in place.
        if (hostActivity != null) {
            // 单选时：需要裁剪为 3，否则为 1；多选为 2
            val requestMode = if (this.maxNum == 1) {
                // For example, maxNum 1 with shouldCrop true gives 3, which onBtnClick maps to
                // go2Album and then the crop screen; maxNum 9 gives 2, the multi album.
                if (shouldCrop) 3 else 1
            } else {
                2
            }

            // A caller-supplied popup replaces the default; either way it is kept in popWindow so
            // the presenter's callback can dismiss it.
            val window = popWindow ?: UploadPhotoPopWindow()
            this.popWindow = window
            window.apply {
                setSourceType(this@NearUploadMediaView.popupType)
                // Popup clicks pass option values rather than view ids into onBtnClick.
                setClickListener { v -> onBtnClick(v) }
                setFirstOptionValue(requestMode)
                // 点亮照相按钮
                if (showOriginPhoto) {
                    // Value 5 maps in onBtnClick to a camera capture that does not clear the
                    // current photo path.
                    setSecondOptionValue(5)
                }
            }

            // The popup attaches to the top activity from ActivityManager, not to hostActivity.
            // commitAllowingStateLoss avoids a crash after state is saved, but the popup can then
            // be lost.
            val transaction = ActivityManager.getInstance().topBaseActivity.supportFragmentManager.beginTransaction()
            // add does not replace a fragment already holding this tag, so each call adds its own
            // popup.
            val popWindowTag = "tag"
            transaction.add(window, popWindowTag)
            transaction.commitAllowingStateLoss()
        }

        // Reported even when hostActivity is null and no popup is shown.
        EventReporter.create()
            .setResourceKey("near_me_uploadheadpicfloatpage")
            .setActionTypeOne()
            .setExtInteger4(this.popupType)
            .flush()
    }


    /**
     * Maps a mode to a launch: 1 single album, 2 or 11 multi album, 3 album then crop, 4 camera
     * with a cleared path, 5 camera keeping the path. Other ids and a missing host do nothing.
     * Each album branch sets requestCode only inside the permission grant, after its launch call.
     */
    fun onBtnClick(id: Int) {
        LogUtils.debug(logTag,"onBtnClick id=$id shouldCrop=$shouldCrop maxNum=$maxNum pageSource=$pageSource")
        hostActivity?.also { activity ->
            when (id) {
                1 -> requestStoragePermission {
                    // 单选相册
                    val albumRequestCode = 16
                    val capture = true
                    val fragment = this.fragment
                    // A fragment host launches through the fragment; otherwise the activity is
                    // used.
                    if (fragment != null) {
                        launchAlbumFromFragment(
                            fragment = fragment,
                            albumRequestCode = albumRequestCode,
                            capture = capture,
                            launcher = launcher!!,
                            onSelectResultListener = onSelectResultListener
                        )
                    } else {
                        launchAlbumFromActivity(
                            activity = activity,
                            albumRequestCode = albumRequestCode,
                            capture = capture,
                            launcher = launcher!!,
                            onSelectResultListener = onSelectResultListener
                        )
                    }
                    requestCode = albumRequestCode
                    LogUtils.debug(logTag,"select single from album requestCode=$requestCode")
                }

                2, 11 -> requestStoragePermission {
                    // 多选相册
                    val albumRequestCode = 18
                    // A photo taken inside the multi album is written through the file provider
                    // authority from BusinessConstants.
                    val captureStrategy = CaptureStrategy(true, BusinessConstants.getFileProviderAuthority())

                    // maxSelectable takes the stored maxNum, and videos are offered alongside
                    // images.
                    launchMultiAlbum(
                        activity = activity,
                        albumRequestCode = albumRequestCode,
                        maxSelectable = maxNum,
                        showTakePhoto = true,
                        captureStrategy = captureStrategy,
                        alsoOpenVideo = true,
                        launcher = launcher!!,
                        onSelectResultListener = onSelectResultListener
                    )
                    requestCode = albumRequestCode
                    LogUtils.debug(logTag,"select multi from album requestCode=$requestCode")
                }
                3 -> go2Album()
                //仅相机
                4 -> this.requestCameraPermission { capturePhoto(true) }
                // Skips clearPhotoPath, so whatever path mediaStoreCompat already holds is not
                // cleared first.
                5 -> this.requestCameraPermission { capturePhoto(false) }
            }
        }
    }

    /**
     * Runs function only when access is granted; a denial is dropped, so requestCode stays as it
     * was and no result arrives.
     */
    private fun requestStoragePermission(function: () -> Unit) {
        hostActivity?.let { activity ->
            PermissionUtil.requestSdCardPermission(
                activity,
                "相册权限获取失败",
                "“靠近”需要获取设备的访问相册权限，用于上传照片。因未能获取相应权限，该功能无法正常使用，你可以在手机设置中再次开启。",
                object : PermissionUtil.PermissionCallBack {
                    override fun onGranted() {
                        function()
                    }

                    override fun onDenied() {}
                })
        }
    }

    /**
     * The camera counterpart: it runs function only after CAMERA is granted, and a denial does
     * nothing.
     */
    private fun requestCameraPermission(function: () -> Unit) {
        hostActivity?.let { activity ->
            PermissionUtil.requestPermissionWithMessage(activity, R.string.o, object : PermissionUtil.PermissionCallBack {
                override fun onGranted() {
                    function()
                }

                override fun onDenied() {}
            }, "“靠近”申请获取以下权限", "请打开相机权限，以便正常使用照相功能", Manifest.permission.CAMERA)
        }
    }


    /**
     * 仅仅执行拍照
     */

    //拍照，clearPhotoPath 为 true 时先清除当前照片路径
    fun capturePhoto(clearPhotoPath: Boolean) {
        // dealActivityResult reads getCurrentPhotoPath for code 19, so the path set up by
        // dispatchCapture has to survive until the result arrives.
        if (clearPhotoPath) mediaStoreCompat.clearPhotoPath()
        mediaStoreCompat.setCaptureStrategy(
            CaptureStrategy(true, BusinessConstants.getFileProviderAuthority())
        )
        mediaStoreCompat.dispatchCapture(hostActivity, launcher)
        // The camera result then takes the 19 branch in dealActivityResult.
        requestCode = 19
    }

    /**
     * The view id is used as the mode, so only views whose ids equal 1 to 5 or 11 start a flow.
     */
    override fun onClick(v: View) {
        onBtnClick(v.id)
    }


    //处理启动 crop/album/camera 的回调
    private fun dealActivityResult(resultCode: Int, data: Intent?) {
        LogUtils.debug(logTag,"dealActivityResult resultCode=$resultCode requestCode=$requestCode shouldCrop=$shouldCrop localIntercept=${localInterceptListener != null} activity=${hostActivity?.javaClass?.simpleName} fragment=${fragment?.javaClass?.simpleName} data=$data")
        // Only RESULT_OK and -2 are acted on; a cancel or any other code is only logged.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    19 -> {
                        //拍照完成
                        val filePathList = ArrayList<String>()
                        // Exactly one path: the one mediaStoreCompat prepared for this capture.
                        filePathList.add(mediaStoreCompat.getCurrentPhotoPath())
                        LogUtils.debug(logTag,"camera result path=${mediaStoreCompat.getCurrentPhotoPath()}")
                        localInterceptListener?.let {
                            LogUtils.debug(logTag,"dispatch local intercept camera")
                            it.onImagesIntercepted(filePathList)
                            // Returns from dealActivityResult, so an interceptor fully replaces
                            // the upload.
                            return
                        }
                        LogUtils.debug(logTag,"dispatch presenter upload camera")
                        // Every branch here passes false as the first argument.
                        uploadPresenter.prepareAndUpload(false, filePathList, uploadInBackground, needCompress)

                    }

                    // 16 and 18 share this handling: every picked path is passed on, and nothing
                    // is cropped even if shouldCrop was set.
                    16, 18 -> {
                        //选图完成，不需要裁剪
                        data?.also { intentData ->
                            val imgPathList = ArrayList<String>(Matisse.obtainPathResult(intentData) ?: return)
                            // A null path list returned early just above, so nothing was sent; an
                            // empty list still goes on to the interceptor or the upload.
                            LogUtils.debug(logTag,"album result without crop size=${imgPathList.size} images=$imgPathList")
                            localInterceptListener?.let {
                                LogUtils.debug(logTag,"dispatch local intercept without crop")
                                it.onImagesIntercepted(imgPathList)
                                return
                            }
                            LogUtils.debug(logTag,"dispatch presenter upload without crop")
                            uploadPresenter.prepareAndUpload(false, imgPathList, uploadInBackground, needCompress)
                        }
                    }

                    20 -> {
                        //选图完成，需要裁剪
                        data?.also { intentData ->
                            val cropPaths = Matisse.obtainPathResult(intentData)
                            // For example, three picked paths give size 3 and only the first goes
                            // to cropping; a null or empty list does nothing.
                            val size = cropPaths?.size ?: 0
                            LogUtils.debug(logTag,"album result with crop size=$size images=$cropPaths")
                            cropPaths?.let {
                                if (it.isNotEmpty()) {
                                    //裁剪操作只选取第一张即可
                                    go2CropActivity(it[0])
                                }
                            }
                        }
                    }

                    21 -> {
                        //裁剪完成
                        data?.also { intentData ->
                            val filePaths = ArrayList<String>()
                            // A missing file_path extra leaves the list empty, and that empty list
                            // is still intercepted or uploaded.
                            intentData.getStringExtra("file_path")?.also {
                                filePaths.add(it)
                            }
                            LogUtils.debug(logTag,"crop result filePathList=$filePaths localIntercept=${localInterceptListener != null}")
                            localInterceptListener?.let {
                                LogUtils.debug(logTag,"dispatch local intercept crop result")
                                it.onImagesIntercepted(filePaths)
                                return
                            }
                            LogUtils.debug(logTag,"dispatch presenter upload crop result")
                            uploadPresenter.prepareAndUpload(false, filePaths, uploadInBackground, needCompress)
                        }
                    }
                }
            }

            // 裁剪页返回
            -2 -> {
                LogUtils.debug(logTag,"dealActivityResult crop back requestCode=$requestCode interceptCrop2Album=$interceptCrop2Album")
                // Rerouting applies only when the latest launch was the crop screen; the album
                // then relaunches with code 20, so the next pick is cropped again.
                if (requestCode == 21 && interceptCrop2Album) {
                    go2Album()
                } else {
                    // Otherwise a -2 from any flow goes to cropBackListener, if one is set.
                    cropBackListener?.onCropBack()
                }
            }

            else -> LogUtils.debug(logTag,"dealActivityResult ignored resultCode=$resultCode requestCode=$requestCode")
        }
    }

    /**
     * Always launches through the activity, even for fragment hosts, and code 20 sends the picked
     * image on to cropping.
     */
    private fun go2Album() {
        LogUtils.debug(logTag,"go2AlbumInternal start activity=${hostActivity?.javaClass?.simpleName} fragment=${fragment?.javaClass?.simpleName}")
        requestStoragePermission {
            hostActivity?.let { activity ->
                val albumRequestCode = 20
                val capture = true
                launchAlbumFromActivity(
                    activity = activity,
                    albumRequestCode = albumRequestCode,
                    capture = capture,
                    launcher = launcher!!,
                    onSelectResultListener = onSelectResultListener
                )
                requestCode = albumRequestCode
                LogUtils.debug(logTag,"go2AlbumInternal launched requestCode=$requestCode")
            }
        }
    }


    /**
     * Stores the same settings as showPhotoPopup but shows no popup and reports no event; it works
     * out the mode and calls onBtnClick directly. Unlike showPhotoPopup, shouldCrop defaults to
     * false here.
     */
    @JvmOverloads
    fun configureAndClick(
        listener: LocalImageInterceptListener? = null,
        maxNum: Int = 9,
        needCompress: Boolean = false,
        shouldCrop: Boolean = false,
        canFinish: Boolean = true,
        function: (UploadListenerKT.() -> Unit)? = null,
    ) {
        this.maxNum = maxNum
        this.localInterceptListener = listener
        this.needCompress = needCompress
        this.shouldCrop = shouldCrop
        this.canFinish = canFinish
        // A listener from this call's function or an earlier call means the upload is not run in
        // the background.
        uploadInBackground = uploadListener == null && function == null

        if (function != null) {
            uploadListener = UploadListenerKT()
            (uploadListener as UploadListenerKT).function()
        }

        val requestMode = if (this.maxNum == 1) {
            if (shouldCrop) 3 else 1
        } else {
            2
        }

        // For example, maxNum 1 with shouldCrop false gives 1 and opens the single album at once.
        onBtnClick(requestMode)
    }


    /**
     * Sends the picked image and page context to CropAvatarActivity through the shared launcher;
     * the crop result comes back as code 21 with a file_path extra.
     */
    private fun go2CropActivity(imgPath: String) {
        LogUtils.debug(logTag,"go2CropActivity imgPath=$imgPath pageSource=$pageSource gender=$gender objectID=$objectId")
        val intent = Intent(hostActivity, CropAvatarActivity::class.java)
        intent.putExtra("object_id", objectId)
        intent.putExtra("arg_origin_image_path", imgPath)
        intent.putExtra("source", pageSource)
        // objectId is always sent, as -1 if setObjectId was never called, while gender is sent
        // only after setGender changed it from -1.
        if (gender != -1) intent.putExtra("gender", gender)
        // Carries the flag computed by the last show or configure call.
        intent.putExtra("isUploadInBgService", uploadInBackground)
        // With a null launcher nothing starts, yet requestCode still becomes 21.
        launcher?.launch(intent)
        requestCode = 21
        LogUtils.debug(logTag,"go2CropActivity launched requestCode=$requestCode")
    }

}
