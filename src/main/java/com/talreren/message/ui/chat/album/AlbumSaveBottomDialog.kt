/*
 * Restyles the item views that the base bottom dialog creates and keeps a cache of views it has
 * looked up. Each item gets colour R.color.k if it is a TextView, 32dp start and end margins, and
 * a UniversalDrawableFactory chain that takes R.color.a and 28dp. The dialog uses its own theme
 * and layout and hides view R.id.z once the base listeners are bound. Views are found through a
 * map cache that is emptied in onDestroyView.
 */
package com.talreren.message.ui.chat.album

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.talreren.business.R
import com.talreren.business.widget.dialog.NearWithIdBottomDialog
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.getColorById
import com.talreren.common.utils.ext.setGone

import org.jetbrains.anko.textColor

import me.yintaibing.universaldrawable.UniversalDrawableFactory

class AlbumSaveBottomDialog : NearWithIdBottomDialog() {

    //<editor-fold desc="Show">
    companion object {
        fun newInstance(): AlbumSaveBottomDialog {
            return AlbumSaveBottomDialog()
        }
    }
    //</editor-fold>

    override fun createItemView(position: Int, txt: CharSequence): View {
        // The base item view is changed in place and returned. Views that are not TextViews keep
        // their text colour but still get the margins and the drawable chain.
        return super.createItemView(position, txt).apply {
            (this as? TextView)?.let { it.textColor = getColorById(R.color.k) }

            // Margins are set now only if the view is attached. Otherwise they wait for
            // attachment. Either way the params must be LinearLayout.LayoutParams or the cast
            // throws. Assigning layoutParams back makes the view lay itself out again with the new
            // margins.
            if (ViewCompat.isAttachedToWindow(this)) {
                (layoutParams as LinearLayout.LayoutParams).let {
                    it.marginStart = 32.dpToPx()
                    it.marginEnd = 32.dpToPx()
                    layoutParams = it
                }
            } else {
                // Apply the horizontal margins once the button is attached
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The listener removes itself first, so the margins are set on the first
                        // attach only.
                        removeOnAttachStateChangeListener(this)
                        (v.layoutParams as LinearLayout.LayoutParams).let {
                            it.marginStart = 32.dpToPx()
                            it.marginEnd = 32.dpToPx()
                            v.layoutParams = it
                        }
                    }
                    override fun onViewDetachedFromWindow(v: View) = Unit
                })
            }

            UniversalDrawableFactory.c()
                .h(1)
                .q(1)
                .o(getColorById(R.color.a))
                .d(28.dpToPx()).g(this)
        }
    }

    override fun getTheme() = R.style.a

    override fun getLayoutId() = R.layout.b

    override fun bindListeners() {
        super.bindListeners()
        // If the view can't be found, the call is skipped.
        findCachedView(R.id.z)?.setGone()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is emptied after the base teardown, so a new view hierarchy is searched afresh
        // instead of returning views from the destroyed one.
        clearViewCache()
    }

    @JvmField
    val viewCache = mutableMapOf<Int, View?>()
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * On a miss with a root view present, the result is stored only if findViewById found one. The
     * cache is then read again. A missing view is not stored, so it is searched for again next
     * time. With no root view, null is returned.
     */
    override fun findCachedView(resId: Int): View? {
        val view = viewCache.get(resId)
        if (view == null) {
            val root = getView()
            if (root != null) {
                root.findViewById<View>(resId)?.let { viewCache.put(resId, it) }
                return viewCache.get(resId)
            }
        }
        return view
    }
}
