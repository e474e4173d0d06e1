/*
 * Exposes a default set of View classes, assigned once in init and left empty.
 */
package com.talreren.autotrack.core.internal.config

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

object ViewExposureDefaultSet {

    /**
     * Being a val set in init, it cannot be reassigned later, so the set stays empty.
     */
    val exposureViewClasses : Set<Class<out View>>

    init {
        setOf(
            Button::class.java,
            TextView::class.java,
            ImageView::class.java
        )
        // 默认曝光集合为空
        exposureViewClasses = emptySet()
    }

}
