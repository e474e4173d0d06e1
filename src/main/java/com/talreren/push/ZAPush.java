package com.talreren.push;

import com.talreren.push.config.IConfig;

/**
 *
 * 推送服务 SDK 主类
 */
public class ZAPush {

    /**
     * Stays null until setConfig is called, so ZAIntentService checks for null before every use.
     */
    public static IConfig config;

    /**
     * 设置个性化部分属性，用于外部使用者自定义 SDK
     * @param pushConfig 扩展性接口
     */
    public static void setConfig(IConfig pushConfig){
        config = pushConfig;
    }

    /**
     * 获取配置项目（由于使用者调用方法{@link ZAPush#setConfig(IConfig)}）
     * @return IPushConfig
     */
    public static IConfig getConfig() {
        return config;
    }

    /**
     * push sdk  管理类获取方法
     * @return {@link ZAPushManager}
     */
    public static ZAPushManager getManager(){
        return ZAPushManager.getInstance();
    }

}
