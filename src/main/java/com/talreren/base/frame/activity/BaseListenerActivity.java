/*
 * Forwards every activity result, after the default handling, to one optional resultListener set
 * from outside. With no listener set, results get only the default handling.
 */
package com.talreren.base.frame.activity;

import android.content.Intent;

import com.talreren.base.frame.view.IResultListenerView;

public abstract class BaseListenerActivity extends BaseTitleActivity implements IResultListenerView {

    public OnActivityResultListener resultListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultListener != null) resultListener.onActivityResult(requestCode, resultCode, data);
    }
}
