/*
 * Forwards dialog click, cancel, date-set and time-set callbacks to wrapped listeners and drops
 * all of them once the dialog's window is detached. Callers create it with one of the wrap
 * factories, give it to the dialog, then call bindToDialog. After detachment every callback does
 * nothing, so the dialog no longer holds the wrapped listeners.
 */
package com.talreren.common.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.TimePicker;

public final class DetachableClickListener implements DialogInterface.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, DialogInterface.OnCancelListener {

  /**
   * The date and time delegates have no constructor or factory and are only filled by assigning
   * these public fields.
   */
  public DatePickerDialog.OnDateSetListener dateSetListener;
  public TimePickerDialog.OnTimeSetListener timeSetListener;
  public DialogInterface.OnCancelListener cancelListener;

  public DialogInterface.OnClickListener clickListener;

  public static DetachableClickListener wrapCancelListener(DialogInterface.OnCancelListener listener) {
    return new DetachableClickListener(listener);
  }

  public static DetachableClickListener wrapClickListener(DialogInterface.OnClickListener listener) {
    return new DetachableClickListener(listener);
  }

  public DetachableClickListener(DialogInterface.OnCancelListener listener) {
    this.cancelListener = listener;
  }
  public DetachableClickListener(DialogInterface.OnClickListener listener) {
    this.clickListener = listener;
  }

  public void bindToDialog(Dialog dialog) {
    // Requires a dialog whose window exists; the detach listener clears all four delegates
    // together.
    View view = dialog.getWindow().getDecorView();
    if ( view != null ) {
      view.getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {

        @Override
        public void onWindowDetached() {
          clickListener = null;
          dateSetListener = null;
          timeSetListener = null;
          cancelListener = null;
        }

        @Override
        public void onWindowAttached() {}

      });
    }
  }


  @Override
  public void onCancel(DialogInterface dialog) {
    // Each callback checks for null because the delegate may never have been set or may have been
    // cleared on detach.
    if ( cancelListener != null ) {
      cancelListener.onCancel(dialog);
    }
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if ( clickListener != null ) {
      clickListener.onClick(dialog, which);
    }
  }

  @Override
  public void onDateSet(DatePicker datePicker, int year, int month, int day) {
    if ( dateSetListener != null ) {
      dateSetListener.onDateSet(datePicker, year, month, day);
    }
  }

  @Override
  public void onTimeSet(TimePicker timePicker, int hh, int mm) {
    if ( timeSetListener != null ) {
      timeSetListener.onTimeSet(timePicker, hh, mm);
    }
  }
}
