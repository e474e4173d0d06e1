/*
 * Fragment base whose onAttach casts the host context to BaseFragmentActivity, so attaching to any
 * other host throws ClassCastException.
 */
package com.talreren.base.frame.fragment;

import android.content.Context;

import com.talreren.base.frame.activity.BaseFragmentActivity;

public abstract class BaseFragment extends CommonFragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseFragmentActivity activity = (BaseFragmentActivity) context;
    }
}
