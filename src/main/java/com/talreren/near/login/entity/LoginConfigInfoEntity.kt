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
}
