/*
 * Passes each activity result to the public resultListener after the superclass has handled it.
 * Nothing extra happens while the listener is null.
 */
package com.talreren.base.frame.activity;

import android.content.Intent;

import com.talreren.base.frame.view.IResultListenerView;

public abstract class BaseOnResultActivity extends BaseTitleActivity implements IResultListenerView {
    public OnActivityResultListener resultListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultListener != null) {
            resultListener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
