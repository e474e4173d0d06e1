/*
 * Response payload whose public token is read after a one-key login request.
 */
package com.talreren.near.login.entity;

import com.talreren.common.framework.network.ZAResponse;

public class LoginRespondEntity extends ZAResponse.Data {
  public String token;
}
