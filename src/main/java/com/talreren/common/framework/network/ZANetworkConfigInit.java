/*
 * Rebuilds the network setup on request from ZANetwork by creating a fresh ZANetworkConfig, then
 * logs that it did so.
 */
package com.talreren.common.framework.network;

import com.talreren.common.application.BaseApplication;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.network.ZANetwork;
import com.talreren.network.config.IZANetworkConfigInit;

/**
 * description :
 * 进行网络初始化
 * 如果发现 ZANetwork 中config未被初始化, 进行再次初始化
 */
public class ZANetworkConfigInit implements IZANetworkConfigInit {

    @Override
    public void configInitAgain() {
        // The new config starts with enabled true and logTransferEnabled false until its own
        // preference read or a setter changes them.
        ZANetwork.init(BaseApplication.getContext(), new ZANetworkConfig(BaseApplication.getContext()));
        DataSystem.newNamedCodeBuilder("framework").log("ZANetwork config is null, and configInitAgain");
    }
}
