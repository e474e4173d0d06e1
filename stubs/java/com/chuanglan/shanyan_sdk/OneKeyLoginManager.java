// Stand-in for the Shanyan carrier one-key login SDK (vendor AAR, not served here). It answers as a
// device from which no phone number can be had: the SDK initialises (code 1022, the code the app
// takes as success), but pre-fetching the number and the one-key authorisation fail, so the app
// falls back to phone number + SMS code. Results arrive later on the main thread, as from the SDK.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.ResultListener;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static final int OK = 1022;
    private static final int NO_NUMBER = 1023;
    private static final String NO_NUMBER_TEXT =
            "{\"innerCode\":" + NO_NUMBER + ",\"innerDesc\":\"no phone number can be had on this device\"}";

    private final Handler main = new Handler(Looper.getMainLooper());

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** A switch of the SDK's own (extra reporting); nothing to switch here. */
    public void a(boolean on) {
    }

    /** Debug logging; nothing is logged here. */
    public void setDebug(boolean on) {
    }

    /** Initialises with the app id. */
    public void init(Context context, String appId, ResultListener listener) {
        answer(listener, OK, "{\"innerCode\":0,\"innerDesc\":\"init ok\"}");
    }

    /** Pre-fetches the masked phone number: none can be had. */
    public void getPhoneInfo(ResultListener listener) {
        answer(listener, NO_NUMBER, NO_NUMBER_TEXT);
    }

    /** Opens the one-key authorisation: without a number it fails at once. */
    public void loginAuth(ResultListener listener) {
        answer(listener, NO_NUMBER, NO_NUMBER_TEXT);
    }

    private void answer(ResultListener listener, int code, String result) {
        if (listener != null) {
            main.post(() -> listener.onResult(code, result));
        }
    }
}
