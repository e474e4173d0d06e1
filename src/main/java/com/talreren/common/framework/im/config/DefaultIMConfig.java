/*
 * No-op IConfig base that ZAIMConfig extends. setToken and saveMessage do nothing, getUid returns
 * 0, getUserInfo returns null, the platform is 17 and the business id is 23.
 */
package com.talreren.common.framework.im.config;

import com.talreren.common.framework.im.callback.ISimpleCallback;
import com.talreren.common.framework.im.entity.IMConnectEntity;
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.im.api.entity.ZAIMUserInfo;

public class DefaultIMConfig implements IConfig {

    @Override
    public void setToken(String token) {

    }

    @Override
    public void saveMessage(ChatMessageEntity entity) {

    }

    @Override
    public long getUid() {
        return 0;
    }


    @Override
    public void getIpList2(ISimpleCallback<IMConnectEntity> callback) {

    }

    @Override
    public ZAIMUserInfo getUserInfo() {
        return null;
    }

    public int getBusinessId() {
        return 23;
    }

    @Override
    public int getPlatform() {
        return 17;
    }
}
