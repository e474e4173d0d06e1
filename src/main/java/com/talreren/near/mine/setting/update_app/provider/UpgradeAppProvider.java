/*
 * Exposes the mine module's upgrade actions to other modules as an ARouter-registered provider
 * that forwards each call to UpdateAppUtil; init does nothing.
 */
package com.talreren.near.mine.setting.update_app.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talreren.base.ActivityManager;
import com.talreren.business.upgrade.provider.IUpgradeAppProvider;
import com.talreren.common.application.BaseApplication;
import com.talreren.near.mine.setting.update_app.utils.UpdateAppUtil;

@Route(path = "/module_mine/provider/UpgradeAppProvider")
public class UpgradeAppProvider implements IUpgradeAppProvider {
	@Override
	public void init(Context context) {

	}

	@Override
	public void showUpgradeDialog(String filePath) {
		// Installation runs against the current top activity and uses the downloaded file's path.
		UpdateAppUtil.INSTANCE.installAppAfterDownload(ActivityManager.getInstance().getTopBaseActivity(),filePath);
	}

	@Override
	public void startDownload(String downloadUrl){
		// Passes the URL to UpdateAppUtil.installApk with the application context rather than an
		// activity.
		UpdateAppUtil.INSTANCE.installApk(BaseApplication.getContext(),downloadUrl);
	}
}
