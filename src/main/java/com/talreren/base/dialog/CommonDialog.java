/*
 * Routes clicks from a dialog's views to up to nine caller-supplied DialogInterface listeners,
 * chosen by the clicked view's id, and closes the dialog only while its host activity is alive.
 * Callers set activity, dialog and any listeners, then register this object as the click listener
 * of those views. Every listener receives the current dialog and a which value of 0.
 */
package com.talreren.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.talreren.base.R;

public class CommonDialog implements View.OnClickListener {

    public Activity activity;
    public Dialog dialog;

    /**
     * Listener slots match view ids in order of the branches below: first to R.id.D, second to
     * R.id.l0, on through ninth to R.id.f.
     */
    public DialogInterface.OnClickListener firstClickListener;
    public DialogInterface.OnClickListener secondClickListener;
    public DialogInterface.OnClickListener thirdClickListener;
    public DialogInterface.OnClickListener fourthClickListener;
    public DialogInterface.OnClickListener fifthClickListener;
    public DialogInterface.OnClickListener sixthClickListener;
    public DialogInterface.OnClickListener seventhClickListener;
    public DialogInterface.OnClickListener eighthClickListener;
    public DialogInterface.OnClickListener ninthClickListener;

    /**
     * 手动关闭弹窗
     */
    public void dismissDialog() {
        // Dismissing is skipped while the host activity is destroyed, and the reference then stays
        // set. After a successful dismiss the field is null, so later listener calls receive a
        // null dialog.
        if (dialog != null && dialog.isShowing() && isActivityAlive()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Activity是否存在且存活
     */
    public final boolean isActivityAlive() {
        return activity != null && !activity.isDestroyed();
    }

    @Override
    public void onClick(View v) {
        // The first four ids only forward to their listener and do nothing when it is unset. The
        // last five ids fall back to dismissDialog when no listener is set.
        int id = v.getId();
        if (id == R.id.D) {
            if (firstClickListener != null) {
                firstClickListener.onClick(dialog, 0);
            }

        } else if (id == R.id.l0) {
            if (secondClickListener != null) {
                secondClickListener.onClick(dialog, 0);
            }

        } else if (id == R.id.m0) {
            if (thirdClickListener != null) {
                thirdClickListener.onClick(dialog, 0);
            }

        } else if (id == R.id.n0) {
            if (fourthClickListener != null) {
                fourthClickListener.onClick(dialog, 0);
            }
        } else if (id == R.id.i) {
            if (fifthClickListener != null) {
                fifthClickListener.onClick(dialog, 0);
            } else {
                dismissDialog();
            }
        } else if (id == R.id.e) {
            if (sixthClickListener != null) {
                sixthClickListener.onClick(dialog, 0);
            } else {
                dismissDialog();
            }
        } else if (id == R.id.g) {
            if (seventhClickListener != null) {
                seventhClickListener.onClick(dialog, 0);
            } else {
                dismissDialog();
            }
        } else if (id == R.id.h) {
            if (eighthClickListener != null) {
                eighthClickListener.onClick(dialog, 0);
            } else {
                dismissDialog();
            }
        } else if (id == R.id.f) {
            if (ninthClickListener != null) {
                ninthClickListener.onClick(dialog, 0);
            } else {
                dismissDialog();
            }
        }
    }
}
