/*
 * Declares no binding ids for this package.
 */
package com.talreren.common;

public class BR {
}
