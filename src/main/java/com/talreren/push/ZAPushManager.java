/*
 * Abstract entry point for push calls: getInstance lazily builds one shared instance, always an
 * IgexinPushManager.
 */
package com.talreren.push;

import com.talreren.push.igexin.IgexinPushManager;

/**
 * 推送的管理类（ sdk 层使用的方法都是由此类开始门户）
 */
public abstract class ZAPushManager implements IPushManager {

    public static volatile ZAPushManager instance;
    /**
     * 获取实例
     * @return instance
     */
    public static ZAPushManager getInstance() {
        // Double-checked locking on a volatile field, so only one instance is created across
        // threads.
        if (instance == null) {
            synchronized (ZAPushManager.class) {
                if (instance == null) {
                    instance = new IgexinPushManager();
                }
            }
        }
        return instance;
    }

}
