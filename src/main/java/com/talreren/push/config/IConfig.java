package com.talreren.push.config;

import android.content.Context;

/**
 * 使用者自定义部分也配置 （使用者必须实现你的逻辑判断）&& 必须配置
 */
public interface IConfig {

    /**
     * onMessage
     *
     * @param context    context
     * @param msgContent 消息内容
     */
    void onMessage(Context context, String msgContent);


    /**
     * sdk 逻辑是否开启
     *
     * @return {true: 开启； false： 关闭}
     */
    boolean isEnabled();


    /**
     * 是否含有推送权限
     * @param context context
     * @param pkgName 消息的包名
     * @return  {true:存在，则可执行； false：不存在则不允许执行}
     */
    boolean isAllowed(Context context, String pkgName);

}
