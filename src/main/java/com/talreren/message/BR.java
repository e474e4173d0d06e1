/*
 * Data binding variable ids; DataBinderMapperImpl maps them back to names.
 */
package com.talreren.message;

public class BR {
  public static final int _all = 0;

  public static final int msgFragment = 5;

  public static final int phoneVM = 6;
}
