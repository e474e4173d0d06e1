package com.talreren.business.account.switch_entity;

import com.talreren.common.framework.network.ZAResponse;

/**
 * @Description 获取开关的实体类
 */
public class SwitchEntity extends ZAResponse.Data {

}
