package com.sensetime.senseid.sdk.liveness.interactive;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The advanced result of the detection.
 * <p>
 * This class mainly stores face images for server verification.
 */
@Keep
public final class AdvancedResult {

    /**
     * Result code of the detection.
     */
    @Keep
    public int resultCode;

    /**
     * The verified face images, used to the advanced liveness check in the server.
     */
    @Keep
    public final List<byte[]> croppedImage;

    /**
     * The verified signature of face images.
     */
    @Keep
    public final List<String> croppedImageSign;

    /**
     * {@link AdvancedResult} constructor.
     *
     * @param resultCode        The corresponding result code of the detection.
     * @param croppedImage      The verified face images, used to the advanced liveness check in the server.
     * @param croppedImageSign The verified signature of face images.
     */
    public AdvancedResult(int resultCode, List<byte[]> croppedImage, List<String> croppedImageSign) {
        // Both lists are stored as passed, without copying, so later changes the caller makes to
        // them are visible here. The list fields are final but resultCode can be reassigned.
        this.resultCode = resultCode;
        this.croppedImage = croppedImage;
        this.croppedImageSign = croppedImageSign;
    }

    /**
     * Build a string from the byte array data.
     *
     * @param data All byte array data.
     * @return Data string.
     */
    @Keep
    private native String getByteArrayData(final List<byte[]> data);

    /**
     * Get detail information.
     *
     * @return Detail information.
     */
    @Keep
    @Override
    public final native String toString();
}
