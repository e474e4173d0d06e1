/*
 * BaseDialogFragment that registers itself with MainDialogManager on each show path it overrides
 * and unregisters when dismissed.
 */
package com.talreren.common.widget

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.talreren.common.utils.MainDialogManager

/**
 * BaseMainDialogFragment
 *
 *@Description 用于将弹窗统一添加到 MainDialogManager 管理的基类
 */
abstract class BaseMainDialogFragment : BaseDialogFragment() {
    /**
     * Separate from the parent's private cache; this is the map that clearViewCache empties here.
     */
    protected var viewCache3: MutableMap<Int, View> = mutableMapOf()

    /**
     * Unregisters before the base dismissal handling runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        MainDialogManager.removeDialogFragment(this)
        super.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        MainDialogManager.addDialogFragment(this)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
        MainDialogManager.addDialogFragment(this)
    }

    override fun showDialog(manager: FragmentManager?) {
        // Registers even when the parent fell back to its state-loss commit. A null manager shows
        // and registers nothing.
        super.showDialog(manager)
        if (manager != null) MainDialogManager.addDialogFragment(this)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Registers before super.show commits the transaction and returns its id.
        MainDialogManager.addDialogFragment(this)
        return super.show(transaction, tag)
    }

    /**
     * Replaces the parent's clearing, so the parent's private map is no longer emptied.
     */
    override fun clearViewCache() {
        viewCache3.clear()
    }

    override fun onDestroyView() {
        // super.onDestroyView also reaches this override, so viewCache3 is emptied on both calls.
        super.onDestroyView()
        clearViewCache()
    }
}
