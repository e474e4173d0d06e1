/*
 * Holds the fields of a push message payload and converts it to and from JSON with Gson. Both
 * conversions return null instead of throwing. fromJson does so for null or empty input or a parse
 * failure, and toJson for a serialization failure.
 */
package com.talreren.business.push;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

public class PushDataEntity implements Serializable {

    private static final long serialVersionUID = 1781159064464832729L;

    public long supremePackageID;
    /**
     * The class has a no-argument constructor, so Gson keeps this -1 when the JSON has no
     * clicktype key.
     */
    public int clicktype = -1;//内部初始化 -1
    public int bizID;
    public int groupID;
    public String msg;
    public int source;
    public String photo;
    public long memberId;
    public long objectMemberId;
    public String nickName;
    public long topicID;
    public String urlString;
    public String title;
    public long momentID;
    public long activeId;
    public String supremeCourseID;
    public String _pushTraceId;//推送跟踪id
    public String firstType;
    public String secondType;
    public String schoolObjectID;
    public long teacherID;
    public int bizType;
    public String pushChannelId;
    public int directType;

    /**
     * Gson reads and writes these private fields like the public ones, though the class exposes no
     * accessor for them.
     */
    private String msgType;
    private boolean isObjectTalrerenMail;

    public String pushChannelName;

    public static PushDataEntity fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        PushDataEntity extraData = null;
        try {
            extraData = new Gson().fromJson(json, PushDataEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extraData;
    }

    public int getBizType() {
        return bizType;
    }

    public String toJson() {
        String json = null;
        try {
            json = new Gson().toJson(this, PushDataEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }
}
