package com.talreren.business.media.upload

import com.talreren.base.frame.fragment.BaseBottomDialogFragment

/**
 * Bottom dialog contract; callers set the click listener, the source type and the option values,
 * and get the picked option as an Int.
 */
abstract class IUploadPhotoPopWindow : BaseBottomDialogFragment() {
    abstract fun setClickListener(listener: (Int) -> Unit)

    open fun setSourceType(type: Int) {}

    open fun setFirstOptionValue(value: Int) {}

    open fun setSecondOptionValue(value: Int) {}

    open fun setPosition(position: Int) {}

    open fun onPositionChanged(index: Int) {}

    open fun onPageChanged(position: Int) {}
}
