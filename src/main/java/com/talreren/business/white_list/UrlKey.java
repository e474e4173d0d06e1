/*
 * Holds the page URLs of the remote or bundled config, filled by Gson from fields named like the
 * JSON keys; the nested Key enum picks one of them through WhiteListManager.resolveUrl.
 */
package com.talreren.business.white_list;

import com.talreren.network.entity.BaseEntity;

/**
 * 白名单配置中的 URL 集合
 */
public class UrlKey extends BaseEntity {
    public String feedback;
    public String info_table;
    public String intro_sdk_android;
    public String points_incentive;
    public String privacy_agreement;
    public String recognition_agreement;
    public String report;
    public String rose_coin;
    public String user_agreement;
    public String video_caller;
    public String video_callee;
    public String video_call_notice_api;
    public String invite_register;
    public String chat_earning;
    // filing:备案
    public String filling_info;
    public String near_chat;
    // 注销
    public String deregister;

    @Override
    public String[] uniqueKey() {
        return new String[0];
    }

    /**
     * Names do not always match fields: ROIN_COIN reads rose_coin, VIDEO_CALL reads video_caller
     * and FEED_BACK reads feedback.
     */
    public enum Key {
        USER_AGREEMENT,
        PRIVACY_AGREEMENT,
        INFO_TABLE,
        INTRO_SDK_ANDROID,
        FEED_BACK,
        RECOGNITION_AGREEMENT,
        REPORT,
        DEREGISTER,
        NEAR_CHAT,
        FILLING_INFO,
        ROIN_COIN,
        VIDEO_CALL,
        VIDEO_CALLEE,
        VIDEO_CALL_NOTICE_API,
        POINTS_INCENTIVE,
        INVITE_REGISTER,
        CHAT_EARNING,;
    }

}
