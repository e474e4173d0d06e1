/*
 * Reduces a view to a common widget class for reporting, and falls back to the view's own runtime
 * class.
 */
package com.talreren.autotrack.core.global

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

object ViewUtil {
     fun resolveViewClass(view: View): Class<out View?> {
        val resolvedClass: Class<out View?>
        // Order matters: Button extends TextView, so Button must be checked first or buttons would
        // resolve as TextView. Subclasses collapse to the first match, so a custom LinearLayout
        // resolves to LinearLayout.
        resolvedClass = when {
            view is Button -> {
                Button::class.java
            }
            view is TextView -> {

                TextView::class.java
            }
            view is ImageView -> {

                ImageView::class.java
            }
            view is RelativeLayout -> {

                RelativeLayout::class.java
            }
            view is LinearLayout -> {

                LinearLayout::class.java
            }
            view is FrameLayout -> {

                FrameLayout::class.java
            }
            view is ConstraintLayout -> {

                ConstraintLayout::class.java
            }
            else -> {

                // Views that match none of the listed types keep their exact runtime class.
                view.javaClass
            }
        }
        return resolvedClass
    }
}
