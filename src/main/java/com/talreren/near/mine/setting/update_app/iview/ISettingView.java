/*
 * View contract for the settings screen's update prompt: it shows the window with its entity and
 * download info, or dismisses it.
 */
package com.talreren.near.mine.setting.update_app.iview;

import com.talreren.base.frame.view.BaseView;
import com.talreren.business.upgrade.login_layer.LoginUpdateWindowEntity;
import com.talreren.network.fileLoad.download.entity.DownloadInfo;

public interface ISettingView extends BaseView {
	void showUpdateWindow(LoginUpdateWindowEntity loginUpdateWindowEntity, DownloadInfo downloadInfo);

	void dismissUpdateWindow();
}
