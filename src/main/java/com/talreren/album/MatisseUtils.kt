package com.talreren.album

import com.talreren.album.internal.entity.CaptureStrategy

/**
 * App-wide picker settings: the application sets the theme once, and every picker call reads
 * THEME from here.
 */
object MatisseUtils {

    @JvmField
    var themeResId: Int = R.style.AlbumTheme

    @JvmField
    var themeEnabled: Boolean = false

    /**
     * The app's theme once it is enabled, else the album's own.
     */
    @JvmStatic
    val THEME: Int
        get() = if (themeEnabled) themeResId else R.style.AlbumTheme

    /**
     * Capture needs both the caller's wish and a strategy that says where the photo goes.
     */
    @JvmStatic
    fun canCapture(enable: Boolean, captureStrategy: CaptureStrategy?): Boolean {
        return enable && captureStrategy != null
    }
}
