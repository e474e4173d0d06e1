package com.sensetime.senseid.sdk.liveness.interactive;

import androidx.annotation.Keep;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

/**
 * The detection result.
 * <p>
 * This class mainly store the result information for each detection.
 */
@Keep
public class ResultStatus {

    /**
     * Result code, such as the detection succeeded and whether data storage was correct.
     * Refer to {@link ResultCode} for details.
     */
    @Keep
    public ResultCode mResultCode;

    /**
     * Information on the specificity of the detection, such as success or failure.
     */
    @Keep
    public String mMessage;

    /**
     * Value or status related to the result.
     */
    @Keep
    public Object mData;

    /**
     * ResultStatus constructor
     */
    public ResultStatus() {
    }

    /**
     * ResultStatus constructor
     *
     * @param resultCode Result code, such as the detection succeeded and whether data storage was correct.
     *                    Refer to {@link ResultCode} for details.
     * @param message     Information on the specificity of the detection, such as success or failure.
     * @param data        The value or status related to the result.
     */
    public ResultStatus(ResultCode resultCode, String message, Object data) {
        // The fields are public and are also reached through native setters and getters, so
        // callers may change them after construction. Subclasses such as DetectionEvent assign
        // them directly after the implicit no-argument super() call, which leaves all three null.
        // No value is checked here; null is stored as given.
        this.mResultCode = resultCode;
        this.mMessage = message;
        this.mData = data;
    }

    /**
     * Set the result code for each detection.
     *
     * @param resultCode Result code for each detection.
     */
    @Keep
    public native void setResultCode(ResultCode resultCode);

    /**
     * Get the result code of the detection.
     *
     * @return The result code of the detection.
     */
    @Keep
    public native ResultCode getResultCode();

    /**
     * Set the message of the detection result.
     *
     * @param message Message of the detection result.
     */
    @Keep
    public native void setMessage(String message);

    /**
     * Get the message of the detection result.
     *
     * @return The message of the result.
     */
    @Keep
    public native String getMessage();

    /**
     * Set data related to the result.
     *
     * @param data Data related to the result
     */
    @Keep
    public native void setData(Object data);

    /**
     * Get data related to the result.
     *
     * @return Data related to the result
     */
    @Keep
    public native Object getData();
}
