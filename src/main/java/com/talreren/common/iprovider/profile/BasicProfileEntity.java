package com.talreren.common.iprovider.profile;

import com.talreren.common.framework.network.ZAResponse;

/**
 * My basic profile as profile/getRealTimeProfile answers it; cached in memory and on disk by
 * MyBasicProfileCache.
 */
public class BasicProfileEntity extends ZAResponse.Data {

    /** avatarStatus of an avatar not verified yet. */
    public static final int DEFAULT_STATUS = 0;
    public static final int DEFAULT_PAGE_SIZE = 20;

    public long userId;
    public String avatar;
    public Integer gender;
    public int avatarStatus;
    public boolean hadPaidVip;
    public boolean hasPsychExamResult;
    public boolean hasPsychExamResultHistory;
    public boolean likeVip;
    public boolean vip;
    public boolean hasCertified;
}
