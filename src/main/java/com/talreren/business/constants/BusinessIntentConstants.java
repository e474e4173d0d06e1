package com.talreren.business.constants;

/**
 * Intent keys shared by the business modules; the modules' own key interfaces (IntentConstants,
 * LoginIntentConstants, MessageIntentConstants, CertificationIntentConstants) extend it. None reads a
 * key from it yet.
 */
public interface BusinessIntentConstants {
}
