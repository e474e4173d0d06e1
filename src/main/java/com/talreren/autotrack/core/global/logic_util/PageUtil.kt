/*
 * Finds the page objects that own a view. The activity is found by unwrapping context wrappers. A
 * dialog, popup window or fragment is found by reading objects stored as view tags under fixed
 * ids. The dialog and popup lookups first climb to the topmost parent, while the fragment lookup
 * checks the view and then each ancestor in turn.
 */
package com.talreren.autotrack.core.global.logic_util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.get
import androidx.fragment.app.Fragment
import com.talreren.autotrack.core.R

/**
 * Page界面相关工具类
 */
object PageUtil {

    internal fun findActivity(context: Context): Activity? {
        if (context is Activity) return context
        if (context is ContextWrapper) {
            var baseContext = context.baseContext
            // Unwraps nested wrappers until it reaches an Activity or a base that is not a
            // wrapper; a null base also ends the loop and gives null.
            while (baseContext !is Activity && baseContext is ContextWrapper) {
                baseContext = baseContext.baseContext
            }
            return if (baseContext is Activity) {
                baseContext
            } else {
                null
            }
        }
        return null
    }

    internal fun findActivityFromView(view: View): Activity? = findActivity(view.context)

    internal fun getDialogFromView(view: View): Dialog? {
        return WidgetUtil.getRootView(view).let {
            // Only the root view's tag is checked; a tag that is missing or not a Dialog gives
            // null.
            return if (it.getTag(R.id.viewIdTwo) is Dialog) it.getTag(R.id.viewIdTwo) as Dialog
            else null
        }
    }

    internal fun findFragmentFromView(view: View): Fragment? {
        val find = getFragmentFromTag(view)
        if (find != null) return find
        //遍历父view寻找
        var vp = view.parent
        // Stops at the first parent that is not a ViewGroup, so the nearest tagged fragment wins.
        while (vp is ViewGroup) {
            val fragment: Fragment? = getFragmentFromTag(vp)
            if (fragment != null) return fragment
            vp = vp.parent
        }
        return null
    }

    internal fun getPopupWindowFromView(view: View): PopupWindow? {
        val rootView: View = WidgetUtil.getRootView(view)
        if (rootView.getTag(R.id.viewIdFour) is PopupWindow) {
            return rootView.getTag(R.id.viewIdFour) as PopupWindow
        }
        // Falls back to the root's first child, for when the tag is set there instead of on the
        // root.
        if (rootView is ViewGroup && rootView.childCount > 0 && rootView[0].getTag(R.id.viewIdFour) is PopupWindow) {
            return rootView[0].getTag(R.id.viewIdFour) as PopupWindow
        }
        return null
    }

    internal fun getFragmentFromTag(view: View): Fragment? {
        val fragmentTag = view.getTag(R.id.viewIdThree)
        // Returns null when the tag is missing or holds another type.
        return fragmentTag as? Fragment
    }
}
