package com.talreren.business.upgrade.login_layer;

import com.talreren.network.entity.BaseEntity;

/**
 * Answer of loginWindow/getWindowData/1.do: the newest version, where its apk is and the text the
 * update dialog shows.
 */
public class LoginUpdateWindowEntity extends BaseEntity {

    public String latestVersion;

    public String downloadURL;

    public String document;

    @Override
    public String[] uniqueKey() {
        return new String[]{latestVersion, downloadURL};
    }
}
