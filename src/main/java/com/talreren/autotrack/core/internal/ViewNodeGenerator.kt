/*
 * Builds a ViewNode that describes a view: a class-and-index path from the window root down to the
 * view, the hosting dialog, popup, fragment or activity, the resource entry name of the view id,
 * and any TextView text. createViewNode walks the parents upward to collect containers, then walks
 * back down to build the path, taking positions from getChildIndex. Results are cached in a
 * 64-entry LRU keyed by hash, ignore flag, list position, path and text.
 */
package com.talreren.autotrack.core.internal

import android.content.res.Resources
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talreren.autotrack.core.global.ext.getClassName
import com.talreren.autotrack.core.global.ext.getFragmentPath
import com.talreren.autotrack.core.global.logic_util.PageUtil
import com.talreren.autotrack.core.global.logic_util.WidgetUtil
import com.talreren.autotrack.core.global.system_util.DurationTrace
import com.talreren.autotrack.core.global.system_util.TrackLog
import com.talreren.autotrack.core.internal.bean.ViewNode

internal object ViewNodeGenerator {

    /**
     * Holds at most 64 nodes and evicts the least recently used one. A hit returns the stored
     * ViewNode instance itself, so changes a caller makes to it show up in later hits.
     */
    private val nodeCache = LruCache<String,ViewNode>(64)

    /**
     * Only TextViews contribute: their current text goes into pagePath, and other views leave that
     * field untouched.
     */
    private fun fillText(view: View, node: ViewNode){
        if (view is TextView){
            node.pagePath = view.text.toString()
        }
    }

    /**
     * For RecyclerView parents it marks the node clickable and stores the layout position in
     * index. It returns that position, or -1 when isIgnoreDif is set so that the caller omits the
     * bracket.
     */
    private fun getChildIndex(group: ViewGroup, child:View,isIgnoreDif :Boolean,node: ViewNode): Int {
        //获取子 View 索引
        if (WidgetUtil.isRecyclerView(group)) {
            node.clickable = true
            // RecyclerView returns NO_POSITION (-1) for a child without a layout position, which
            // also drops the bracket from the path.
            val position = (group as RecyclerView).getChildLayoutPosition(child)
            node.index = position
            //标记索引值为-1的，在调用处处理
            return if (isIgnoreDif) -1 else position
        } else {
            //子 View 在同类型兄弟 View 中的序号
            var index = 0
            // Counts earlier siblings of the same class. For children TextView, Button, TextView,
            // the second TextView gets 1 and the Button gets 0.
            var sameClassCount = 0
            val count = group.childCount
            while (index < count) {
                val cur = group.getChildAt(index)
                if (cur == child) {
                    return sameClassCount
                } else if (cur.javaClass == child.javaClass) {
                    sameClassCount++
                }
                index++
            }
            // Reached only when child is not a direct child of group, and returns the total count
            // of same-class siblings.
            return sameClassCount
        }
    }

    /**
     * isIgnoreDif removes RecyclerView positions from the path string, but node.index still
     * records the position.
     */
    fun createViewNode(view: View,isIgnoreDif :Boolean = false): ViewNode {
        // Both return paths end this trace with the same hash-based flag.
        DurationTrace.start("${view.hashCode()}generatePath")
        val key = "${view.hashCode()}$isIgnoreDif"

        val node = ViewNode()

        // creator holds the view and then its ancestors, nearest first. last ends as the topmost
        // ViewGroup, or the view itself when it has no ViewGroup parent.
        val creator = ArrayList<View>(8)
        var last: View = view
        var parent = view.parent
        creator.add(view)
        //自底向上收集父容器
        var fragment : Fragment? = null
        // Stops at the first parent that is not a ViewGroup, including null.
        while (parent is ViewGroup) {
            creator.add(parent)
            //获取对应到所在的Fragment
            if (fragment == null){
                fragment = PageUtil.getFragmentFromTag(parent)
            }
            last = parent
            parent = parent.parent
        }

        //自顶向下生成View路径
        val pathBuilder = StringBuilder()
        var index = creator.size - 1
        while (index >= 0) {
            val cur = creator[index--]
            val className = WidgetUtil.getSimpleClassName(cur.javaClass)
            // Decor views are skipped, so the path starts below the window decor.
            if (className == "DecorView" || className == "PopupDecorView") continue
            var childIndex = 0
            // After the decrement, cur sits at index + 1 and its parent at index + 2. The topmost
            // entry has no parent in the list and keeps 0. For Button in LinearLayout in
            // FrameLayout in DecorView this yields FrameLayout[0]-LinearLayout[0]-Button[n].
            if (index < creator.size - 2) {
                //获取子View在父容器中的位置，供外部获取具体View
                childIndex = getChildIndex(creator[index + 2] as ViewGroup, cur,isIgnoreDif,node)
            }
            pathBuilder.append(className)
            if (childIndex >= 0) {
                pathBuilder.append("[$childIndex]")
            }
            // A dash follows every element except the last one, the view itself.
            pathBuilder.append(if (index < 0) "" else "-")
        }
        node.viewText = pathBuilder.toString()
        // The cache key also carries the current position, path and text of the view.
        val stateKey = "$key${node.index}${node.viewText}${(view as? TextView)?.text}"

        //看下缓存中有没有
        nodeCache.get(stateKey)?.let {
            // On a hit the freshly built node is dropped, so the host, the resource name and the
            // text are not looked up again.
            DurationTrace.end("${view.hashCode()}generatePath")
            return it
        }
        // Takes the first match among dialog, popup window, fragment and activity. Each let
        // returns Unit, so the elvis moves on only when a lookup returns null, and viewType stays
        // unset if all of them fail.
        val dialog = PageUtil.getDialogFromView(last)
        dialog?.let {
            node.viewType = it.getClassName()
        }?: PageUtil.getPopupWindowFromView(last)?.let {
            node.viewType = it.getClassName()
        }?:(
                fragment?.let {
                    node.viewType = it.getFragmentPath()
                }?: PageUtil.findActivityFromView(view)?.let {
                    node.viewType = it.getClassName()
                })

        // Views without an id skip the lookup. An id whose entry name cannot be resolved is logged
        // and leaves parentName unchanged.
        if (view.id != View.NO_ID) {
            try {
                val resourceName =
                    view.context.resources.getResourceEntryName(view.id)
                node.parentName =
                    resourceName
            } catch (e: Resources.NotFoundException) {
                TrackLog.warn("not found resource:${view.id}")
            }
        }
        fillText(view,node)
        // A later call with the same view, flag, position, path and text returns this same
        // instance.
        nodeCache.put(stateKey,node)
        DurationTrace.end("${view.hashCode()}generatePath")
        return node
    }
}
