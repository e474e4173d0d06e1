package com.talreren.near.login;

/**
 * The login module's data-binding variable ids (what the data-binding compiler generates). Ids 0 to 4
 * follow the names in DataBinderMapperImpl.InnerBrLookup; the short names are those that
 * ActivityUnifiedLoginBindingImpl and LayoutInputItemV8BindingImpl use.
 */
public class BR {
  public static final int _all = 0;

  public static final int clickEvent = 1;

  public static final int codeVM = 2;

  public static final int itemInputV8 = 3;

  public static final int phoneVM = 4;

  public static final int getSmsCodeViewModel = 5;

  public static final int phoneCodeLoginViewModel = 6;

  public static final int viewModel = 7;

  public static final int a = _all;

  public static final int b = clickEvent;

  public static final int c = getSmsCodeViewModel;

  public static final int d = itemInputV8;

  public static final int e = phoneCodeLoginViewModel;
}
