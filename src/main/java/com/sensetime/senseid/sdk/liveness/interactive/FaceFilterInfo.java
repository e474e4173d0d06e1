package com.sensetime.senseid.sdk.liveness.interactive;

import androidx.annotation.Keep;

/**
 * The information of the face.
 * <p>
 * This class mainly stores face information for each detection.
 */
@Keep
public class FaceFilterInfo {

    /**
     * Eye opening and closing values between [0-1]. Ensure that it is filterable when the eyes are closed.
     */
    @Keep
    public float eyeStatusScore;

    /**
     * Mouth opening and closing values between [0-1]. Ensure that it is filterable when the mouth is opened.
     */
    @Keep
    public float mouthStatusScore;

    /**
     * The clarity value of the face. The closer the value is to 1, the clearer the image is.
     */
    @Keep
    public float sharpnessScore;

    /**
     * Face completeness value between [0-1].
     */
    @Keep
    public float integrityScore;

    /**
     * Yaw angle information.
     */
    @Keep
    public float yawScore;

    /**
     * Pitch angle information.
     */
    @Keep
    public float nodScore;

    /**
     * Roll angle information.
     */
    @Keep
    public float rollScore;

    /**
     * The information of the face.
     *
     * @return All information of the face.
     */
    @Keep
    @Override
    public native String toString();
}
