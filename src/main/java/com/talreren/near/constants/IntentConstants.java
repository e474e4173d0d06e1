/*
 * Exposes the business intent constants under this package without adding any of its own.
 */
package com.talreren.near.constants;

import com.talreren.business.constants.BusinessIntentConstants;

public interface IntentConstants extends BusinessIntentConstants {

}
