// Stand-in for the Shanyan one-key login SDK's result callbacks (vendor AAR, not served here):
// every call of OneKeyLoginManager answers with a code and a result text.
package com.chuanglan.shanyan_sdk.listener;

public interface ResultListener {
    void onResult(int code, String result);
}
