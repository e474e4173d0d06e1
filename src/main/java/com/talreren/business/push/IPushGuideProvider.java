package com.talreren.business.push;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 推送引导页提供者
 */
public interface IPushGuideProvider extends IProvider {
}
