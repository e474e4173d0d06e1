package com.sensetime.senseid.sdk.liveness.interactive;

import androidx.annotation.Keep;

/**
 * The filter when selecting a face picture.
 */
@Keep
public final class FaceSelectFilters {

    /**
     * Whether to enable the eye-opening filter.
     */
    @Keep
    public final boolean mEyeEnable;

    /**
     * Eye opening and closing values between [0-1]. Ensure that it is filterable when the eyes are closed.
     */
    @Keep
    public final float mEye;

    /**
     * Whether to enable the mouth-open filter.
     */
    @Keep
    public final boolean mMouthEnable;

    /**
     * Mouth opening and closing values between [0-1]. Ensure that it is filterable when the mouth is opened.
     */
    @Keep
    public final float mMouth;

    /**
     * Whether to enable the sharpness filter.
     */
    @Keep
    public final boolean mSharpnessEnable;

    /**
     * The clarity value of the face. The closer the value is to 1, the clearer the image is.
     */
    @Keep
    public final float mSharpness;

    /**
     * Whether to enable the integrity filter.
     */
    @Keep
    public final boolean mIntegrityEnable;

    /**
     * Face completeness value between [0-1].
     */
    @Keep
    public final float mIntegrity;

    /**
     * Whether to enable the yaw filter.
     */
    @Keep
    public final boolean mYawEnable;

    /**
     * The left threshold value of the yaw filter, [-90,0].
     */
    @Keep
    public final float mYawLeft;

    /**
     * Right threshold value of the yaw filter, [0,90].
     */
    @Keep
    public final float mYawRight;

    /**
     * Whether to enable the pitch filter.
     */
    @Keep
    public final boolean mNodEnable;

    /**
     * The up threshold value of the pitch filter, [-90,0].
     */
    @Keep
    public final float mNodUp;

    /**
     * Down threshold value of the pitch filter, [0,90].
     */
    @Keep
    public final float mNodDown;

    /**
     * Whether to enable the roll filter.
     */
    @Keep
    public final boolean mRollEnable;

    /**
     * The left threshold value of the roll filter, [-90,0].
     */
    @Keep
    public final float mRollLeft;

    /**
     * Right threshold value of the roll filter, [0,90].
     */
    @Keep
    public final float mRollRight;

    /**
     * {@link FaceSelectFilters} constructor with default values.
     */
    private FaceSelectFilters() {
        // Default filters come from a fresh Builder, so every filter is disabled. Score thresholds
        // are 0, and each angle pair spans the full -90 to 90 range.
        this(new Builder());
    }

    /**
     * {@link FaceSelectFilters} constructor.
     *
     * @param builder {@link Builder} object.
     */
    private FaceSelectFilters(Builder builder) {
        // Each enable flag is copied together with its threshold. The fields are final, so
        // changing the builder afterwards does not affect this object. Values are copied as given,
        // with no check that they fall within the ranges documented on the fields.
        this.mEyeEnable = builder.mEyeEnable;
        this.mEye = builder.mEye;

        this.mMouthEnable = builder.mMouthEnable;
        this.mMouth = builder.mMouth;

        this.mSharpnessEnable = builder.mSharpnessEnable;
        this.mSharpness = builder.mSharpness;

        this.mIntegrityEnable = builder.mIntegrityEnable;
        this.mIntegrity = builder.mIntegrity;

        // Each angle filter keeps a pair of bounds: a lower one in [-90,0] and an upper one in
        // [0,90].
        this.mYawEnable = builder.mYawEnable;
        this.mYawLeft = builder.mYawLeft;
        this.mYawRight = builder.mYawRight;

        this.mNodEnable = builder.mNodEnable;
        this.mNodUp = builder.mNodUp;
        this.mNodDown = builder.mNodDown;

        this.mRollEnable = builder.mRollEnable;
        this.mRollLeft = builder.mRollLeft;
        this.mRollRight = builder.mRollRight;
    }

    /**
     * Builder of {@link FaceSelectFilters}.
     */
    @Keep
    public static final class Builder {

        /**
         * Whether to enable the eye-opening filter.
         */
        @Keep
        private boolean mEyeEnable;

        /**
         * Eye opening and closing values between [0-1]. Ensure that it is filterable when the eyes are closed.
         */
        @Keep
        private float mEye;

        /**
         * Whether to enable the mouth-open filter.
         */
        @Keep
        private boolean mMouthEnable;

        /**
         * Mouth opening and closing values between [0-1]. Ensure that it is filterable when the mouth is opened.
         */
        @Keep
        private float mMouth;

        /**
         * Whether to enable the sharpness filter.
         */
        @Keep
        private boolean mSharpnessEnable;

        /**
         * The clarity value of the face. The closer the value is to 1, the clearer the image is.
         */
        @Keep
        private float mSharpness;

        /**
         * Whether to enable the integrity filter.
         */
        @Keep
        private boolean mIntegrityEnable;

        /**
         * Face completeness value between [0-1].
         */
        @Keep
        private float mIntegrity;

        /**
         * Whether to enable the yaw filter.
         */
        @Keep
        private boolean mYawEnable;

        /**
         * The left threshold value of the yaw filter, [-90,0].
         */
        @Keep
        private float mYawLeft;

        /**
         * Right threshold value of the yaw filter, [0,90].
         */
        @Keep
        private float mYawRight;

        /**
         * Whether to enable the pitch filter.
         */
        @Keep
        private boolean mNodEnable;

        /**
         * The up threshold value of the pitch filter, [-90,0].
         */
        @Keep
        private float mNodUp;

        /**
         * Down threshold value of the pitch filter, [0,90].
         */
        @Keep
        private float mNodDown;

        /**
         * Whether to enable the roll filter.
         */
        @Keep
        private boolean mRollEnable;

        /**
         * The left threshold value of the roll filter, [-90,0].
         */
        @Keep
        private float mRollLeft;

        /**
         * Right threshold value of the roll filter, [0,90].
         */
        @Keep
        private float mRollRight;

        /**
         * {@link Builder} constructor.
         */
        public Builder() {
            // Defaults: every filter is disabled. Score thresholds start at 0, the bottom of their
            // [0,1] range. Each angle pair starts at its outer limits, -90 and 90.
            this.mEyeEnable = false;
            this.mEye = 0;

            this.mMouthEnable = false;
            this.mMouth = 0;

            this.mSharpnessEnable = false;
            this.mSharpness = 0;

            this.mIntegrityEnable = false;
            this.mIntegrity = 0;

            this.mYawEnable = false;
            // Example: a left bound of -90 and a right bound of 90 give the widest window, 180
            // degrees. A setting of -30 and 30 narrows it to 60 degrees.
            this.mYawLeft = -90;
            this.mYawRight = 90;

            // Pitch uses up and down in place of left and right. Up is the negative end and down
            // is the positive end.
            this.mNodEnable = false;
            this.mNodUp = -90;
            this.mNodDown = 90;

            this.mRollEnable = false;
            this.mRollLeft = -90;
            this.mRollRight = 90;
        }

        /**
         * {@link Builder} constructor copying the values of existing filters.
         */
        public Builder(FaceSelectFilters faceSelectFilters) {
            // This copies every flag and threshold from an existing instance. A caller can then
            // change a few filters and build a new object; the original stays as it was because
            // its fields are final.
            this.mEyeEnable = faceSelectFilters.mEyeEnable;
            this.mEye = faceSelectFilters.mEye;

            this.mMouthEnable = faceSelectFilters.mMouthEnable;
            this.mMouth = faceSelectFilters.mMouth;

            this.mSharpnessEnable = faceSelectFilters.mSharpnessEnable;
            this.mSharpness = faceSelectFilters.mSharpness;

            this.mIntegrityEnable = faceSelectFilters.mIntegrityEnable;
            this.mIntegrity = faceSelectFilters.mIntegrity;

            // Lower bounds map to mYawLeft, mNodUp and mRollLeft, and upper bounds to mYawRight,
            // mNodDown and mRollRight. Keep this pairing the same as in the main constructor, or a
            // copied filter would swap its bounds.
            this.mYawEnable = faceSelectFilters.mYawEnable;
            this.mYawLeft = faceSelectFilters.mYawLeft;
            this.mYawRight = faceSelectFilters.mYawRight;

            this.mNodEnable = faceSelectFilters.mNodEnable;
            this.mNodUp = faceSelectFilters.mNodUp;
            this.mNodDown = faceSelectFilters.mNodDown;

            this.mRollEnable = faceSelectFilters.mRollEnable;
            this.mRollLeft = faceSelectFilters.mRollLeft;
            this.mRollRight = faceSelectFilters.mRollRight;
        }

        /**
         * Enables or disables the eye-opening filter.
         *
         * @param enable Enable or disable state.
         * @return {@link Builder} object.
         */
        @Keep
        public final native Builder setEyeEnable(boolean enable, float eye);

        /**
         * Enables or disables the mouth-open filter.
         *
         * @param enable Enable or disable state.
         * @return {@link Builder} object.
         */
        @Keep
        public final native Builder setMouthEnable(boolean enable, float mouth);

        /**
         * Enables or disables the sharpness filter.
         *
         * @param enable Enable or disable state.
         * @return {@link Builder} object.
         */
        @Keep
        public final native Builder setSharpnessEnable(boolean enable, float sharpness);

        /**
         * Enables or disables the integrity filter.
         *
         * @param enable Enable or disable state.
         * @return {@link Builder} object.
         */
        @Keep
        public final native Builder setIntegrityEnable(boolean enable, float integrity);

        /**
         * Enables or disables the yaw filter.
         *
         * @param enable Enable or disable state.
         * @return {@link Builder} object.
         */
        @Keep
        public final native Builder setYawEnable(boolean enable, float yawLeft, float yawRight);

        /**
         * Enables or disables the pitch filter.
         *
         * @param enable Enable or disable state.
         * @return {@link Builder} object.
         */
        @Keep
        public final native Builder setNodEnable(boolean enable, float nodUp, float nodDown);

        /**
         * Enables or disables the roll filter.
         *
         * @param enable Enable or disable state.
         * @return {@link Builder} object.
         */
        @Keep
        public final native Builder setRollEnable(boolean enable, float rollLeft, float rollRight);

        /**
         * Generate FaceSelectFilters instance.
         *
         * @return FaceSelectFilters object.
         */
        @Keep
        public final native FaceSelectFilters build();
    }

    /**
     * Determine whether to enable the yaw filter.
     *
     * @return yes equals enable or no equals disable.
     */
    @Keep
    public final native boolean isYawEnable();

    /**
     * Determine whether to enable the eye-opening filter.
     *
     * @return yes equals enable or no equals disable.
     */
    @Keep
    public final native boolean isEyeEnable();

    /**
     * Determine whether to enable the mouth-opening filter.
     *
     * @return yes equals enable or no equals disable.
     */
    @Keep
    public final native boolean isMouthEnable();

    /**
     * Determine whether to enable the pitch filter.
     *
     * @return yes equals enable or no equals disable.
     */
    @Keep
    public final native boolean isNodEnable();

    /**
     * Determine whether to enable the roll filter.
     *
     * @return yes equals enable or no equals disable.
     */
    @Keep
    public final native boolean isRollEnable();

    /**
     * Determine whether to enable the sharpness filter.
     *
     * @return yes equals enable or no equals disable.
     */
    @Keep
    public final native boolean isSharpnessEnable();

    /**
     * Determine whether to enable the integrity filter.
     *
     * @return yes equals enable or no equals disable.
     */
    @Keep
    public final native boolean isIntegrityEnable();

    /**
     * Create a new {@link Builder}.
     *
     * @return A new {@link Builder} instance.
     */
    @Keep
    public final native Builder newBuilder();
}
