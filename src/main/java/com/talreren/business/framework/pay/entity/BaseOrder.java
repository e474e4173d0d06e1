/*
 * Fields that every order answer carries, whatever the payment channel; WechatPayOrder adds its
 * own fields on top.
 */
package com.talreren.business.framework.pay.entity;

import com.talreren.network.entity.BaseEntity;

/**
 * @Desc: 下单结果的公共部分：24小时内已有充值记录时只展示服务端文案，不拉起支付
 */
public abstract class BaseOrder extends BaseEntity {

    public boolean hasPayIn24Hours;
    public String windowContent;
}
