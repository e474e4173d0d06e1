/*
 * Serializable holder for the token that OneKeyData copies from JSON.
 */
package com.talreren.near.login.auth.onekey.entity;

import java.io.Serializable;

/**
 * 闪验SDK返回的token
 */
public class ShanyanData implements Serializable {
	public String token;
}
