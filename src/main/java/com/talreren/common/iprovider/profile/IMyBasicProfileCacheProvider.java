package com.talreren.common.iprovider.profile;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Cache of my own basic profile (/business/provider/MyBasicProfileCache).
 */
public interface IMyBasicProfileCacheProvider extends IProvider {

    /**
     * Reloads the profile from profile/getRealTimeProfile.
     */
    void refresh();

    void clear();

    boolean hasCache();
}
