package com.sensetime.senseid.sdk.liveness.interactive;

import androidx.annotation.Keep;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

/**
 * The information when each detection success or failure.
 */
@Keep
public final class DetectionEvent extends ResultStatus {

    /**
     * Event.
     */
    @Keep
    private int mEvent;

    /**
     * Liveness action type.
     */
    @Keep
    private int mPhase;

    /**
     * {@link DetectionEvent} constructor.
     *
     * @param event      Event.
     * @param phase      Liveness action type.
     * @param resultCode Result code, such as the detection succeeded and whether data storage was correct.
     *                   Refer to {@link ResultCode} for details
     * @param message    Information on the specificity of the detection, such as success or failure
     * @param data       Something assistive data. For example, the first return value is null,
     *                   and others were ones used to determine whether a threshold was set
     */
    public DetectionEvent(int event, int phase, ResultCode resultCode, String message, Object data) {
        // mResultCode, mMessage and mData are inherited from ResultStatus and assigned directly
        // here. The implicit super() call runs the no-argument constructor, which leaves them
        // null. event and phase are stored without any range check. Unlike CloudInfo, all five
        // values stay mutable afterwards, through the setters on this class and on ResultStatus.
        // data may be null; the documentation says the first return value is null.
        this.mEvent = event;
        this.mPhase = phase;
        this.mResultCode = resultCode;
        this.mMessage = message;
        this.mData = data;
    }

    /**
     * Build {@link DetectionEvent} instance.
     *
     * @param event      Event.
     * @param phase      Liveness action type.
     * @param resultCode Result code, such as the detection succeeded and whether data storage was correct.
     *                   Refer to {@link ResultCode} for details
     * @param message    Information on the specificity of the detection, such as success or failure
     * @param data       Something assistive data. For example, the first return value is null,
     *                   and others were ones used to determine whether a threshold was set
     * @return DetectionEvent instance.
     */
    @Keep
    public static native DetectionEvent buildDetectionEvent(int event, int phase, ResultCode resultCode, String message, Object data);

    /**
     * Set event.
     *
     * @param event Event.
     */
    @Keep
    public final native void setEvent(int event);

    /**
     * Get event.
     *
     * @return Event.
     */
    @Keep
    public final native int getEvent();

    /**
     * Set liveness phase.
     *
     * @param phase Liveness action type.
     */
    @Keep
    public final native void setPhase(int phase);

    /**
     * Get liveness phases.
     *
     * @return Liveness phases.
     */
    @Keep
    public final native int getPhase();

    /**
     * Get result code.
     *
     * @return Result code.
     */
    @Keep
    @Override
    public final native ResultCode getResultCode();

    /**
     * Get message.
     *
     * @return Message.
     */
    @Keep
    @Override
    public final native String getMessage();

    /**
     * Get data.
     *
     * @return Data.
     */
    @Keep
    @Override
    public final native Object getData();
}
