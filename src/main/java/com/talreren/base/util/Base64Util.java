/*
 * Inherits everything from CoderUtil and adds no members of its own.
 */
package com.talreren.base.util;

public class Base64Util extends CoderUtil {
}
