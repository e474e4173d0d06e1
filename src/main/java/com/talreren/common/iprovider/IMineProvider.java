package com.talreren.common.iprovider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Mine module API (/module_mine/provider/MineProvider).
 */
public interface IMineProvider extends IProvider {

    /**
     * Whether the given activity is a page of the mine module.
     */
    boolean isMine(Object activity);

    /**
     * Opens the psychology test (its result page when there is one); source tells who opened it.
     */
    void openTab(Context context, int source);
}
