/*
 * Callbacks PageViewAop forwards when dialogs and popup windows show or dismiss, and when a
 * Fragment's hidden or user-visible state changes.
 */
package com.talreren.autotrack.core.internal.aop.pv

import android.app.Dialog
import android.widget.PopupWindow

import androidx.fragment.app.Fragment

import com.talreren.autotrack.core.internal.proxy.interf.ICoexistProxy

/**
 * Hook PV 的代理类
 */
interface AopPageViewProxy : ICoexistProxy {

    fun onDialogDismiss(dialog: Dialog)

    /**
     * Both PopupWindow show paths in PageViewAop arrive here, indistinguishable.
     */
    fun onPopShow(popupWindow: PopupWindow)

    fun onDialogShow(dialog: Dialog)

    fun onPopDismiss(popupWindow: PopupWindow)

    fun onHiddenChanged(fragment: Fragment, hidden: Boolean)

    fun onFragmentVisibleHint(fragment: Fragment, isVisibleToUser: Boolean)
}
