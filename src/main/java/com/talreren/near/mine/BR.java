package com.talreren.near.mine;

/**
 * ALL and ENTITY match keys 0 and 3 in DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
  public static final int ALL = 0;

  public static final int ENTITY = 3;

  public static final int FIELD_ID_8 = 8;

  public static final int FIELD_ID_9 = 9;
}
