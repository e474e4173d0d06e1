/*
 * Holds one empty nested static class; neither type declares any members.
 */
package com.talreren.common.utils;

public class DictionaryShowUtil {

  public static class LocationIndex {
  }

}
