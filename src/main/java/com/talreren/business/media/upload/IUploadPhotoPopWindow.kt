package com.talreren.business.media.upload

import com.talreren.base.frame.fragment.BaseBottomDialogFragment

/**
 * Bottom dialog contract; callers set source, photo count and title, and get the picked option as
 * an Int.
 */
abstract class IUploadPhotoPopWindow : BaseBottomDialogFragment() {
    abstract fun setSource(source: Int)

    abstract fun setOnUploadSelected(onSelectedPop: (Int) -> Unit)

    abstract fun setPhotoCount(count: Int)

    abstract fun setTitleRes(resId: Int)
}
