/*
 * Starts the system's NFC settings screen from a calling activity.
 */
package com.talreren.common.framework.router;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens pages of the system settings.
 */
public class SystemRouter {

    public static void openNfcSettings(Activity activity) {
        // Started from the activity itself, so the intent needs no new-task flag.
        activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
    }
}
