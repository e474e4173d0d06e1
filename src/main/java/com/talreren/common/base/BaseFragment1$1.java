package com.talreren.common.base;

import android.view.View;

/**
 * Forwards the click to retry(). fragment must be set before any click.
 */
public class BaseFragment1$1 implements View.OnClickListener {
    public BaseFragment1 fragment;

    @Override
    public void onClick(View v) {
        fragment.retry();
    }
}
