/*
 * Dialog click handler that opens the permission settings page through ZAPermission, whichever
 * button is pressed, using its context field.
 */
package com.talreren.common.framework.permission;

import android.content.Context;
import android.content.DialogInterface;

import com.talreren.permission.lib.ZAPermission;

public class SettingDialogOnClickListener implements DialogInterface.OnClickListener {
    /**
     * Must be assigned before a click arrives, because it is passed straight to goSettingPage.
     */
    public Context context;// 上下文

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ZAPermission.goSettingPage(context);
    }
}
