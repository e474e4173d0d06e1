package com.talreren.common.utils;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Explain-dialog callback whose confirm requests with clickShowDialog fixed to true. All fields
 * must be set before the dialog is clicked.
 */
public class PermissionUtil$3 implements PermissionUtil.ExplainDialogCallBack {

    @Override
    public void onConfirm() {
        PermissionUtil.requestPermissions(true, target, context, permissionTitle, permissionMessage, dialogOnClickListener,
                permissionCallBack, permissions);
    }

    @Override
    public void onCancel() {
        // callBack is optional. Without it, cancel does nothing.
        if (callBack != null) {
            callBack.onCancel();
        }
    }

    public Object target;
    public Context context;
    public String permissionTitle;
    public String permissionMessage;
    public DialogInterface.OnClickListener dialogOnClickListener;
    public PermissionUtil.PermissionCallBack permissionCallBack;
    public PermissionUtil.ExplainDialogCallBack callBack;
    public String[] permissions;
}
