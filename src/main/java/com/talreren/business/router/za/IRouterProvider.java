/*
 * Empty interface extending ARouter's IProvider, adding no methods of its own.
 */
package com.talreren.business.router.za;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IRouterProvider extends IProvider {
}
