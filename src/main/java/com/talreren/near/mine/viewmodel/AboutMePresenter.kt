/*
 * Loads and updates about-me profile entries through a lazily built AboutMeService, with each
 * request tied to the view's lifecycle provider. Results come back only through onBusinessSuccess,
 * which passes data to IAboutMeView. No failure callback is overridden here.
 */
package com.talreren.near.mine.viewmodel

import com.talreren.base.util.ToastUtils
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.network.ZANetworkCallback
import com.talreren.common.framework.network.ZAResponse
import com.talreren.near.mine.about_me.entity.AboutMeInfoEntity
import com.talreren.near.mine.interfaces.IAboutMeView
import com.talreren.near.mine.repository.AboutMeService
import com.talreren.network.ZANetwork

class AboutMePresenter constructor(private val view: IAboutMeView) {

    /**
     * Built on the first access to service and reused for every later request.
     */
    private val serviceLazy: Lazy<AboutMeService> = lazy {
        ZANetwork.createApi(AboutMeService::class.java)
    }

    private val service: AboutMeService
        get() {
            return serviceLazy.value
        }

    fun loadBioOrIntroduction(type: Int) {
        ZANetwork.createLifecycleRequestManager(view.lifecycleProvider)
            .api(service.getBioOrIntroductionInfo(type))
            .callback(object : ZANetworkCallback<ZAResponse<AboutMeInfoEntity>>() {
                override fun onBusinessSuccess(response: ZAResponse<AboutMeInfoEntity>?) {
                    // The entity inside the response goes to the view unchanged.
                    view.showAboutMeInfo(response!!.data)
                }
            })
    }

    fun updateProfileItem2(itemId: Int, value: String) {
        ZANetwork.createLifecycleRequestManager(view.lifecycleProvider)
            .api(service.updateProfileItem(itemId, value))
            .callback(object : ZANetworkCallback<ZAResponse<ZAResponse.Data>>() {
                override fun onBusinessSuccess(response: ZAResponse<ZAResponse.Data>?) {
                    ToastUtils.showToastText(BaseApplication.getContext(), response!!.data?.msg)
                    // After the toast shows the returned message, the view is told which item
                    // changed, using the same itemId that was sent in the request.
                    view.showCount(itemId)
                }
            })
    }

}
