package com.talreren.near.mine;

/**
 * ALL and ENTITY match keys 0 and 3 in DataBinderMapperImpl.InnerBrLookup; entity, viewModel and mText are the
 * names the binding classes read.
 */
public class BR {
  public static final int ALL = 0;

  public static final int ENTITY = 3;

  public static final int FIELD_ID_8 = 8;

  public static final int FIELD_ID_9 = 9;

  public static final int entity = ENTITY;

  public static final int viewModel = 7;

  public static final int mText = FIELD_ID_8;
}
