/*
 * Empty class with no members, state or behavior.
 */
package com.talreren.business.widget.longpic.utils;

public class IOUtils {
}
