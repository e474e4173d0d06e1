package com.talreren.lib.qms.api;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.talreren.lib.qms.QMS;
import com.talreren.lib.qms.action.ActionLogEntity;
import com.talreren.lib.qms.api_log.ApiLogEntity;
import com.talreren.lib.qms.crash_log.CrashLogEntity;
import com.talreren.lib.qms.exception_log.ExceptionLogEntity;
import com.talreren.lib.qms.network.NetworkInfoEntity;
import com.talreren.lib.qms.page_log.PageLogEntity;
import com.talreren.log.StackTraceUtils;
import com.talreren.zaloggo.api.LogJson;
import com.talreren.zaloggo.api.LogSidJson;

import java.util.Arrays;
import java.util.Map;

/**
 * QMS 日志格式化类
 */
public class ZAQMSFormat {
    /**
     * 用户操作日志
     *
     * @param eventId eventId
     * @param extra   参数
     */
    public static String actionLog(@NonNull String eventId, Map<String, Object> extra) {
        final ActionLogEntity logEntity = new ActionLogEntity(eventId, extra);
        // The count is always 1 here, so the wrapped log carries no count value.
        return formatLog(logEntity.toString(), "count");
    }

    /**
     * api 接口
     * @param url 接口地址
     * @param type 接口请求类型
     * @param delay 响应时长
     * @param code 响应状态码
     * @param msg 错误信息
     * @param platform 端名称
     */
    public static String apiLog(@NonNull String url, int type, long delay, String code, String msg, String platform, @IntRange(from = 1) int count) {
        // count must be at least 1; a count of 1 is sent as null, like a single log.
        final ApiLogEntity apiLogEntity = new ApiLogEntity(type, url, delay, code, msg, platform);
        return formatLogWithCount(apiLogEntity.toString(), "api", count);
    }


    /**
     * crash 日志
     *
     * @param type  类型
     * @param detail 具体内容
     * @param crashInfo crash 信息
     */
    public static String crashLog(@NonNull String type, @NonNull String detail, String crashInfo) {
        final CrashLogEntity crashLogEntity = new CrashLogEntity(type, detail, crashInfo);
        return formatLog(crashLogEntity.toString(), "crash");
    }

    /**
     * 异常
     *
     * @param type 异常类型
     * @param detail 具体内容
     */
    public static String exceptionLog(@NonNull String type, @NonNull String detail) {
        return errorLog(type, detail, 1);
    }
    /**
     * 异常
     *
     * @param type 异常类型
     * @param detail 具体内容
     * @param callerStackOffset 调用处在方法栈中的偏移
     */
    public static String errorLog(@NonNull String type, @NonNull String detail, @IntRange(from = 0) int callerStackOffset) {
        // Every wrapper adds 1 to the offset so the location still points at the outside caller.
        // For example, throwableLog(t, 0) reaches getCallerLocation with 3.
        final ExceptionLogEntity exceptionLogEntity = new ExceptionLogEntity(type, detail);
        //通过,+1调用处的方法栈,然后在上报的时候上报
        return buildLogJson(exceptionLogEntity.toString(), "error", 1,  StackTraceUtils.getCallerLocation(callerStackOffset + 1));
    }

    /**
     * Adds 1 for its own frame before passing the offset to stackTraceLog.
     */
    public static String throwableLog(@NonNull Throwable throwable, @IntRange(from = 0)  int callerStackOffset) {
        return stackTraceLog(throwable, throwable.getMessage(),callerStackOffset  + 1);
    }

    /**
     * Passes 1 to cover its own frame, so the location reported is that of this method's caller.
     */
    public static String throwableLogWithMessage(@NonNull Throwable throwable, @NonNull String message) {
        return stackTraceLog(throwable, message, 1);
    }

    /**
     * A page url with a message, reported at info level (the H5 container's loaded-url log). Passes 1
     * to cover its own frame, like throwableLogWithMessage.
     */
    public static String urlLogWithMessage(String url, @NonNull String message) {
        return errorLog(String.valueOf(url), message, 1);
    }

    public static String stackTraceLog(@NonNull Throwable throwable, @NonNull String message,  @IntRange(from = 0)  int callerStackOffset) {
        // The type carries the whole stack as text, such as "[a.B.c(B.java:1), ...]". The message
        // becomes the detail.
        return errorLog(Arrays.toString(throwable.getStackTrace()), message, callerStackOffset + 1);
    }

    /**
     * 卡顿日志
     *
     * @param fluencyInfo 卡顿日志内容
     */
    public static String fluencyLog(@NonNull String fluencyInfo) {
        return formatLog(fluencyInfo, "fluency");
    }


    /**
     * 联网情况
     *
     * @param networkInfoEntity 网络情况
     */
    public static String networkLog(@NonNull NetworkInfoEntity networkInfoEntity) {
        // The count comes from the configured batch size; a batch size of 1 leaves the count out.
        return formatLogWithCount(networkInfoEntity.toString(), "networking", QMS.getConfig().getBatchSize());
    }

    /**
     * 页面日志
     *
     * @param lifecycleState 页面日志类型
     */
    public static String pageLog(String pageName, @NonNull String lifecycleState) {
        // Returns the entity JSON alone, without the type, time and count wrapper that the other
        // methods add.
        final PageLogEntity pageLogEntity = new PageLogEntity(pageName, lifecycleState);
        return pageLogEntity.toString();
    }

    /**
     * 页面日志
     *
     * @param lifecycleState 页面日志类型
     * @param onResumeTime   entity 中的 time 时间，表示页面展现时刻
     */
    public static String pageLogWithDelay(String pageName, @NonNull String lifecycleState, long onResumeTime) {
        final PageLogEntity pageLogEntity = new PageLogEntity(pageName, lifecycleState, onResumeTime);
        return pageLogEntity.toString();
    }


    /**
     * 格式化日志参数
     *
     * @return json 格式数据
     */
    public static String formatLog(@NonNull String content, @NonNull String type) {
        return buildLogJson(content, type, 1, null);
    }

    /**
     * 格式化日志参数
     *
     * @return json 格式数据
     */
    public static String formatLogWithCount(@NonNull String content, @NonNull String type, int count) {
        return buildLogJson(content, type, count, null);
    }

    public static String buildLogJson(@NonNull String content, @NonNull String type, @IntRange(from = 1) int count, String shortStack) {
        // The time is taken at format time, not at event time. shortStack is null for every log
        // except error logs.
        LogJson logJson = new LogSidJson(content, type, System.currentTimeMillis(), count == 1 ? null : count, shortStack);
        return logJson.toString();
    }
}
