/*
 * Entry point of the monitoring library. init stores the Application in a static field and starts
 * the other parts in a fixed order: main action reporting, then the log manager, then the config,
 * then network monitoring, then performance data. When no config is given, or before init runs,
 * DefaultQMSConfig is used.
 */
package com.talreren.lib.qms;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talreren.lib.qms.api.ZAQMSLogManager;
import com.talreren.lib.qms.common.config.DefaultQMSConfig;
import com.talreren.lib.qms.common.config.IQMSConfig;
import com.talreren.lib.qms.fluency.PerformanceDataManager;
import com.talreren.lib.qms.network.NetWorkMonitor;
import com.talreren.lib.qms.user_active.MainActionLogReport;

public class QMS {
    public static Application application;
    public static IQMSConfig config;


    public static Application getApplication() {
        return application;
    }

    /**
     * 优先使用 {@link ZAQMSLogManager#getContext()}
     */
    public static Context getContext() {
        // Throws NullPointerException if called before init, because application is null until
        // then.
        return application.getApplicationContext();
    }

    /**
     * @param app    application
     * @param config 配置
     */
    public static void init(@NonNull Application app, IQMSConfig config) {
        application = app;
        MainActionLogReport.INSTANCE.init(app);
        ZAQMSLogManager.getInstance().init(app);
        QMS.config = config == null ? new DefaultQMSConfig() : config;
        NetWorkMonitor.INSTANCE.initTasks(app);
        PerformanceDataManager.getInstance().init(application);
    }


    public static IQMSConfig getConfig() {
        // While config is null, each call builds a new DefaultQMSConfig instead of returning a
        // shared one.
        return config == null ? new DefaultQMSConfig() : config;
    }
}
