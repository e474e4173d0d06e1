package com.talreren.za_toast.toast.toast_type.inter;

import android.view.View;

/**
 * A toast as ZAToast.makeToast hands it out: set up by chained calls, then shown.
 */
public interface IToast {
    IToast setView(View view);

    IToast setDuration(int duration);

    IToast setGravity(int gravity, int xOffset, int yOffset);

    IToast setText(CharSequence text);

    void show();
}
