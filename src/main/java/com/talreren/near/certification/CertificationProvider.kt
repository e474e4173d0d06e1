/*
 * Registered under a route path, it hands out a certification proxy view for a given activity;
 * init does nothing.
 */
package com.talreren.near.certification

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.base.frame.activity.BaseActivity
import com.talreren.business.certificate.provider.ICertificationProvider
import com.talreren.business.certificate.proxy.ICertificationProxyView

/**
 * 实现提供Ui的接口
 */
@Route(path = "/module_certification/provider/ICERTIFICATION_PROVIDERProvider")
class CertificationProvider : ICertificationProvider {

    /**
     * Each call builds a new proxy view bound to the activity passed in.
     */
    override fun createProxyView(baseActivity: BaseActivity): ICertificationProxyView = CertificationProxyView(baseActivity)

    override fun init(context: Context?) {
    }
}
