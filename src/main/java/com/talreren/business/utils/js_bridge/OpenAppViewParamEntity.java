/*
 * Gson target for the openAppView arguments: page selects the route, and the nested Params carries
 * the values the router reads. Because page starts at PAGE_UNDEFINED, a missing page makes
 * openAppView skip navigation.
 */
package com.talreren.business.utils.js_bridge;

import java.io.Serializable;

/**
 * 打开app的某个页面
 */
public class OpenAppViewParamEntity implements Serializable {
    /**
     * Marks "no page given"; openAppView does not navigate while page holds this value.
     */
    public static final int PAGE_UNDEFINED = -1; //page未定义

    public int page = PAGE_UNDEFINED; //页面类型
    public Params params; //跳转页面的参数

    /**
     * openAppView reads only title, urlString, source and objectID from these fields.
     */
    public static class Params implements Serializable {
        public String title;
        public String urlString;
        public int source;
        public long objectID;
        public long topicID;
        public long teacherID; //老师id
        public long momentID; //动态
        public String supremeCourseID;
        public long supremePackageID;
        public String msg;
        public String anchorID; //主播id
        public String voiceURL = ""; //缺省值是""
        public long videoID; //视频id
        public String classifyExt;
        public int bannerFlag;
        public int classifyId;
        public String nickname;
        public String offline_time;
        public String offline_flag;
        public double costCoins;
        public int voiceTime; //语音时长
        public String schoolObjectID; //学校的id、oid
        public long memberID;
    }

}
