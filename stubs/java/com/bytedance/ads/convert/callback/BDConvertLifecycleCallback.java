// Stand-in for the ByteDance ad-conversion SDK's lifecycle callback (not served here).
package com.bytedance.ads.convert.callback;

public interface BDConvertLifecycleCallback {
    void onEventSendFailure(String event, int reason, String requestId, Throwable throwable);

    void onEventSendSuccess(String event, String requestId);

    void onInitFailure(int reason, Throwable throwable);

    void onInitSuccess();

    void onOtherError(int reason, Throwable throwable);
}
