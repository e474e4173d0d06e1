package com.talreren.push;

import android.content.Context;

/**
 * 推送管理类接口
 */
public interface IPushManager {

    /**
     * 推送服务初始化
     */
    void init(Context context);

    /**
     * 设置别名
     * @param cid  用户在推送端的唯一标识
     */
    void bindAlias(Context context, String cid);

}
