/*
 * Exposes the callee side of a video call to other modules through an ARouter provider route. Both
 * calls open the message module's VideoCallActivity in callee mode, with the given user as
 * callerId. Each first asks VideoCallStateManager whether a call screen is already up and returns
 * early if so, so a second screen is not stacked on top.
 */
package com.talreren.business.video_call;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talreren.common.framework.im.manager.VideoCallStateManager;
import com.talreren.common.framework.im.provider.IVideoCallProvider;
import com.talreren.log.LogUtils;

/**
 * IVideoCallProvider 实现类
 */
@Route(path = "/business/provider/VideoCallProvider")
public class VideoCallProvider implements IVideoCallProvider {

    /**
     * Required by the provider interface; no setup is done here.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void startCall(long toUserID, String toRoomID) {
        LogUtils.info("VideoCallProvider", "打开被叫页面(带房间), callerId=" + toUserID + ", roomId=" + toRoomID);
        if (VideoCallStateManager.getInstance().isInVideoCall()) {
            LogUtils.info("VideoCallProvider", "当前已在视频通话页面，拦截重复打开被叫页(带房间), callerId=" + toUserID);
            return;
        }
        // Zero or negative IDs are rejected with an error log and nothing is opened; a null roomId
        // is sent as an empty string.
        if (toUserID > 0) {
            ARouter.getInstance().build("/module_message/message/VideoCallActivity")
                    .withBoolean("isCallee", true)  // 被叫方
                    .withLong("callerId", toUserID)
                    .withString("roomId", toRoomID != null ? toRoomID : "")  // 房间ID
                    .navigation();
            LogUtils.info("VideoCallProvider", "已启动 VideoCallActivity (被叫模式), callerId=" + toUserID + ", roomId=" + toRoomID);
        } else {
            LogUtils.error("VideoCallProvider", "callerId 无效");
        }
    }

    /**
     * Opens the same callee screen as startCall, but always with an empty roomId.
     */
    @Override
    public void cancelCall(long senderId) {
        LogUtils.info("VideoCallProvider", "打开被叫页面, senderId=" + senderId);
        if (VideoCallStateManager.getInstance().isInVideoCall()) {
            LogUtils.info("VideoCallProvider", "当前已在视频通话页面，拦截重复打开被叫页, senderId=" + senderId);
            return;
        }
        if (senderId > 0) {
            // 跳转到视频通话被叫 Activity（被叫方），callerId 为发送信令的用户 ID
            ARouter.getInstance().build("/module_message/message/VideoCallActivity")
                    .withBoolean("isCallee", true)  // 被叫方
                    .withLong("callerId", senderId)
                    .withString("roomId", "")  // 没有房间ID，传空字符串
                    .navigation();
            LogUtils.info("VideoCallProvider", "已启动 VideoCallActivity (被叫模式), callerId=" + senderId);
        } else {
            LogUtils.error("VideoCallProvider", "senderId 无效");
        }
    }
}
