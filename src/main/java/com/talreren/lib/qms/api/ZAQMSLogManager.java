/*
 * Process-wide singleton for crash capture and page logging. Building it installs a CrashHelper as
 * the default uncaught exception handler. init stores the application context and registers page
 * lifecycle tracking. getContext returns null until init runs with a non-null Application.
 */
package com.talreren.lib.qms.api;

import android.app.Application;
import android.content.Context;

import com.talreren.lib.qms.crash_log.CrashHelper;
import com.talreren.lib.qms.page_log.PageLogHelper;

public class ZAQMSLogManager {
    public static volatile ZAQMSLogManager instance;

    public Context context;
    public PageLogHelper pageLogHelper = new PageLogHelper();


    public ZAQMSLogManager() {
        // The new CrashHelper is not kept here; it stays reachable because its constructor
        // registers it with Thread.
        new CrashHelper();
    }


    /**
     * 获取单例
     *
     * @return 管理类
     */
    public static ZAQMSLogManager getInstance() {
        if (instance == null) {
            synchronized (ZAQMSLogManager.class) {
                if (instance == null) {
                    instance = new ZAQMSLogManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        if (application == null) {
            return;
        }

        this.context = application.getApplicationContext();
        pageLogHelper.registerPageLifecycle(application);

    }

    public Context getContext() {
        return context;
    }
}
