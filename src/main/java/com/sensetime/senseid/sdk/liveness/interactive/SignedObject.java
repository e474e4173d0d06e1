package com.sensetime.senseid.sdk.liveness.interactive;

import androidx.annotation.Keep;

/**
 * The object model with signature.
 */
@Keep
public final class SignedObject {
    /**
     * The content of the object.
     */
    @Keep
    private final byte[] mContent;

    /**
     * The signature of the content.
     */
    @Keep
    private final String mSignature;

    /**
     * {@link SignedObject} constructor.
     *
     * @param content         The content of the object.
     * @param imageSignature The signature of the content.
     */
    public SignedObject(byte[] content, String imageSignature) {
        // Both references are stored without copying the byte array. Later changes to the caller's
        // array show through the content.
        this.mContent = content;
        this.mSignature = imageSignature;
    }

    /**
     * Get content.
     *
     * @return The content of the object.
     */
    @Keep
    public final native byte[] getContent();

    /**
     * Get the signature of the content.
     *
     * @return The signature of the content.
     */
    @Keep
    public final native String getSignature();
}
