package com.talreren.common.utils.ext

import android.view.View
import androidx.annotation.DrawableRes

/**
 * Sets a drawable (or colour) resource as the view's background (BaseTitleTransparentActivity's title
 * bar).
 */
fun View.setBackgroundRes(@DrawableRes backgroundRes: Int) {
    setBackgroundResource(backgroundRes)
}
