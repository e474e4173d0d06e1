/*
 * Marker interface that inherits the common error codes and adds none.
 */
package com.talreren.near.certification.constants;

import com.talreren.common.constants.CommonErrorCode;

public interface CertificationErrorCode extends CommonErrorCode {
}
