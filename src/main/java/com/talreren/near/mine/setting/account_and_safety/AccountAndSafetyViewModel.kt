/*
 * Exposes two LiveData streams backed by SettingService calls: one for the account-cancellation
 * check result and one for the system user switches. The cancellation check and the switch read
 * each post their Resource straight into their LiveData. A toggle needs userSwitches to be filled
 * first. It sends the flipped value for one switch type. Only on success does it flip the local
 * map, republish the whole object and broadcast a recommendation refresh.
 */
package com.talreren.near.mine.setting.account_and_safety

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.annotation.BroadcastUtil
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.mvvm.launchNetworkRequest
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.utils.ext.joinWithComma
import com.talreren.near.mine.setting.SettingService
import com.talreren.network.ZANetwork

class AccountAndSafetyViewModel : ViewModel() {
    val accountAndSafetyData = MutableLiveData<Resource<AccountAndSafetyEntity>>()
    val userSwitchesData = MutableLiveData<Resource<UserSwitches>>()

    /**
     * Read when toggling but never assigned in this class. While it is null, a toggle sends nothing
     * and reloads the switches instead.
     */
    var userSwitches: UserSwitches? = null

    private val service: SettingService by lazy { ZANetwork.createApi(SettingService::class.java) }

    /**
     * 检查账户注销限制
     */
    fun checkBeforeCancelAccount() {
        launchNetworkRequestToLiveData(accountAndSafetyData, {
            return@launchNetworkRequestToLiveData service.checkBeforeCancelAccount()!!
        })
    }

    /**
     * 获取系统用户开关状态
     */
    fun getSystemUserSwitches() {
        launchNetworkRequestToLiveData(userSwitchesData, {
            // Only switch type 0 is requested, passed through joinWithComma.
            return@launchNetworkRequestToLiveData service.getSystemUserSwitch(arrayOf(0).joinWithComma())!!
        })
    }

    /**
     * 切换系统用户开关状态（当前为 1 则改为 0，否则改为 1）
     */
    fun changeSystemUserSwitches(type: Int) {
        if (userSwitches == null) {
            getSystemUserSwitches()
            return
        }
        launchNetworkRequest({
            // Flip rule: a stored 1 sends 0, while a 0, any other value or a missing key sends 1.
            service.changeSystemUserSwitch(((if (userSwitches?.statuses?.get(type) == 1) 1 else 0) xor 1), type)!!
        }, deal = {
            if (it.isSuccess()) {
                userSwitches?.statuses?.run {
                    // The old value is read again before writing, so the map ends with the same
                    // flipped value that was sent to the server.
                    this[type] = ((if (userSwitches?.statuses?.get(type) == 1) 1 else 0) xor 1)
                }
                userSwitchesData.value = Resource.success(userSwitches)
                BroadcastUtil.sendBroadcastsWithoutExtras(BaseApplication.getContext(), "refresh_recommend_cus_update_personal_recommend")
            }
        })
    }

    companion object
}
