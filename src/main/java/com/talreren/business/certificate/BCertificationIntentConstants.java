package com.talreren.business.certificate;

/**
 * Intent keys of the certification pages that the business layer shares; CertificationIntentConstants
 * extends it. None reads a key from it yet.
 */
public interface BCertificationIntentConstants {
}
