package com.talreren.near.login.entity

import com.talreren.common.framework.network.ZAResponse

/**
 * Sent as the login_config_entity intent extra, read back by BaseGuideActivity.
 */
class LoginConfigInfoEntity: ZAResponse.Data() {
    var festivalThemeVisions :ArrayList<FestivalThemeEntity>? = null

    /**
     * 跳过标签页面
     */
    var skipLabelPage = false

    /** Whether the register steps offer their optional action (skip); shown when the config leaves it out. */
    var showNextButton = true

    fun isShowNextButton() = showNextButton
}
