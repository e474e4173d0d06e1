/*
 * Private constructor; the nested Singleton's static initializer creates an instance and keeps no
 * reference to it.
 */
package com.talreren.business.badge;

/**
 * @Description 角标管理器
 */
public class BadgeManager {
    private BadgeManager() {
    }

    public static class Singleton {
        static {
            new BadgeManager();
        }
    }
}
