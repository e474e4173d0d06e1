/*
 * Declares an empty class with no fields or methods.
 */
package com.talreren.common.web.h5.notifier;

public class H5PaymentResultHelper {
}
