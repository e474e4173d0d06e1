/*
 * Holds a lazily created singleton whose saveInfo takes a key and a value, but its body is empty,
 * so nothing is stored.
 */
package com.talreren.lib.kit.account;

/**
 * <pre>
 *   desc: 账户相关信息存储管理类
 * </pre>
 */
public class AccountInfoManager {

    public static AccountInfoManager instance;

    public static AccountInfoManager getInstance() {
        // The second null check inside the lock stops two racing threads from each building an
        // instance.
        if (instance == null) {
            synchronized (AccountInfoManager.class) {
                if (instance == null) {
                    instance = new AccountInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * key为定义字段，值存储
     */
    public void saveInfo(String key, String value) {

    }

}
