/*
 * Extends ARouter's IProvider without adding methods.
 */
package com.talreren.business.framework.listener.activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IActivityProvider extends IProvider {

}
