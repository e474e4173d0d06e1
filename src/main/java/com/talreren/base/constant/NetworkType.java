/*
 * Declares an empty class with no fields or methods.
 */
package com.talreren.base.constant;

public class NetworkType {
}
