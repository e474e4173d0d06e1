/*
 * Declares what the main screen's view must handle: showing an update dialog with its download
 * info, and refreshing tab status, which may be null.
 */
package com.talreren.near.view

import com.talreren.base.frame.view.BaseView
import com.talreren.business.upgrade.login_layer.LoginUpdateWindowEntity
import com.talreren.near.entity.TabStatusInfoEntity
import com.talreren.network.fileLoad.download.entity.DownloadInfo

interface IMainView : BaseView {
    fun showUpdateDialog(
        updateEntity: LoginUpdateWindowEntity?,
        downloadInfo: DownloadInfo
    )

    fun updateTabStatus(tabStatusInfo: TabStatusInfoEntity?)
}
