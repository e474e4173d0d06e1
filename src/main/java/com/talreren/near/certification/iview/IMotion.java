package com.talreren.near.certification.iview;

/**
 * Declares no methods; P and C only carry types.
 */
public interface IMotion<P, C> {
}
