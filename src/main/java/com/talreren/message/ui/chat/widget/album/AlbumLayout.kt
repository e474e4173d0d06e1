/*
 * Embeds a single-select image picker in the chat screen. On construction it configures the
 * picker, loads the album list through albumCollection and wires the grid adapter. When the list
 * arrives it picks the current album and loads that album's media through albumMediaCollection.
 * Media cursors reach AlbumMediaAdapter via swapCursor, and clicks and capture requests from the
 * adapter come back to this view, which checks camera permission and passes events on to the
 * public listeners. A throttled button opens the full-screen picker for a result, and construction
 * throws unless the context is a FragmentActivity.
 */
package com.talreren.message.ui.chat.widget.album

import android.Manifest
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talreren.album.Matisse
import com.talreren.album.MatisseUtils
import com.talreren.album.MimeType
import com.talreren.album.engine.impl.FrescoEngine
import com.talreren.album.internal.entity.Album
import com.talreren.album.internal.entity.CaptureStrategy
import com.talreren.album.internal.entity.Item
import com.talreren.album.internal.entity.SelectionSpec
import com.talreren.album.internal.model.AlbumCollection
import com.talreren.album.internal.model.AlbumMediaCollection
import com.talreren.album.internal.model.SelectedItemCollection
import com.talreren.album.internal.ui.MediaSelectionFragment
import com.talreren.album.internal.utils.UIUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.constants.BusinessConstants
import com.talreren.common.utils.DensityUtils
import com.talreren.common.utils.PermissionUtil
import com.talreren.message.R

/**
 * 消息页 发送图片添加相册封装控件
 */
class AlbumLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AlbumCollection.AlbumCallbacks,
    MediaSelectionFragment.SelectionProvider, AlbumMediaCollection.AlbumMediaCallbacks, AlbumMediaAdapter.CheckStateListener,
    AlbumMediaAdapter.OnMediaClickListener, AlbumMediaAdapter.OnPhotoCapture {

    private var checkStateListener: AlbumMediaAdapter.CheckStateListener? = null
    var mOnMediaClickListener: AlbumMediaAdapter.OnMediaClickListener? = null

    // 进入系统相册
    var mSystemAlbumIconClickListener: View.OnClickListener? = null

    // 点击拍照
    var mCaptureIconClickListener: View.OnClickListener? = null

    // 当前相册数据
    private var currentAlbum: Album? = null

    /**
     * Loads the list of albums and reports it to onAlbumLoad; its getCurrentSelection gives the
     * row that updateAlbumFromCursor reads.
     */
    private val albumCollection: AlbumCollection = AlbumCollection()

    /**
     * Loads the media of one album; results come back through onAlbumMediaLoad and
     * onAlbumMediaReset.
     */
    private val albumMediaCollection: AlbumMediaCollection = AlbumMediaCollection()

    /**
     * Given to the adapter through provideSelectedItemCollection, so both work on the same
     * selection object.
     */
    private val selectedItemCollection: SelectedItemCollection = SelectedItemCollection(context)
    /**
     * The same strategy goes to both picker builders and to mediaStoreCompat, so every capture
     * path uses the authority from BusinessConstants.
     */
    private val captureStrategy =
        CaptureStrategy(true, BusinessConstants.getFileProviderAuthority())
    /**
     * Stays null unless init gets past the FragmentActivity check; onCapture and takePhotoPath
     * reach it only through safe calls.
     */
    private var mediaStoreCompat: MediaStoreCompatEx? = null
    private var albumMediaAdapter: AlbumMediaAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.W, this)
        if (context is FragmentActivity) {
            // Runs before the shared SelectionSpec is read further down in init.
            setupMatisse()
            // init MediaStoreCompat
            mediaStoreCompat = MediaStoreCompatEx(context).apply {
                setCaptureStrategy(captureStrategy)
            }
            albumCollection.onCreate(context, this)
            // Started with no saved state.
            selectedItemCollection.onCreate(null)
            // 初始化相册适配器
            albumMediaAdapter = AlbumMediaAdapter(context, provideSelectedItemCollection(), findViewById(R.id.I0)).apply {
                this.setCheckStateListener(this@AlbumLayout)
            }
            albumMediaAdapter?.setOnMediaClickListener(this)
            albumMediaAdapter?.setOnPhotoCapture(this)
            // RecyclerView 设置
            findViewById<RecyclerView>(R.id.I0)?.setHasFixedSize(true)
            val spec: SelectionSpec = SelectionSpec.getInstance()
            // Uses a size-based column count when gridExpectedSize is positive, otherwise the
            // spec's spanCount; a result of 0 or less falls back to 3, so a spanCount of 0 gives a
            // 3-column grid.
            val spanCount =
                if (spec.gridExpectedSize > 0) UIUtils.spanCount(context, spec.gridExpectedSize) else spec.spanCount
            findViewById<RecyclerView>(R.id.I0)?.layoutManager =
                GridLayoutManager(context, if (spanCount <= 0) 3 else spanCount)
            findViewById<RecyclerView>(R.id.I0)?.adapter = albumMediaAdapter
            // 加载相册数据
            albumMediaCollection.onCreate(context, this)
            // Throttled, so a burst of taps is limited before openMatisse launches the picker.
            ViewsUtil.setOnThrottledClickListener(findViewById<ImageView>(R.id.R), View.OnClickListener {
                // 跳系统相册
                openMatisse(context, this, it)
            })
        } else {
            // Everything above casts or passes the context as an activity, so any other context
            // fails construction here.
            throw Exception("AlbumLayout context must be FragmentActivity!")
        }
    }

    /**
     * 初始化 Matisse 三方库
     */
    fun setupMatisse() {
        // Only builds the picker configuration; unlike openMatisse it never calls forResult, so
        // nothing is launched from here.
        if (context is FragmentActivity) {
            Matisse.from(context as FragmentActivity)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.HEIC, MimeType.HEIF))
                .theme(MatisseUtils.THEME)
                .countable(false)
                .capture(true)
                .captureStrategy(captureStrategy)
                .showSingleMediaType(true)
                .autoHideToolbarOnSingleTap(true)
                .originalEnable(true)
                // 单选
                .maxSelectable(1)
                .maxOriginalSize(50)
                .gridExpectedSize(DensityUtils.dp2px(125F))
                .restrictOrientation(1)
                .showPreview(false)
                .thumbnailScale(0.85f)
                .imageEngine(FrescoEngine())
        } else {
            throw Exception("AlbumLayout context must be FragmentActivity!")
        }
    }

    override fun onAlbumMediaReset() {
        // A null cursor empties the grid when the media load is reset.
        albumMediaAdapter?.swapCursor(null)
    }

    override fun onAlbumMediaLoad(cursor: Cursor?) {
        albumMediaAdapter?.swapCursor(cursor)
    }

    override fun onAlbumLoad(cursor: Cursor?) {
        // Posts to the main looper, so the album choice and media load run on the main thread
        // after this callback has returned.
        Handler(Looper.getMainLooper()).post { updateAlbumFromCursor(cursor, this) }
    }

    override fun onAlbumReset() {
    }

    override fun provideSelectedItemCollection(): SelectedItemCollection {
        return selectedItemCollection
    }

    override fun onUpdate() {
        checkStateListener?.onUpdate()
    }

    /**
     * Forwards currentAlbum rather than the album argument, so listeners get the album chosen in
     * updateAlbumFromCursor, which is null before the first album load.
     */
    override fun onMediaClick(album: Album?, item: Item?, adapterPosition: Int) {
        mOnMediaClickListener?.onMediaClick(currentAlbum, item, adapterPosition)
    }

    /**
     * Opens the camera with request code 2 straight away when CAMERA is already granted. Otherwise
     * it asks for the permission, opens the camera only on grant, and does nothing on denial.
     */
    override fun onCapture(view: View?) {
        // 拍照
        //判断拍照权限
        if (PermissionUtil.hasPermissions(
                context,
                Manifest.permission.CAMERA
            )){
            //有拍照权限，直接打开相机
            mediaStoreCompat?.dispatchTakePicture(context, 2)
        } else {
            // The cast holds because init throws for any other context.
            PermissionUtil.requestCameraPermission(
                context as FragmentActivity,
                "摄像头权限获取失败",
                "“靠近”需要获取设备的摄像头权限，用于拍摄照片并发送。因未能获取相应权限，该功能无法正常使用，你可以在手机设置中再次开启。",
                object : PermissionUtil.PermissionCallBack{
                    override fun onGranted() {
                        //申请成功
                        mediaStoreCompat?.dispatchTakePicture(context, 2)
                    }

                    override fun onDenied() {
                        //申请失败
                    }
                }
            )
        }

        // Called right after the check or request, whether or not the camera actually opened.
        mCaptureIconClickListener?.onClick(view)
    }

    /**
     * 获取照片地址，用于发送
     * @return String
     */
    val takePhotoPath: String?
        get() = mediaStoreCompat?.getCurrentPhotoPath()

    companion object {
        // Launches the picker with request code 3, so the pick arrives in the Activity's result
        // handling. Capture here depends on MatisseUtils.canCapture, where setupMatisse always
        // enables it, and the icon listener is notified after the launch call.
        fun openMatisse(context: Context, it: AlbumLayout, view: View) {
            // 跳系统相册
            Matisse.from(context as Activity)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.HEIC, MimeType.HEIF))
                .theme(MatisseUtils.THEME)
                .capture(MatisseUtils.canCapture(false, null))
                // 拍照
                .captureStrategy(it.captureStrategy)
                .showSingleMediaType(true)
                .autoHideToolbarOnSingleTap(true)
                // 单选
                .maxSelectable(1)
                .originalEnable(true)
                .gridExpectedSize(
                    context.getResources()
                        .getDimensionPixelSize(com.talreren.album.R.dimen.c)
                )
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(
                    FrescoEngine()
                )
                .forResult(3)
            it.mSystemAlbumIconClickListener?.onClick(view)
        }

        /**
         * 根据游标更新当前相册，并加载该相册的媒体
         * @param cursor Cursor?
         * @param it AlbumLayout
         */
        private fun updateAlbumFromCursor(
            cursor: Cursor?,
            it: AlbumLayout
        ) {
            // A null cursor leaves currentAlbum and the grid unchanged.
            if (cursor != null) {
                // The current selection index chooses the album row, and Album.valueOf reads that
                // row.
                cursor.moveToPosition(it.albumCollection.getCurrentSelection())
                val album: Album = Album.valueOf(cursor)
                // The capture count is added only to the all-media album, and only when capture is
                // on in the shared spec.
                if (album.isAll() && SelectionSpec.getInstance().capture) album.addCaptureCount()
                it.currentAlbum = album
                it.albumMediaCollection.load(album, SelectionSpec.getInstance().capture)
            }
        }
    }
}
