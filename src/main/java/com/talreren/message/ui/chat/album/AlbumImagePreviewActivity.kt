/*
 * Shows one chat image full screen with zoom and lets the user save it to the device gallery. At
 * the start of init, the route extras are injected into the @Autowired fields. Only for
 * TYPE_CHAT_PAGE does init then hide two views, turn mContent into a URI and load it into the
 * long-photo view. A long press opens a one-item bottom dialog, and choosing that item checks or
 * requests storage permission before saveImage runs. saveImage downloads the image through Glide,
 * copies it into a new image file and reports the outcome by broadcast and toast.
 */
package com.talreren.message.ui.chat.album

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.talreren.album.internal.entity.Item
import com.talreren.annotation.BroadcastUtil
import com.talreren.base.frame.activity.BaseActivity
import com.talreren.base.util.ToastUtils
import com.talreren.business.widget.longpic.LongPhotoView
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.framework.use_case.Callback
import com.talreren.common.framework.use_case.UseCase
import com.talreren.common.framework.use_case.UseCaseUtil
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ContentMediaLayoutShowUtils
import com.talreren.common.utils.PermissionUtil
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setDebounceClickListener
import com.talreren.common.utils.ext.setVisible
import com.talreren.message.R
import com.talreren.message.ui.chat.widget.album.MediaStoreCompatEx
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

@Route(path = "/module_message/message/AlbumImagePreviewActivity")
class AlbumImagePreviewActivity : BaseActivity() {

    /**
     * Value 1 selects both the image-loading branch in init and the animated exit in finish.
     */
    companion object {
        const val TYPE_CHAT_PAGE = 1
    }

    @Autowired(name = "item")
    @JvmField
    var mItem: Item? = null

    @Autowired(name = "content")
    @JvmField
    var mContent: String? = null

    @Autowired(name = "type")
    @JvmField
    var mType: Int? = 0

    @Autowired(name = "user_id")
    @JvmField
    var objectUserId: Long? = 0

    @JvmField
    @Autowired
    var source = 0

    @JvmField
    @Autowired(name = "use_transition")
    var useTransition = false

    /**
     * Width and height are read only when the chat-page content is an http(s) URL, where they size
     * the resized image request.
     */
    @JvmField
    @Autowired(name = "width")
    var mWidth: Int? = 0

    @JvmField
    @Autowired(name = "height")
    var mHeight: Int? = 0

    override fun getLayoutId() = R.layout.y

    override fun init() {
        // Must run first, since every later step in init reads fields that only injection fills.
        RouterManager.inject(this)
        val imageView = imageView
        if (useTransition) {
            findCachedView(R.id.L)?.let {
                // Shared-element transitions pair views by this name, for example content "a.jpg"
                // gives "shareImagea.jpg".
                ViewCompat.setTransitionName(it, "shareImage$mContent")
            }
        }
        val type = mType
        // A null type leaves the screen without an image and without the click and long-press
        // handlers set below.
        if (type == null) {
            return
        }
        if (type == TYPE_CHAT_PAGE) {
            (this.findCachedView(R.id.e0) as FrameLayout).visibility = View.GONE
            (this.findCachedView(R.id.L0) as Space).visibility = View.GONE
            if (imageView != null) {
                imageView.setDebounceClickListener {
                    onBackPressed()
                }
            }
            var url = mContent ?: return
            // Remote URLs are rewritten to a resized form, while local paths pass through and
            // parseUri turns them into file URIs.
            if (ContentMediaLayoutShowUtils.isHttpUrl(url)) {
                val width = mWidth!!
                val height = mHeight!!
                url = ContentMediaLayoutShowUtils.getResizedImageUrl(BaseApplication.getContext(), width, height, url)
            }
            (findCachedView(R.id.L) as LongPhotoView).loadImage(parseUri(url), parseUri(url))

            imageView?.setOnLongClickListener {
                showSavePhotoDialog()
                false
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API level 26 the declared orientation is kept, and on every other level the screen is
        // forced to portrait.
        if (Build.VERSION.SDK_INT != 26) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        window?.setBackgroundDrawableResource(R.color.e)
    }

    /**
     * One text closes with no result; the other returns RESULT_OK carrying mItem under the "item"
     * extra.
     */
    override fun bindListener() {
        (findCachedView(R.id.X0) as TextView).setOnClickListener {
            finish()
        }
        (findCachedView(R.id.z1) as TextView).setOnClickListener {
            val intent = Intent()
            intent.putExtra("item", mItem)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun finish() {
        // Every close path goes through here, including both buttons and a back press without
        // transition, so the chat page always uses the animated two-argument finish.
        when (mType) {
            TYPE_CHAT_PAGE -> finish(0, R.anim.b)
            else -> super.finish()
        }
    }

    override fun initViewData() {
    }

    override fun findViews() {
    }

    private fun parseUri(url: String?): Uri {
        var uri = Uri.parse(url)
        if (!isHttpUri(uri)) {
            uri = Uri.Builder().scheme(ContentResolver.SCHEME_FILE).path(url).build()
        }
        return uri
    }

    override fun onBackPressed() {
        // Hiding the zoom view and showing a center-cropped thumbnail lets the reverse
        // shared-element animation start from a thumbnail-like image.
        if (useTransition) {
            imageView.setGone()
            (findCachedView(R.id.L) as LongPhotoView).thumbnailView.setVisible()
            (findCachedView(R.id.L) as LongPhotoView).thumbnailView.scaleType = ImageView.ScaleType.CENTER_CROP
            finishAfterTransition()
        } else {
            finish();
        }
    }

    /**
     * Copies in 1 KB chunks; the exception is rethrown after logging so saveImage can delete the
     * partly written target.
     */
    fun copyFile(src: File?, dst: File?) {
        var inChannel: FileInputStream? = null
        var outChannel: FileOutputStream? = null
        try {
            inChannel = FileInputStream(src)
            outChannel = FileOutputStream(dst)

            val buf = ByteArray(1024)
            var len = inChannel.read(buf)
            while (len > 0) {
                outChannel.write(buf, 0, len)
                len = inChannel.read(buf)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            try {
                inChannel?.close()
                outChannel?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Looked up anew on each access through the cached container, so it can be null when that
     * child is absent.
     */
    private val imageView: SubsamplingScaleImageView?
        get() = (findCachedView(R.id.L) as LongPhotoView).findViewById(R.id.p0)

    private fun isHttpUri(uri: Uri?): Boolean {
        val scheme = uri?.scheme
        // Only exact lowercase schemes match, and a null scheme counts as a local path.
        return "http" == scheme || "https" == scheme
    }

    /**
     * Sends a fixed-key statistics event with the chat partner id as text; a null id becomes
     * "null".
     */
    private fun reportSaveEvent(imageUrl: String?) {
        UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_mail_talkpage")
                .withAccessPoint(8)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtString1("$objectUserId")
                .withExtString2(imageUrl)
                .uploadAsync()
    }

    private fun saveImage() {
        UseCaseUtil.createManagerFor(this)
                .execute(object : UseCase<File?>() {

                    override fun exe(): File {
                        // Integer.MIN_VALUE for both sizes keeps the original image size
                        val file = Glide.with(this@AlbumImagePreviewActivity).download(mContent)
                                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get() as File
                        // The downloaded file is copied into a new image file instead of being
                        // handed out directly.
                        val f: File = MediaStoreCompatEx.createImageFile(context)
                        try {
                            copyFile(file, f)
                        } catch (e: Exception) {
                            // A failed copy removes the new file, and the rethrow routes the
                            // failure to onError and its failure toast.
                            f.delete()
                            throw e
                        }
                        return f
                    }
                })
                .subscribe(object : Callback<File?>() {
                    override fun onNext(result: File?) {
                        // The media scan broadcast makes the gallery index the new file before the
                        // success broadcast and toast.
                        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(result)))
                        BroadcastUtil.sendBroadcastsWithoutExtras(this@AlbumImagePreviewActivity, "save_chat_image_to_album_success")
                        ToastUtils.showToastRes(this@AlbumImagePreviewActivity, R.string.r)
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        ToastUtils.showToastRes(this@AlbumImagePreviewActivity, R.string.q)
                    }
                })
        // Reported as soon as the save is scheduled, before it is known whether the save
        // succeeded.
        mContent?.let {
            reportSaveEvent(it)
        }
    }

    fun showSavePhotoDialog() {
        // The dialog has a single item with id 1, so only that id triggers a save.
        val dialog = AlbumSaveBottomDialog.newInstance()
                .setIds(arrayOf(1))
                .setTexts(arrayOf(activity.getString(R.string.p)))
                .setItemClickListener { v, dialog ->
                    if (v.id == 1) {
                        // With permission the save starts at once; otherwise the save runs only
                        // after the permission is granted, and on denial the dialog stays open.
                        if (PermissionUtil.hasStoragePermission(context)) {
                            saveImage()
                            dialog.dismissAllowingStateLoss()
                        } else {
                            PermissionUtil.requestSdCardPermission(this, "存储权限获取失败", "“示例”需要获取设备的存储权限，用于相册照片发送或保存。因未能获取相应权限，该功能无法正常使用，你可以在手机设置中再次开启。", object : PermissionUtil.PermissionCallBack {
                                override fun onGranted() {
                                    saveImage()
                                    dialog.dismissAllowingStateLoss()
                                }

                                override fun onDenied() {}
                            })
                        }
                    }
                }.disableTitle()
                .showCloseButton()
                .setConfirmListener {
                }
        dialog.show(supportFragmentManager, "save_photo")
    }

    /**
     * Memoizes findViewById by id, and only non-null results are stored, so a missing view is
     * searched for again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    protected fun findCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = findViewById(id)
            if (cachedView != null) {
                viewCache[id] = cachedView
            }
        }
        return cachedView
    }


}
