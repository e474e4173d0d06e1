package com.talreren.business.upgrade.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * App upgrade service (/module_mine/provider/UpgradeAppProvider): downloads the new package and
 * offers to install it once downloaded.
 */
public interface IUpgradeAppProvider extends IProvider {

    void showUpgradeDialog(String filePath);

    void startDownload(String downloadUrl);
}
