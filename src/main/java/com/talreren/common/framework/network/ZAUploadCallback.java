package com.talreren.common.framework.network;

/**
 * Callback of multipart upload requests; answers are handled like every other ZAResponse.
 */
public abstract class ZAUploadCallback<T extends ZAResponse> extends ZANetworkCallback<T> {
}
