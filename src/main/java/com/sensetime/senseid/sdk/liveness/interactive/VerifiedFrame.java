package com.sensetime.senseid.sdk.liveness.interactive;

import android.graphics.Rect;

import androidx.annotation.Keep;

/**
 * The verified frame.
 * <p>
 * This class mainly records the frames for each detection, includes frame and face area.
 */
@Keep
public final class VerifiedFrame {

    /**
     * The current frame.
     */
    @Keep
    private final SignedObject mImage;

    /**
     * The face area of the current frame.
     */
    @Keep
    private final Rect mFaceRect;

    /**
     * {@link VerifiedFrame} constructor.
     *
     * @param image    The current frame.
     * @param frameSignature Signature of the current frame.
     * @param faceRect The face area of the current frame.
     */
    @Keep
    public VerifiedFrame(byte[] image, String frameSignature, Rect faceRect) {
        // The image bytes and their signature are wrapped together in one SignedObject. The face
        // rect is stored as passed, without a copy, and a null rect is kept as is.
        this.mImage = new SignedObject(image, frameSignature);
        this.mFaceRect = faceRect;
    }

    /**
     * Get the face picture content of the current frame.
     *
     * @return The face picture content of the current frame.
     */
    @Keep
    public final native SignedObject getImage();

    /**
     * Get the face area of the current frame.
     *
     * @return The face area of the current frame.
     */
    @Keep
    public final native Rect getFaceRect();
}
