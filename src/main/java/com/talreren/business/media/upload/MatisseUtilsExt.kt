/*
 * Opens the Matisse image picker in several preset setups and passes its result intent to an
 * optional OnSelectResultListener. Each pick function builds a SelectionCreator chain and ends it
 * with launchMatisse, which starts MatisseActivity through the caller's ActivityResultLauncher.
 * pickMedia backs the launchAlbum and launchMultiAlbum entry points. pickAvatar and
 * pickAvatarFromFragment go through pickMediaFromActivity and pickMediaFromFragment, which list
 * only JPEG and PNG and always show the camera. finishMatisseActivity and clearMatisseSelection
 * act on picker activities that are already open.
 */
package com.talreren.business.media.upload

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.talreren.album.Matisse
import com.talreren.album.MatisseUtils
import com.talreren.album.MimeType
import com.talreren.album.OnSelectResultListener
import com.talreren.album.R
import com.talreren.album.SelectionCreator
import com.talreren.album.engine.impl.FrescoEngine
import com.talreren.album.filter.ImageSizeFilter
import com.talreren.album.internal.entity.CaptureStrategy
import com.talreren.album.ui.MatisseActivity
import com.talreren.base.ActivityManager
import com.talreren.business.constants.BusinessConstants

/**
 * Closes the picker only when ActivityManager reports a MatisseActivity as the previous activity;
 * any other activity, or none, is left alone.
 */
fun finishMatisseActivity() {
    val activity = ActivityManager.instance.previousActivity
    if (activity != null && activity is MatisseActivity) {
        activity.finish()
    }
}

/**
 * Last step of each picker chain: starts MatisseActivity with a bare intent through the given
 * launcher, so the activity result goes to the callback registered with that launcher.
 */
fun SelectionCreator.launchMatisse(
    activity: Activity,
    activityResultLauncher: ActivityResultLauncher<Intent>
) {
    activityResultLauncher.launch(Intent(activity, MatisseActivity::class.java))
}

/**
 * selectionMode is the maximum number of picks, and countable is set only when it is 1; for
 * example 1 gives a single counted pick, while 9 allows up to nine without counting. Unlike
 * pickMediaFromActivity it also lists HEIC and HEIF, and MatisseUtils.canCapture decides the
 * camera cell from the flag and the strategy.
 */
fun pickMedia(
    activity: Activity,
    requestCode: Int,
    selectionMode: Int,
    enableCapture: Boolean,
    captureStrategy: CaptureStrategy?,
    originalEnable: Boolean,
    activityResultLauncher: ActivityResultLauncher<Intent>,
    listener: OnSelectResultListener?
) {
    // The ImageSizeFilter values 100, 100 and 10485760 (10 * 1024 * 1024) are the same numbers
    // UploadMediaPresenter.filterImages checks again before uploading.
    Matisse.from(activity)
        .choose(
            MimeType.of(
                MimeType.JPEG,
                MimeType.PNG,
                MimeType.HEIC,
                MimeType.HEIF
            )
        )
        .theme(MatisseUtils.THEME)
        .capture(MatisseUtils.canCapture(enableCapture, captureStrategy))
        .captureStrategy(captureStrategy)
        .showSingleMediaType(true)
        .originalEnable(originalEnable)
        .countable(selectionMode == 1)
        .showPreview(true)
        .maxSelectable(selectionMode)
        .autoHideToolbarOnSingleTap(true)
        .maxOriginalSize(50)
        .addFilter(
            ImageSizeFilter(
                100,
                100,
                10485760
            )
        )
        .gridExpectedSize(activity.resources.getDimensionPixelSize(R.dimen.grid_expected_size))
        .restrictOrientation(1)
        .thumbnailScale(0.85f)
        .imageEngine(FrescoEngine())
        .setOnSelectResultListener { intent -> handleSelectResult(listener, intent) }
        .reloadPic(false)
        .launchMatisse(activity, activityResultLauncher)
}

/**
 * Gives the picker the listener's answer for the result intent, or false when no listener was
 * passed.
 */
private fun handleSelectResult(listener: OnSelectResultListener?, intent: Intent): Boolean {
    if (listener != null) {
        return listener.onSelectResult(intent)
    }
    return false
}

/**
 * Single-image avatar pick from an activity: maxSelectable is fixed at 1 and the original-size
 * option is off, while countable comes from the caller.
 */
fun pickAvatar(
    activity: Activity,
    requestCode: Int,
    countable: Boolean,
    activityResultLauncher: ActivityResultLauncher<Intent>,
    listener: OnSelectResultListener?
) {
    pickMediaFromActivity(
        activity = activity,
        requestCode = requestCode,
        selectionMode = 1,
        countable = countable,
        originalEnable = false,
        activityResultLauncher = activityResultLauncher,
        listener = listener
    )
}

/**
 * Fragment form of pickAvatar with the same fixed settings; nothing opens if the fragment has no
 * activity.
 */
fun pickAvatarFromFragment(
    fragment: Fragment,
    requestCode: Int,
    countable: Boolean,
    activityResultLauncher: ActivityResultLauncher<Intent>,
    listener: OnSelectResultListener?
) {
    pickMediaFromFragment(
        fragment = fragment,
        requestCode = requestCode,
        selectionMode = 1,
        countable = countable,
        originalEnable = false,
        activityResultLauncher = activityResultLauncher,
        listener = listener
    )
}

/**
 * The camera cell is always on, with a CaptureStrategy built from the BusinessConstants file
 * provider authority. selectionMode sets maxSelectable, and countable is passed in separately
 * rather than derived as in pickMedia. The grid cell size comes from the business module's
 * upload_grid_expected_size dimension.
 */
fun pickMediaFromActivity(
    activity: Activity,
    requestCode: Int,
    selectionMode: Int,
    countable: Boolean,
    originalEnable: Boolean,
    activityResultLauncher: ActivityResultLauncher<Intent>,
    listener: OnSelectResultListener?
) {
    Matisse.from(activity)
        .choose(
            MimeType.of(
                MimeType.JPEG,
                MimeType.PNG
            )
        )
        .theme(MatisseUtils.THEME)
        .capture(true)
        .captureStrategy(
            CaptureStrategy(
                true,
                BusinessConstants.getFileProviderAuthority()
            )
        )
        .showSingleMediaType(true)
        .showPreview(true)
        .countable(countable)
        .maxSelectable(selectionMode)
        .autoHideToolbarOnSingleTap(true)
        .maxOriginalSize(50)
        .addFilter(
            ImageSizeFilter(
                100,
                100,
                10485760
            )
        )
        .gridExpectedSize(
            activity.resources.getDimensionPixelSize(
                com.talreren.business.R.dimen.upload_grid_expected_size
            )
        )
        .restrictOrientation(1)
        .thumbnailScale(0.85f)
        .imageEngine(FrescoEngine())
        .originalEnable(originalEnable)
        .setOnSelectResultListener { intent -> handleActivitySelectResult(listener, intent) }
        .reloadPic(false)
        .launchMatisse(activity, activityResultLauncher)
}

/**
 * Same setup as pickMediaFromActivity, but built from the fragment and sized with the album
 * library's grid_expected_size dimension.
 */
fun pickMediaFromFragment(
    fragment: Fragment,
    requestCode: Int,
    selectionMode: Int,
    countable: Boolean,
    originalEnable: Boolean,
    activityResultLauncher: ActivityResultLauncher<Intent>,
    listener: OnSelectResultListener?
) {
    // A detached fragment has no activity, so the call returns without opening anything. Inside
    // the check, fragment.resources can be read and the activity serves as the launch context.
    val context = fragment.activity
    if (context != null) {
        Matisse.from(fragment)
            .choose(
                MimeType.of(
                    MimeType.JPEG,
                    MimeType.PNG
                )
            )
            .theme(MatisseUtils.THEME)
            .capture(true)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    BusinessConstants.getFileProviderAuthority()
                )
            )
            .showSingleMediaType(true)
            .showPreview(true)
            .countable(countable)
            .autoHideToolbarOnSingleTap(true)
            .maxSelectable(selectionMode)
            .addFilter(
                ImageSizeFilter(
                    100,
                    100,
                    10485760
                )
            )
            .gridExpectedSize(fragment.resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .maxOriginalSize(50)
            .restrictOrientation(1)
            .thumbnailScale(0.85f)
            .originalEnable(originalEnable)
            .imageEngine(FrescoEngine())
            .setOnSelectResultListener { intent -> handleFragmentSelectResult(listener, intent) }
            .reloadPic(false)
            .launchMatisse(context, activityResultLauncher)
    }
}

/**
 * Same pass-through as handleSelectResult: the listener's answer, or false without one.
 */
private fun handleFragmentSelectResult(listener: OnSelectResultListener?, intent: Intent): Boolean {
    if (listener != null) {
        return listener.onSelectResult(intent)
    }
    return false
}

/**
 * Same pass-through, used by pickMediaFromActivity.
 */
private fun handleActivitySelectResult(listener: OnSelectResultListener?, intent: Intent): Boolean {
    if (listener != null) {
        return listener.onSelectResult(intent)
    }
    return false
}

/**
 * Unpicks everything in each open picker, for a picker kept open while its picks are used
 * (NearUploadMediaView with canFinish false).
 */
fun clearMatisseSelection() {
    // Each MatisseActivity returned is cast and cleared in turn; with no picker open the loop does
    // nothing.
    ActivityManager.getInstance().getActivities(MatisseActivity::class.java).forEach { activity ->
        (activity as MatisseActivity).clearSelection()
    }
}

/**
 * NearUploadMediaView's single pick from an activity host, with the camera cell when capture is on.
 */
fun launchAlbumFromActivity(
    activity: Activity,
    albumRequestCode: Int,
    capture: Boolean,
    launcher: ActivityResultLauncher<Intent>,
    onSelectResultListener: OnSelectResultListener?
) {
    // Passes 1 as selectionMode, so only one image can be picked and countable is on. capture only
    // sets enableCapture, and the strategy always uses the BusinessConstants file provider
    // authority. Going through pickMedia, HEIC and HEIF are offered as well.
    pickMedia(
        activity,
        albumRequestCode,
        1,
        capture,
        CaptureStrategy(true, BusinessConstants.getFileProviderAuthority()),
        false,
        launcher,
        onSelectResultListener
    )
}

/**
 * The same for a fragment host; nothing is launched once the fragment has no activity.
 */
fun launchAlbumFromFragment(
    fragment: Fragment,
    albumRequestCode: Int,
    capture: Boolean,
    launcher: ActivityResultLauncher<Intent>,
    onSelectResultListener: OnSelectResultListener?
) {
    fragment.activity?.let { activity ->
        launchAlbumFromActivity(activity, albumRequestCode, capture, launcher, onSelectResultListener)
    }
}

/**
 * Picks up to maxSelectable images. The picker lists images only and the picks go to the photo
 * upload, so alsoOpenVideo adds no videos.
 */
fun launchMultiAlbum(
    activity: Activity,
    albumRequestCode: Int,
    maxSelectable: Int,
    showTakePhoto: Boolean,
    captureStrategy: CaptureStrategy?,
    alsoOpenVideo: Boolean,
    launcher: ActivityResultLauncher<Intent>,
    onSelectResultListener: OnSelectResultListener?
) {
    // maxSelectable becomes pickMedia's selectionMode, so 9 allows nine picks without counting and
    // only a value of 1 turns countable on. The original-size option is always off.
    pickMedia(
        activity,
        albumRequestCode,
        maxSelectable,
        showTakePhoto,
        captureStrategy,
        false,
        launcher,
        onSelectResultListener
    )
}
