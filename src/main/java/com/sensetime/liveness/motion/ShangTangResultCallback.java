package com.sensetime.liveness.motion;

import android.content.Intent;

/**
 * Receives what MotionLivenessActivity hands back: recognizeSuccess with the result intent on
 * RESULT_OK, recognizeFailed with it otherwise; finish when the flow is over.
 */
public interface ShangTangResultCallback {

    void finish();

    void recognizeFailed(Intent data);

    void recognizeSuccess(Intent data);
}
