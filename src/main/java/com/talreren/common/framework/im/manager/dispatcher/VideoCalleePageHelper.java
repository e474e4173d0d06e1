/*
 * Looks up IVideoCallProvider through ARouter on every call and forwards the caller id, with the
 * room id when one is given. A provider that cannot be found, or any exception, is only logged, so
 * callers never see a failure.
 */
package com.talreren.common.framework.im.manager.dispatcher;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talreren.common.framework.im.provider.IVideoCallProvider;
import com.talreren.log.LogUtils;

/**
 * 视频通话被叫页面辅助类
 * 当收到 IM 视频通话邀请通知时，打开被叫页面
 */
public class VideoCalleePageHelper {

    private static final String LOG_TAG = "VideoCalleePageHelper";

    /**
     * 打开视频通话被叫页面
     *
     * @param callerId 主叫用户ID
     */
    public static void openCalleePage(long callerId) {
        // Nothing is cached; each call navigates the router again.
        try {
            // 使用 ARouter 获取视频通话服务
            IVideoCallProvider provider = (IVideoCallProvider) ARouter.getInstance()
                    .build("/business/provider/VideoCallProvider")
                    .navigation();
            if (provider != null) {
                LogUtils.info(LOG_TAG, "打开被叫页面, senderId=" + callerId);
                // The provider's cancelCall is what receives the id, even though the log line
                // above describes opening the callee page.
                provider.cancelCall(callerId);
            } else {
                LogUtils.error(LOG_TAG, "VideoCallProvider 未找到");
            }
        } catch (Exception e) {
            LogUtils.error(LOG_TAG, "打开被叫页面失败: " + e.getMessage());
        }
    }

    /**
     * 打开视频通话被叫页面（带房间信息）
     *
     * @param callerId 主叫用户ID
     * @param roomId   房间ID
     */
    public static void openCalleePageWithRoom(long callerId, String roomId) {
        try {
            IVideoCallProvider provider = (IVideoCallProvider) ARouter.getInstance()
                    .build("/business/provider/VideoCallProvider")
                    .navigation();
            if (provider != null) {
                LogUtils.info(LOG_TAG, "打开被叫页面(带房间), callerId=" + callerId + ", roomId=" + roomId);
                // roomId is passed through unchecked. Both callers in the interceptor only reach
                // this with a non-empty roomId.
                provider.startCall(callerId, roomId);
            } else {
                LogUtils.error(LOG_TAG, "VideoCallProvider 未找到");
            }
        } catch (Exception e) {
            LogUtils.error(LOG_TAG, "打开被叫页面失败: " + e.getMessage());
        }
    }
}
