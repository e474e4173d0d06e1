/*
 * View helpers that find the topmost parent view, shorten framework class names, and test whether
 * a view is a RecyclerView.
 */
package com.talreren.autotrack.core.global.logic_util

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Widget控件相关工具类
 */
object WidgetUtil {

    internal fun getRootView(view: View): View {
        var rootView: View = view
        // Climbs while the parent is a ViewGroup; a view with no such parent returns itself.
        while (rootView.parent is ViewGroup) {
            rootView = rootView.parent as ViewGroup
        }
        return rootView
    }

    fun getSimpleClassName(clz: Class<*>?): String {
        var result = ""
        if (clz != null) {
            // Canonical name is null for anonymous and local classes, which then become an empty
            // string.
            result = clz.canonicalName?:""
        }
        return stripPackagePrefix(result)
    }

    fun stripPackagePrefix(name: String): String {
        var resultName: String = name
        //android或androidx包下的控件要剥离出原始类名，例如：
        //AppCompatButton --> androidx.appcompat.widget.AppCompatButton --> AppCompatButton
        //TextView --> android.widget.TextView --> TextView
        if (name.startsWith("androidx.") || name.startsWith("android.") ||
            name.startsWith("com.google.android") || name.startsWith("com.android.internal")
        ) {
            // Keeps the text after the last dot. Names outside these prefixes, such as app
            // classes, keep their full package.
            resultName = name.substring(name.lastIndexOf(".") + 1)
        }
        return resultName
    }

    /**
     * 判断是不是RecyclerView类
     */
    fun isRecyclerView(view: View): Boolean {
        return view is RecyclerView
    }

}
