/*
 * Alipay order data: order id and order string. The sign fields are deprecated and the unique key
 * is empty.
 */
package com.talreren.business.framework.pay.entity;

/**
 * @Desc: 支付宝订单
 */
public class AlipayOrder extends BaseOrder {

    public String orderId;
    public String orderInfo;
    @Deprecated
    public String sign;
    @Deprecated
    public String signData;

    @Override
    public String[] uniqueKey() {
        return new String[0];
    }
}
