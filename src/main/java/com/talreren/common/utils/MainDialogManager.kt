/*
 * Tracks the dialogs and dialog fragments currently shown, at most one per concrete class, so they
 * can all be dismissed at once. Entries are keyed by class name and hold weak references, so
 * registering a dialog does not keep it from being garbage collected. Dialogs and fragments live
 * in separate maps but are both cleared by dismissAll.
 */
package com.talreren.common.utils

import android.app.Dialog
import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference
import java.util.WeakHashMap

object MainDialogManager {

    private val dialogs = WeakHashMap<String, WeakReference<Dialog>>()
    private val dialogFragments = WeakHashMap<String, WeakReference<DialogFragment>>()

    /**
     * Ignored while a live dialog of the same class is registered; an entry whose referent was
     * collected is replaced.
     */
    fun addDialog(dialog: Dialog) {
        if (dialogs[dialog.javaClass.name]?.get() != null) {
            return
        }
        dialogs[dialog.javaClass.name] = WeakReference(dialog)
    }

    fun addDialogFragment(dialog: DialogFragment) {
        if (dialogFragments[dialog.javaClass.name]?.get() != null) {
            return
        }
        dialogFragments[dialog.javaClass.name] = WeakReference(dialog)
    }

    /**
     * Removes the entry for the dialog's class, whether or not that entry holds this instance.
     */
    fun removeDialog(dialog: Dialog) {
        if (dialogs.containsKey(dialog.javaClass.name)) {
            dialogs.remove(dialog.javaClass.name)
        }
    }

    fun removeDialogFragment(dialog: DialogFragment) {
        if (dialogFragments.containsKey(dialog.javaClass.name)) {
            dialogFragments.remove(dialog.javaClass.name)
        }
    }

    fun dismissAll() {
        dialogs.forEach {
            it.value.get()?.dismiss()
        }
        dialogs.clear()
        // Each fragment entry is removed through the iterator before its dismiss runs, so the map
        // no longer holds that entry when dismiss is called.
        dialogFragments.iterator().apply {
            forEach {
                remove()
                it.value.get()?.dismiss()
            }
        }
        dialogFragments.clear()
    }
}
