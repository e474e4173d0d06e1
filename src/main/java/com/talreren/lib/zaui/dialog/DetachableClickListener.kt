/*
 * Wraps a dialog click listener so that its target can be dropped later. onClick, onDateSet,
 * onTimeSet and onCancel each forward to the matching delegate while that delegate is non-null.
 * bindToDialog registers a window-detach callback on the dialog's decor view that sets all four
 * delegates to null. After that detach, calls to the wrapper do nothing and it no longer
 * references the delegates. Instances come from wrap, which fills only the click delegate.
 */
package com.talreren.lib.zaui.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.ViewTreeObserver
import android.widget.DatePicker
import android.widget.TimePicker

class DetachableClickListener
private constructor(private var clickListener: DialogInterface.OnClickListener?) : DialogInterface.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, DialogInterface.OnCancelListener {
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var timeSetListener: TimePickerDialog.OnTimeSetListener? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null

    // Registers nothing if the dialog, its window or its decor view is null. Each call adds
    // another callback, so binding twice clears the same fields twice.
    fun bindToDialog(dialog: Dialog?) {
        val decorView = dialog?.window?.decorView
        if (decorView != null) {
            val observer = decorView.viewTreeObserver
            if (observer != null) {
                // Clear all delegates once the dialog's window is detached
                observer.addOnWindowAttachListener(object : ViewTreeObserver.OnWindowAttachListener {
                    override fun onWindowAttached() {}
                    override fun onWindowDetached() {
                        clickListener = null
                        dateSetListener = null
                        timeSetListener = null
                        cancelListener = null
                    }
                })
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        if (cancelListener != null) {
            cancelListener!!.onCancel(dialog)
        }
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (clickListener != null) {
            clickListener!!.onClick(dialog, which)
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        if (dateSetListener != null) {
            dateSetListener!!.onDateSet(view, year, month, dayOfMonth)
        }
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        if (timeSetListener != null) {
            timeSetListener!!.onTimeSet(view, hourOfDay, minute)
        }
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to create a wrapper.
         */
        fun wrap(delegate: DialogInterface.OnClickListener): DetachableClickListener {
            return DetachableClickListener(delegate)
        }
    }
}
