package com.talreren.common.framework.network;

/**
 * One answer of a merged request: the real response and the requestType its request was tagged
 * with (ObservableUtil.RequestTypeTagger), so ZANetworkMergeCallback can tell the merged requests apart.
 */
public class MergeRequestZAResponse<T> {
    public ZAResponse<T> realResponse;
    public int requestType;
}
