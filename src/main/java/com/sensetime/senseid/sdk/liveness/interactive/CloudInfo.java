package com.sensetime.senseid.sdk.liveness.interactive;

import androidx.annotation.Keep;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.CloudInternalCode;

/**
 * The information from cloud.
 */
@Keep
public final class CloudInfo {

    /**
     * Request id.
     */
    @Keep
    private final String mRequestId;

    /**
     * HTTP status code.
     */
    @Keep
    private final int mStatusCode;

    /**
     * Cloud code.
     */
    @Keep
    @CloudInternalCode
    private final int mCloudCode;

    /**
     * {@link CloudInfo} constructor.
     *
     * @param requestId  Request id.
     * @param statusCode HTTP status code.
     * @param cloudCode  Cloud code.
     */
    public CloudInfo(String requestId, int statusCode, @CloudInternalCode int cloudCode) {
        // The values are stored as passed, with no range check at run time. The annotation on
        // cloudCode only documents the expected constants. All three fields are final and are read
        // back only through the native getters.
        this.mRequestId = requestId;
        this.mStatusCode = statusCode;
        this.mCloudCode = cloudCode;
    }

    /**
     * Get request id.
     *
     * @return Request id.
     */
    @Keep
    public final native String getRequestId();

    /**
     * Get cloud code.
     *
     * @return Cloud code.
     */
    @Keep
    public final native int getCloudCode();

    /**
     * Get HTTP status code.
     *
     * @return HTTP status code.
     */
    @Keep
    public final native int getStatusCode();
}
