package com.talreren.business.certificate.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.talreren.base.frame.activity.BaseActivity
import com.talreren.business.certificate.proxy.ICertificationProxyView

/**
 * 认证流程Provider
 */
interface ICertificationProvider : IProvider {

    /**
     * 将页面传入，创建代理View做认证逻辑
     */
    fun createProxyView(activity: BaseActivity): ICertificationProxyView

}
