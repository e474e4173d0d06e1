/*
 * Decides, by notification code, whether the IM dispatcher should stop a notification from
 * reaching its listeners. Code 299 hands its content to ZALoggoHelper.uploadFromJson and is always
 * stopped. Codes 58 and 59 are parsed as video-call JSON. If a call is already in progress, the
 * notification is stopped. Otherwise, in the background a system notification is built through the
 * common provider, and in the foreground VideoCalleePageHelper is called. Any other code, a parse
 * failure or missing fields returns false, which lets normal dispatch continue. All methods are
 * static and keep no state; they read VideoCallStateManager and AppUtils.
 */
package com.talreren.common.framework.im.manager.dispatcher;

import android.text.TextUtils;

import com.talreren.common.framework.datasystem.loggo.ZALoggoHelper;
import com.talreren.common.framework.im.entity.notification.IMNotificationEntity;
import com.talreren.common.framework.im.manager.VideoCallStateManager;
import com.talreren.common.utils.AppUtils;
import com.talreren.log.LogUtils;

import org.json.JSONObject;

/**
 * IM 通知拦截器
 */
public class IMNotificationInterceptor {

    /**
     * 按通知 code 过滤通知，返回 true 表示已拦截，不再分发
     *
     * @param notification 通知
     * @return true-已拦截处理，false-未拦截
     */
    public static boolean intercept(IMNotificationEntity notification) {
        if (notification == null) {
            return false;
        }
        // The 299 branch returns true whatever the upload does, so these notifications never reach
        // the listeners.
        if (notification.code == 299) {
            String strContent = notification.content;
            ZALoggoHelper.uploadFromJson(strContent);
            return true;
        }
        // For code 58 the return value depends on the content. A false result lets the
        // notification go on to the listeners.
        if (notification.code == 58) {
            return interceptVideoCallNotification(notification);
        }
        // 视频通话相关通知处理
        if (notification.code == 59) {
            return interceptVideoCallRequest(notification);
        }
        return false;
    }

    /**
     * 拦截0x3a（58）视频通话相关通知
     * 收到主叫用户的视频通话通知时，检查当前界面并处理
     *
     * @param notification 通知实体
     * @return true-已拦截处理，false-未拦截
     */
    public static boolean interceptVideoCallNotification(IMNotificationEntity notification) {
        // Empty content is not intercepted, so the notification is dispatched normally.
        if (notification == null || TextUtils.isEmpty(notification.content)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(notification.content);
            // The opt getters fall back to 0 or an empty string. A missing senderId therefore
            // reads as 0, fails the senderId > 0 check, and the method ends up returning false.
            int directType = jsonObject.optInt("directType", 0);
            long senderId = jsonObject.optLong("senderId", 0);
            String roomId = jsonObject.optString("roomId", "");
            long callerId = jsonObject.optLong("callerId", 0);
            LogUtils.info("IMNotificationInterceptor",
                    "收到视频通话通知: directType=" + directType + ", senderId=" + senderId
                            + ", roomId=" + roomId + ", callerId=" + callerId);
            // directType=18 表示视频通话请求
            if (directType == 18 && senderId > 0) {
                // 检查当前是否已在视频通话相关页面
                if (VideoCallStateManager.getInstance().isInVideoCall()) {
                    LogUtils.info("IMNotificationInterceptor",
                            "当前已在视频通话页面，拦截视频通话通知, senderId=" + senderId);
                    // When a call is already in progress, the notification is swallowed: nothing
                    // is shown, opened or dispatched.
                    return true;
                }
                // 确定主叫用户id，优先使用 callerId
                long activeId = callerId > 0 ? callerId : senderId;
                // 检查当前是否在后台
                if (AppUtils.isBackground()) {
                    // 后台收到视频通话通知，显示通知栏通知
                    LogUtils.info("IMNotificationInterceptor", "后台收到视频通话通知，显示通知栏通知");
                    // activeId prefers callerId. For example, callerId 0 with senderId 42 passes
                    // 42, while callerId 7 with senderId 42 passes 7.
                    showVideoCallNotification(activeId, jsonObject);
                } else {
                    // 有 roomId 时走带房间信息路径，否则按发送者 ID 打开被叫页
                    if (!TextUtils.isEmpty(roomId)) {
                        LogUtils.info("IMNotificationInterceptor", "通知中包含 roomId，使用带房间信息路径打开被叫页");
                        // Both the background path and the room path use activeId.
                        openCalleePageWithRoom(activeId, roomId);
                    } else {
                        // Without a roomId, senderId is passed here rather than activeId. For
                        // example, callerId 7 with senderId 42 opens with 42.
                        openCalleePage(senderId);
                    }
                }
                // All three handling branches report the notification as intercepted.
                return true;
            }
        } catch (Exception e) {
            // Failures from JSON parsing, isInVideoCall or isBackground are logged and end in
            // false, so the notification still reaches the listeners.
            LogUtils.error("IMNotificationInterceptor", "解析视频通话通知失败: " + e.getMessage());
        }
        // This is reached when directType is not 18, when senderId is 0 or less, or after an
        // exception.
        return false;
    }

    /**
     * 拦截0x3b（59）视频通话请求通知
     * 检查是否已在相关页面
     *
     * @param notification 通知实体
     * @return true-已拦截处理，false-未拦截
     */
    public static boolean interceptVideoCallRequest(IMNotificationEntity notification) {
        if (notification == null || TextUtils.isEmpty(notification.content)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(notification.content);
            // 从 JSON 中直接获取主叫用户ID
            long callerId = jsonObject.optLong("callerId", 0);
            String roomId = jsonObject.optString("roomId", "");
            LogUtils.info("IMNotificationInterceptor",
                    "收到视频通话呼叫请求(code=59): callerId=" + callerId + ", roomId=" + roomId);
            // Code 59 needs both a positive callerId and a non-empty roomId. If either is missing,
            // it returns false and the notification is dispatched normally.
            if (callerId > 0 && !TextUtils.isEmpty(roomId)) {
                // 检查当前是否已在视频通话相关页面
                if (VideoCallStateManager.getInstance().isInVideoCall()) {
                    LogUtils.info("IMNotificationInterceptor",
                            "当前已在视频通话页面，拦截视频通话请求(code=59), callerId=" + callerId);
                    return true;
                }
                // 检查当前是否在后台
                if (AppUtils.isBackground()) {
                    // 后台收到视频通话通知，显示通知栏通知
                    LogUtils.info("IMNotificationInterceptor", "后台收到视频通话请求(code=59)，显示通知栏通知");
                    // In the background, the roomId is read again from the same JSON inside
                    // showVideoCallNotification.
                    showVideoCallNotification(callerId, jsonObject);
                } else {
                    // 前台收到，直接打开被叫页面
                    openCalleePageWithRoom(callerId, roomId);
                }
                // The notification is intercepted on both the background path and the foreground
                // path.
                return true;
            }
        } catch (Exception e) {
            // Parse and state-check failures are logged, and the notification is then dispatched
            // normally.
            LogUtils.error("IMNotificationInterceptor", "解析视频通话请求(code=59)失败: " + e.getMessage());
        }
        return false;
    }

    /**
     * 打开被叫页面
     */
    public static void openCalleePage(long callerId) {
        // Delegates to VideoCalleePageHelper.openCalleePage. The exceptions that helper catches
        // are not passed back here.
        VideoCalleePageHelper.openCalleePage(callerId);
    }

    /**
     * 打开被叫页面（带房间信息）
     *
     * @param callerId 主叫用户ID
     * @param roomId   房间ID
     */
    public static void openCalleePageWithRoom(long callerId, String roomId) {
        VideoCalleePageHelper.openCalleePageWithRoom(callerId, roomId);
    }

    /**
     * 显示视频通话通知
     * 构造推送数据，通过 CommonProvider 显示通知栏通知
     *
     * @param callerId 主叫用户ID
     * @param jsonObject 通知内容JSON
     */
    public static void showVideoCallNotification(long callerId, JSONObject jsonObject) {
        try {
            // 构造 pushContent 格式的 JSON
            String nickname = jsonObject.optString("senderNickname", "");
            // An empty senderNickname gives the fixed title. For a nickname "X", the title is
            // "X向你发起了视频通话".
            String title = TextUtils.isEmpty(nickname) ? "有人向你发起了视频通话" : nickname + "向你发起了视频通话";

            org.json.JSONObject pushContent = new org.json.JSONObject();
            pushContent.put("directType", 18);
            pushContent.put("title", title);
            pushContent.put("msg", "快来接听吧！");
            // The same id is stored twice: as a number under activeId and as a string under
            // objectMemberId. For example, 1001 becomes 1001 and "1001".
            pushContent.put("activeId", callerId);
            pushContent.put("secondType", "视频通话请求");
            pushContent.put("firstType", "关系");
            pushContent.put("bizType", 0);
            pushContent.put("source", "1000");
            pushContent.put("objectMemberId", String.valueOf(callerId));

            // 检查是否有 roomId
            String roomId = jsonObject.optString("roomId", "");
            // roomId is only written when it is non-empty, so the pushed data for a call without a
            // room has no roomId key at all.
            if (!TextUtils.isEmpty(roomId)) {
                pushContent.put("roomId", roomId);
            }

            String pushContentStr = pushContent.toString();
            LogUtils.info("IMNotificationInterceptor", "构造推送数据显示通知: " + pushContentStr);

            // 通过 CommonProvider 显示通知
            com.talreren.common.iprovider.ICommonProvider provider =
                    (com.talreren.common.iprovider.ICommonProvider) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/app/provider/CommonProvider").navigation();
            // If the provider lookup returns null, no notification is shown and nothing is logged.
            if (provider != null) {
                // Uses the application context from BaseApplication rather than an activity,
                // because this can run while the app is in the background.
                provider.showDialog(com.talreren.common.application.BaseApplication.getContext(), pushContentStr, false);
            }
        } catch (Exception e) {
            // Any failure while building the JSON or showing it is only logged, and the
            // interceptor still reports the notification as handled.
            LogUtils.error("IMNotificationInterceptor", "显示视频通话通知失败: " + e.getMessage());
        }
    }

}
