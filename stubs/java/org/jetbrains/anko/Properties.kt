// Stand-in for the parts of JetBrains Anko (org.jetbrains.anko, not served here) that the app uses:
// write-only view properties that set what their names say.
@file:JvmName("AnkoProperties")

package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * A read here throws UnsupportedOperationException, whereas Anko's own helper throws its
 * AnkoException with this same message.
 */
private fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")

var View.backgroundResource: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setBackgroundResource(v)

var View.backgroundColor: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setBackgroundColor(v)

var View.backgroundColorResource: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setBackgroundColor(ContextCompat.getColor(context, v))

var ImageView.imageResource: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setImageResource(v)

var TextView.textResource: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setText(v)

var TextView.textColor: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setTextColor(v)

var TextView.textColorResource: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setTextColor(ContextCompat.getColor(context, v))

var View.padding: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setPadding(v, v, v, v)

var View.horizontalPadding: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setPadding(v, paddingTop, v, paddingBottom)

var View.verticalPadding: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setPadding(paddingLeft, v, paddingRight, v)

var View.topPadding: Int
    get() = paddingTop
    set(v) = setPadding(paddingLeft, v, paddingRight, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(v) = setPadding(paddingLeft, paddingTop, paddingRight, v)

val Context.inputMethodManager: InputMethodManager
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
