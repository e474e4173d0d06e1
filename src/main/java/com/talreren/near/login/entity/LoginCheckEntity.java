/*
 * Response payload holding a single public phone string for the login check.
 */
package com.talreren.near.login.entity;

import com.talreren.common.framework.network.ZAResponse;

public class LoginCheckEntity extends ZAResponse.Data {
  // 手机号
  public String phone;
}
