package com.sensetime.senseid.sdk.liveness.interactive;

import androidx.annotation.Keep;

import com.sensetime.senseid.sdk.liveness.interactive.type.FaceDistance;
import com.sensetime.senseid.sdk.liveness.interactive.type.FacePosition;
import com.sensetime.senseid.sdk.liveness.interactive.type.LightIntensity;

/**
 * The information (real time) of the face.
 * <p>
 * This class mainly stores face information (real time) for each detection.
 */
@Keep
public final class FaceStatusInfo {

    /**
     * Face distance.
     */
    @Keep
    @FaceDistance
    private int mFaceDistance;

    /**
     * Face position.
     */
    @Keep
    @FacePosition
    private int mFacePosition;

    /**
     * Light intensity.
     */
    @Keep
    @LightIntensity
    private int mLightIntensity;

    /**
     * Face sheltered.
     */
    @Keep
    private FaceOcclusion mFaceOcclusion;

    /**
     * {@link FaceStatusInfo} constructor.
     */
    public FaceStatusInfo() {
    }

    /**
     * {@link FaceStatusInfo} constructor.
     *
     * @param facePosition   Face position.
     * @param faceOcclusion   Face sheltered.
     * @param faceDistance   Face distance.
     * @param lightIntensity Light intensity.
     */
    public FaceStatusInfo(@FacePosition int facePosition, FaceOcclusion faceOcclusion,
                          @FaceDistance int faceDistance, @LightIntensity int lightIntensity) {
        // The parameter order differs from the field order: position, occlusion, distance, light.
        // Keep it in step with buildFaceStatusInfo, which takes the same sequence. The int
        // annotations only document the expected constant sets; values are stored without checks,
        // and a null occlusion is stored as is. The no-argument constructor leaves all three ints
        // at 0 and the occlusion null.
        this.mFaceDistance = faceDistance;
        this.mFacePosition = facePosition;
        this.mLightIntensity = lightIntensity;
        this.mFaceOcclusion = faceOcclusion;
    }

    /**
     * Build {@link FaceStatusInfo} instance.
     *
     * @param facePosition   Face position.
     * @param faceOcclusion   Face sheltered.
     * @param faceDistance   Face distance.
     * @param lightIntensity Light intensity.
     * @return The instance of the face status information.
     */
    @Keep
    public static native FaceStatusInfo buildFaceStatusInfo(int facePosition, FaceOcclusion faceOcclusion,
                                                            int faceDistance, int lightIntensity);

    /**
     * Set face distance.
     *
     * @param faceDistance Face distance.
     */
    @Keep
    public final native void setFaceDistance(@FaceDistance int faceDistance);

    /**
     * Get face distance.
     *
     * @return Face distance.
     */
    @Keep
    public final native int getFaceDistance();

    /**
     * Set face position.
     *
     * @param facePosition Face position.
     */
    @Keep
    public final native void setFacePosition(@FacePosition int facePosition);

    /**
     * Get face position.
     *
     * @return Face position.
     */
    @Keep
    public final native int getFacePosition();

    /**
     * Set light intensity.
     *
     * @param lightIntensity Light intensity.
     */
    @Keep
    public final native void setLightIntensity(@LightIntensity int lightIntensity);

    /**
     * Get light intensity.
     *
     * @return Light intensity.
     */
    @Keep
    public final native int getLightIntensity();

    /**
     * Set the information of the face shelters.
     *
     * @param faceOcclusion Face shelters information.
     */
    @Keep
    public final native void setFaceOcclusion(FaceOcclusion faceOcclusion);

    /**
     * Get the information of the face shelters.
     *
     * @return Face shelters information.
     */
    @Keep
    public final native FaceOcclusion getFaceOcclusion();
}
