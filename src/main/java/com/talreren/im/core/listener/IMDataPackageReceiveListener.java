/*
 * Callback for each decoded package; IMDataReader calls it on its reading thread.
 */
package com.talreren.im.core.listener;

import com.talreren.im.core.model.MsgDataPackage;

/**
 * 数据包接口监听
 */

public interface IMDataPackageReceiveListener {

    void onPackageReceived(MsgDataPackage dataPackage);

}
