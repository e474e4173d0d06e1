package com.talreren.business.framework.pay.entity;

/**
 * @Desc: 微信订单 (the signed PayReq fields handed to WechatPay.Builder)
 */
public class WechatPayOrder extends BaseOrder {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;

    @Override
    public String[] uniqueKey() {
        return new String[0];
    }
}
