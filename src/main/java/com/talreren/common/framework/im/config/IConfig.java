package com.talreren.common.framework.im.config;

import com.talreren.common.framework.im.callback.ISimpleCallback;
import com.talreren.common.framework.im.entity.IMConnectEntity;
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.im.api.entity.ZAIMUserInfo;

/**
 * IM 配置
 */
public interface IConfig {

    /**
     * 设置 Token
     *
     * @param token
     */
    void setToken(String token);

    void saveMessage(ChatMessageEntity chatMessageEntity);

    /**
     * 获取登录用户用户 ID
     *
     * @return 用户ID
     */
    long getUid();

    /**
     * 获取 Ip 列表
     *
     * @param callback
     */
    void getIpList2(ISimpleCallback<IMConnectEntity> callback);

    /**
     * 获取登录信息
     *
     * @return 登录信息
     */
    ZAIMUserInfo getUserInfo();

    /**
     * 获取平台
     *
     * @return 平台
     */
    int getPlatform();
}
