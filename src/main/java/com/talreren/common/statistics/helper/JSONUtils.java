/*
 * Parses JSON into a requested class with one shared Gson instance, printing the stack trace and
 * returning null if parsing throws.
 */
package com.talreren.common.statistics.helper;

import com.google.gson.Gson;

public class JSONUtils {

  public static final Gson gson = new Gson();

  public static <T> T fromJson(String json, Class<T> clazz) {
    try {
      return gson.fromJson(json, clazz);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

}
