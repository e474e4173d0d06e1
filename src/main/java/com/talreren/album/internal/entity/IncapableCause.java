package com.talreren.album.internal.entity;

import android.content.Context;
import android.widget.Toast;

/**
 * Why an item cannot be picked; shown to the user as a toast.
 */
public class IncapableCause {

    private final String message;

    public IncapableCause(String message) {
        this.message = message;
    }

    /**
     * Shows the cause, if any.
     */
    public static void handleCause(Context context, IncapableCause cause) {
        if (cause == null || context == null) {
            return;
        }
        Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
    }
}
