/*
 * Turns each kind of click into a function that forwards the captured arguments to the matching
 * AopViewClickProxy callback. Building the function calls nothing; a proxy sees the click only
 * when a caller invokes that function with it.
 */
package com.talreren.autotrack.core.internal.aop.click

import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import com.talreren.autotrack.core.internal.proxy.OnlyOneModeProxy

/**
 * view 点击切面
 */
object ViewClickAop : OnlyOneModeProxy<AopViewClickProxy>(){

    fun dealDialogClick(dialog: DialogInterface, which: Int): (AopViewClickProxy) -> Unit = {
        it.onDialogClick(dialog, which)
    }

    fun dealListItemClick(parent: AdapterView<*>?, view: View?, position: Int): (AopViewClickProxy) -> Unit = {
        it.onItemClick(parent, view, position)
    }

    fun dealViewClick(view: View): (AopViewClickProxy) -> Unit = {
        it.onViewClick(view)
    }
}
