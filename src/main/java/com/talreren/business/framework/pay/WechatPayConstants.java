package com.talreren.business.framework.pay;

/**
 * @Desc: 微信支付
 */
public interface WechatPayConstants {
}
