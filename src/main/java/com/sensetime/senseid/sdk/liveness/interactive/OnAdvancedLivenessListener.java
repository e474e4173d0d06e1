package com.sensetime.senseid.sdk.liveness.interactive;

import androidx.annotation.Keep;

/**
 * Detection results and events return interface.
 */
@Keep
public interface OnAdvancedLivenessListener extends OnLivenessListener {

    /**
     * When the advanced detection is failed, call back to return relative information.
     *
     * @param result    {@link LivenessResult} object.
     * @param cloudInfo Cloud information of the request.
     */
    void onFailure(LivenessResult result, CloudInfo cloudInfo);

    /**
     * When the advanced detection is successful, call back to return relative information.
     *
     * @param result    {@link LivenessResult} object.
     * @param cloudInfo Cloud information of the request.
     */
    void onSuccess(LivenessResult result, CloudInfo cloudInfo);
}
