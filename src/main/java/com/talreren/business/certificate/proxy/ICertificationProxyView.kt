/*
 * Contract for a helper that runs certification for a host page. It reports success or failure
 * through a settable listener.
 */
package com.talreren.business.certificate.proxy

/**
 * 用于代理其它页面实现认证操作
 */
interface ICertificationProxyView {
    /**
     * 开始认证
     */
    fun startCertify()

    /**
     * 提交认证信息
     */
    fun submitCertify(name: String?, idCard: String?)

    /**
     * 设置认证回调监听
     */
    fun setCertificationListener(listener: CertificationListener?)

    /**
     * 认证成功、失败监听接口
     */
    interface CertificationListener {

        fun onSuccess()

        fun onFailure()
    }

}
