/*
 * Static entry points relaying Fragment visibility, Dialog and PopupWindow show/dismiss events to
 * the AopPageViewProxy instances the inherited forEach visits. Only the Fragment visibility hook
 * does more: it records visible fragments in SourcePathRecorder before notifying proxies, and
 * afterwards, when ZATrack.isNotOpMode() is true, updates FragmentCache keyed by the fragment's
 * activity.
 */
package com.talreren.autotrack.core.internal.aop.pv

import android.app.Dialog
import android.widget.PopupWindow

import androidx.fragment.app.Fragment

import com.talreren.autotrack.core.ZATrack
import com.talreren.autotrack.core.cache.FragmentCache
import com.talreren.autotrack.core.internal.proxy.CoexistModeProxy
import com.talreren.autotrack.core.source.SourcePathRecorder

/**
 * Hook Fragment、Dialog、PopupWindow 的代理
 */
object PageViewAop : CoexistModeProxy<AopPageViewProxy>() {

    /**
     * Fragment 是否可见
     */
    @JvmStatic
    fun setVisibleHintFrag(fragment: Fragment, isVisibleToUser: Boolean) {
        // Recording precedes the proxy calls, and a hidden fragment is never recorded here.
        if (isVisibleToUser) {
            // 如果 Fragment 可见则记录 Fragment
            SourcePathRecorder.getRecorder().recordFragment(fragment)
        }
        forEach { it.onFragmentVisibleHint(fragment, isVisibleToUser) }
        if (ZATrack.isNotOpMode()) {
            // A fragment not attached to an activity yields null here, so the cache is left
            // untouched.
            fragment.activity?.run {
                if (isVisibleToUser) {
                    FragmentCache.getInstance().put(this, fragment)
                } else {
                    FragmentCache.getInstance().removeIfMatch(this, fragment)
                }
            }
        }
    }

    /**
     * Dialog 隐藏时的回调
     */
    @JvmStatic
    fun onDialogDismiss(dialog: Dialog) {
        forEach { it.onDialogDismiss(dialog) }
    }

    /**
     * Dialog 显示时的回调
     */
    @JvmStatic
    fun onDialogShow(dialog: Dialog) {
        forEach { it.onDialogShow(dialog) }
    }

    /**
     * Fragment Hidden 变换时的回调
     */
    @JvmStatic
    fun onHiddenChangedFrag(fragment: Fragment, hidden: Boolean) {
        forEach { it.onHiddenChanged(fragment, hidden) }
    }

    /**
     * PopupWindow 隐藏时的回调
     */
    @JvmStatic
    fun onPopDismiss(popupWindow: PopupWindow) {
        forEach { it.onPopDismiss(popupWindow) }
    }

    /**
     * PopupWindow 显示时的回调
     */
    @JvmStatic
    fun onPopShowAsDropDown(popupWindow: PopupWindow) {
        forEach { it.onPopShow(popupWindow) }
    }

    /**
     * PopupWindow 显示时的回调
     */
    @JvmStatic
    fun onPopShowAtLocation(popupWindow: PopupWindow) {
        // Same proxy callback as onPopShowAsDropDown; proxies see no difference between the two
        // show paths.
        forEach { it.onPopShow(popupWindow) }
    }
}
