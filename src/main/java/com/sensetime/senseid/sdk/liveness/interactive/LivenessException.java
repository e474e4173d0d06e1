package com.sensetime.senseid.sdk.liveness.interactive;

import androidx.annotation.Keep;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

/**
 * The Liveness exception.
 */
@Keep
public class LivenessException extends Exception {

    /**
     * Result status.
     */
    @Keep
    private ResultStatus mResultStatus;

    /**
     * {@link LivenessException} constructor.
     *
     * @param resultInfo {@link ResultStatus} object.
     */
    public LivenessException(ResultStatus resultInfo) {
        // Only the status is kept, and no message is passed to Exception. The detail text
        // therefore comes from the overridden native getMessage, not from the superclass field.
        this.mResultStatus = resultInfo;
    }

    /**
     * Get detail message for this exception.
     *
     * @return detail message.
     */
    @Keep
    @Override
    public native String getMessage();

    /**
     * Get {@link ResultCode} for this liveness exception.
     *
     * @return The code of {@link ResultCode}.
     */
    @Keep
    public native ResultCode getCode();
}
