package com.talreren.base.util;

/**
 * 密码工具类
 */
public class CipherUtils {
}
