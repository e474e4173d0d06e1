package com.talreren.common.framework.im.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Router-provided service for starting and cancelling a video call with the user given by
 * targetId.
 */
public interface IVideoCallProvider extends IProvider {

    /**
     *  视频通话
     * @param targetId
     * @param videoName
     */
    void startCall(long targetId, String videoName);

    /**
     *  取消视频通话
     * @param targetId
     */
    void cancelCall(long targetId);
}
