/*
 * Builds FilterElement records for page views, exposures and clicks of activities, fragments,
 * dialogs, popup windows, views and RecyclerViews. Each method creates a FilterElement with its
 * own fixed number and fills eventKey and elementKey, plus pageKey, index or extra where relevant.
 * The values come either from the host's class name or from a node built by ViewNodeGenerator. The
 * result is then logged under the tag TrackFilterElement and returned. The object keeps no state
 * between calls, and fragmentPv and dialogClick return null when no element can be built.
 */
package com.talreren.autotrack.core.event_handler

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talreren.autotrack.core.cache.ActivityStack
import com.talreren.autotrack.core.filter.bean.FilterElement
import com.talreren.autotrack.core.global.ext.getClassName
import com.talreren.autotrack.core.global.ext.getFragmentPath
import com.talreren.autotrack.core.global.system_util.TrackLog
import com.talreren.autotrack.core.internal.ViewNodeGenerator

/**
 * description 过滤单元生成器
 */
object FilterElementGenerator {

    /**
     * 创建 activity pv filterElement
     */
    fun activityPv(activity: Activity): FilterElement {
        val filterElement = FilterElement(1)
        val className = activity.getClassName()
        // Activity page views use the class name for both keys, so eventKey and elementKey are
        // always equal here.
        filterElement.eventKey = className
        filterElement.elementKey = className
        TrackLog.warnTagged("TrackFilterElement", "activity pv: page->${filterElement.eventKey} xpath->${filterElement.elementKey}")
        return filterElement
    }

    /**
     * 创建 fragment pv filterElement
     */
    fun fragmentPv(fragment: Fragment): FilterElement? {
        // A fragment that is not added yields no element, so callers must handle null.
        if (!fragment.isAdded) return null
        val filterElement = FilterElement(2)
        // A detached fragment takes its page name from the top of ActivityStack; if that stack has
        // no top activity, eventKey stays null.
        val className = fragment.activity?.getClassName() ?: ActivityStack.getInstance().getTopActivity()?.getClassName()
        filterElement.eventKey = className
        // elementKey identifies the fragment by its path, while eventKey names the page that hosts
        // it.
        val fragmentXPath = fragment.getFragmentPath()
        filterElement.elementKey = fragmentXPath
        TrackLog.warnTagged("TrackFilterElement", "fragment pv: page->${filterElement.eventKey} xpath->${filterElement.elementKey}")
        return filterElement
    }

    /**
     * 创建 dialog pv filterElement
     */
    fun dialogPv(dialog: Dialog): FilterElement {
        val filterElement = FilterElement(3)
        // As with activityPv, the dialog's class name fills both keys.
        val className = dialog.getClassName()
        filterElement.eventKey = className
        filterElement.elementKey = className
        TrackLog.warnTagged("TrackFilterElement", "dialog pv: page->${filterElement.eventKey} xpath->${filterElement.elementKey}")
        return filterElement
    }

    /**
     * 创建 popupWindow pv filterElement
     */
    fun popupWindowPv(popupWindow: PopupWindow): FilterElement {
        val filterElement = FilterElement(4)
        // The popup window's class name fills both keys.
        val className = popupWindow.getClassName()
        filterElement.eventKey = className
        filterElement.elementKey = className
        TrackLog.warnTagged("TrackFilterElement", "popup window pv: page->${filterElement.eventKey} xpath->${filterElement.elementKey}")
        return filterElement
    }

    /**
     * 创建 view 曝光 filterElement
     */
    fun viewExposure(view: View): FilterElement {
        // Type, text, parent name and page path all come from one node of the exposed view; extra
        // carries the page path.
        val viewNode = ViewNodeGenerator.createViewNode(view)
        val filterElement = FilterElement(6)
        filterElement.eventKey = viewNode.viewType
        filterElement.elementKey = viewNode.viewText
        filterElement.pageKey = viewNode.parentName
        filterElement.extra = viewNode.pagePath
        TrackLog.warnTagged("TrackFilterElement", "view exposure: page->${filterElement.eventKey} xpath->${filterElement.elementKey} resId->${filterElement.pageKey}   extraInfo:${filterElement.extra}")
        return filterElement
    }

    /**
     * 创建 更底层的 View 的点击事件 filterElement
     */
    fun viewClickEvent(view: View): FilterElement {
        // This first node describes the clicked view itself and supplies its type, parent name and
        // page path.
        val viewNode = ViewNodeGenerator.createViewNode(view)
        var elementKey = viewNode.viewText
        // Only a clickable view gets a second node built with true. Its text is appended after the
        // separator $#OR$#, so "Buy" and "Item" give "Buy$#OR$#Item", and its index becomes the
        // element's index. A non-clickable view keeps its own text and index -1.
        val recyclerItemViewPos = if (viewNode.clickable) {
            //如果本身可点击
            val parentViewNode = ViewNodeGenerator.createViewNode(view, true)
            elementKey += "\$#OR\$#" + parentViewNode.viewText
            parentViewNode.index  //记录 RecyclerItemView 位置
        } else {
            -1
        }
        // Clickable views get 13 and the rest get 12, which is the same number viewClickCollect
        // uses.
        val filterElement = FilterElement(
            if (viewNode.clickable) {
                13
            } else {
                12
            }
        )
        filterElement.eventKey = viewNode.viewType
        filterElement.elementKey = elementKey
        filterElement.pageKey = viewNode.parentName
        filterElement.index = recyclerItemViewPos
        filterElement.extra = viewNode.pagePath
        TrackLog.warnTagged(
            "TrackFilterElement",
            "view click event: page->${filterElement.eventKey} xpath->${filterElement.elementKey} resId->${filterElement.pageKey}  recyclerItemViewPos->${filterElement.index}  extraInfo:${filterElement.extra}"
        )
        return filterElement
    }

    /**
     * dialog 点击 filterElement
     */
    fun dialogClick(dialog: DialogInterface, which: Int): FilterElement? {
        // Every when branch that does not return assigns button, so it is definitely set below.
        val button: Button?
        var dialogText = ""
        when (dialog) {
            is AlertDialog -> {
                button = dialog.getButton(which)
                // The AndroidX dialog finds its title through AppCompat's alertTitle id.
                val tvTitle = dialog.findViewById<TextView>(R.id.alertTitle)
                if (tvTitle != null) {
                    dialogText = tvTitle.text.toString()
                }
            }
            is android.app.AlertDialog -> {
                button = dialog.getButton(which)
                // The framework dialog resolves the alertTitle id in the android package at
                // runtime. If no title view is found, dialogText stays empty.
                val tvTitle = dialog.findViewById<TextView>(dialog.context.resources.getIdentifier("alertTitle", "id", "android"))
                if (tvTitle != null) {
                    dialogText = tvTitle.text.toString()
                }
            }
            else -> {
                // Any other DialogInterface, such as a plain Dialog, yields null.
                return null
            }
        }
        if (button != null) {
            // With the title "Delete?" and the button "OK", this gives "-alertDialog-Delete?-OK".
            // The string is appended to the button's parent name, or used alone when there is
            // none.
            val alertDialogXPath = "-alertDialog-${dialogText}-${button.text}"
            val viewNode = ViewNodeGenerator.createViewNode(button)
            if (viewNode.parentName == null) {
                viewNode.parentName = alertDialogXPath
            } else {
                viewNode.parentName += alertDialogXPath
            }
            val filterElement = FilterElement(11)
            filterElement.eventKey = viewNode.viewType
            filterElement.elementKey = viewNode.viewText
            filterElement.pageKey = viewNode.parentName
            TrackLog.warnTagged(
                "TrackFilterElement",
                "dialog click: page->${filterElement.eventKey} xpath->${filterElement.elementKey} resId->${filterElement.pageKey}"
            )
            return filterElement
        }
        // A which value that matches no button ends here with null.
        return null
    }

    /**
     * 创建 RecyclerView 曝光 filterElement
     */
    fun recyclerViewExposure(
        recyclerView: RecyclerView
    ): FilterElement {
        val viewNode = ViewNodeGenerator.createViewNode(recyclerView)
        // Unlike viewExposure, extra and index are left unset.
        val filterElement = FilterElement(5)
        filterElement.eventKey = viewNode.viewType
        filterElement.elementKey = viewNode.viewText
        filterElement.pageKey = viewNode.parentName
        TrackLog.warnTagged(
            "TrackFilterElement",
            "recyclerview exposure: page->${filterElement.eventKey} xpath->${filterElement.elementKey} resId->${filterElement.pageKey}"
        )
        return filterElement
    }

    /**
     * 创建 view 点击收集 filterElement
     */
    fun viewClickCollect(view: View, cache: Boolean): FilterElement {
        // cache is passed unchanged to ViewNodeGenerator. The element gets number 12 like a
        // non-clickable viewClickEvent but has no index or extra.
        val viewNode = ViewNodeGenerator.createViewNode(view, cache)
        val filterElement = FilterElement(12)

        filterElement.eventKey = viewNode.viewType
        filterElement.elementKey = viewNode.viewText
        filterElement.pageKey = viewNode.parentName
        TrackLog.warnTagged(
                "TrackFilterElement",
                "view click collect: page->${filterElement.eventKey} xpath->${filterElement.elementKey} resId->${filterElement.pageKey}"
        )
        return filterElement
    }
}
