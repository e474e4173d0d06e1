/*
 * Router provider contract for starting an activity selected by an integer type, and for deciding
 * whether an activity may start.
 */
package com.talreren.business;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.talreren.base.frame.activity.BaseActivity;

public interface IActivityStartProvider extends IProvider {

    void startActivity(Context context, int type);

    boolean canStartActivity(BaseActivity activity, boolean isAdd);
}
