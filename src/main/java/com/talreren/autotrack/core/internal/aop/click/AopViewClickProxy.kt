/*
 * Declares callbacks for plain view clicks, AdapterView item clicks and dialog button clicks,
 * which ViewClickAop wraps into deferred actions.
 */
package com.talreren.autotrack.core.internal.aop.click

import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import com.talreren.autotrack.core.internal.proxy.interf.IOnlyOneProxy

/**
 * view 点击代理
 */
interface AopViewClickProxy : IOnlyOneProxy {

    fun onViewClick(view: View)

    fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int)

    fun onDialogClick(dialog: DialogInterface, which: Int)

}
