/*
 * Holds one process-wide volatile flag recording whether the video call page is showing, set and
 * read through a lazily created singleton.
 */
package com.talreren.common.framework.im.manager;

import com.talreren.log.LogUtils;

/**
 * 视频通话页面状态管理
 */
public class VideoCallStateManager {
    
    /**
     * Double-checked locking in getInstance relies on this field being volatile.
     */
    public static volatile VideoCallStateManager instance;
    
    /**
     * 是否在视频通话页面
     */
    public volatile boolean inVideoCall = false;
    
    public static VideoCallStateManager getInstance() {
        if (instance == null) {
            synchronized (VideoCallStateManager.class) {
                if (instance == null) {
                    instance = new VideoCallStateManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 设置是否在视频通话页面
     * @param inVideoCall true表示在视频通话页面，false表示不在
     */
    public void setInVideoCall(boolean inVideoCall) {
        // Logs the old and new values before assigning, so the log records each transition.
        LogUtils.info("VideoCallStateManager", "视频通话页面状态变更: " + this.inVideoCall + " -> " + inVideoCall);
        this.inVideoCall = inVideoCall;
    }
    
    /**
     * 是否在视频通话页面
     * @return true表示在视频通话页面，false表示不在
     */
    public boolean isInVideoCall() {
        return inVideoCall;
    }
}
