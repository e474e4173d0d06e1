package com.talreren.near.certification.iview;

/**
 * A liveness flow started with a parameter P that reports to a callback C; resultReceived tells
 * whether the flow already handed its result to the callback.
 */
public interface IMotion<P, C> {

    boolean getResultReceived();

    void setResultReceived(boolean resultReceived);

    void startCertification(P param, C callback);
}
