package com.sensetime.senseid.sdk.liveness.interactive;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The extra information of the liveness result.
 * <p>
 * This class mainly stores extra information for the result as byte array data.
 */
@Keep
public final class ResultExtraInfo {

    /**
     * Signed information.
     */
    @Keep
    public List<byte[]> mSignInfo;

    /**
     * All signed information.
     */
    @Keep
    public List<byte[]> mListSignInfos;

    /**
     * Get signed information.
     *
     * @return Signed information.
     */
    @Keep
    public final native List<byte[]> getSignInfo();

    /**
     * Get all signed information.
     *
     * @return Signed information.
     */
    @Keep
    public final native List<byte[]> getListSignInfos();
}
