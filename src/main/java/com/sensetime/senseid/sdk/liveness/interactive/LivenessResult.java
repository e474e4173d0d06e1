package com.sensetime.senseid.sdk.liveness.interactive;

import android.graphics.Rect;

import androidx.annotation.Keep;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.util.ArrayList;
import java.util.List;

/**
 * The liveness result.
 * <p>
 * This class mainly stores liveness results for each detection.
 * The result can be stored using Protobuf, used for advanced liveness checking of the server.
 */
@Keep
public final class LivenessResult {

    /**
     * The corresponding result code.
     */
    @Keep
    private final ResultCode mResultCode;

    /**
     * The Protobuf data.
     */
    @Keep
    private final SignedObject mProtobufData;

    /**
     * Frame list.
     */
    @Keep
    private final List<VerifiedFrame> mFrameList;

    /**
     * Cropped images.
     */
    @Keep
    private final List<SignedObject> mCroppedImages;

    /**
     * Cropped rect.
     */
    @Keep
    private final List<Rect> mCroppedRects;

    /**
     * Extra information.
     */
    @Keep
    private final ResultExtraInfo mExtraInfo;

    /**
     * {@link LivenessResult} constructor.
     *
     * @param resultCode      The corresponding result code of the detection.
     * @param protobufData    The Protobuf data.
     * @param frameList       Frame list.
     * @param croppedImageData     The verified face images, used to the advanced liveness check in the server.
     * @param croppedImageSign     The verified signature of face images.
     * @param croppedRects     Cropped rect.
     * @param extraInfo       Extra information.
     */
    public LivenessResult(ResultCode resultCode, SignedObject protobufData, List<VerifiedFrame> frameList,
                          List<byte[]> croppedImageData, List<String> croppedImageSign, List<Rect> croppedRects, ResultExtraInfo extraInfo) {
        this.mResultCode = resultCode;
        this.mProtobufData = protobufData;
        this.mFrameList = frameList;
        // This list is always created, never null. It stays empty when croppedImageData is null or
        // empty.
        this.mCroppedImages = new ArrayList<>();
        if (croppedImageData != null && !croppedImageData.isEmpty()) {
            // Image i is paired with signature i. croppedImageSign must therefore be non-null and
            // hold at least as many entries as croppedImageData; extra signatures are ignored.
            // Example: 3 images and 3 signatures give 3 SignedObject entries.
            for (int i = 0; i < croppedImageData.size(); i++) {
                this.mCroppedImages.add(new SignedObject(croppedImageData.get(i), croppedImageSign.get(i)));
            }
        }
        // Unlike the cropped images, these are stored exactly as passed. They may be null, and
        // their length is not matched against the images.
        this.mCroppedRects = croppedRects;
        this.mExtraInfo = extraInfo;
    }

    /**
     * Get the corresponding result code.
     *
     * @return The corresponding result code of the detection.
     */
    @Keep
    public final native ResultCode getResultCode();

    /**
     * Get the Protobuf data.
     *
     * @return Protobuf data.
     */
    @Keep
    public final native SignedObject getProtobufData();

    /**
     * Get frame list.
     *
     * @return Frame list.
     */
    @Keep
    public final native List<VerifiedFrame> getFrameList();

    /**
     * Get the cropped images.
     *
     * @return Cropped images.
     */
    @Keep
    public final native List<SignedObject> getCroppedImages();

    /**
     * Get the rects of the cropped images.
     *
     * @return Rects of the cropped images.
     */
    @Keep
    public final native List<Rect> getCroppedRect();

    /**
     * Get extra information.
     *
     * @return Extra information.
     */
    @Keep
    public final native ResultExtraInfo getExtraInfo();
}
