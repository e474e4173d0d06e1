/*
 * Gathers the certificate and business intent constants under one interface for this package,
 * adding no members of its own.
 */
package com.talreren.near.certification.constants;

import com.talreren.business.certificate.BCertificationIntentConstants;
import com.talreren.business.constants.BusinessIntentConstants;

public interface CertificationIntentConstants extends BCertificationIntentConstants,
        BusinessIntentConstants {

}
