/*
 * Resolves layout ids and binding variable ids to data binders for this module. Its own layout
 * tables are empty, so both getDataBinder overloads return null after a tag check.
 * collectDependencies lists five other mappers for the data binding library to consult as well.
 * convertBrIdToString reads the static InnerBrLookup table, and getLayoutId reads
 * InnerLayoutIdLookup.
 */
package com.talreren.near.assignment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get() returns the default 0 for every id and the tag checks below never throw.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the five mappers added below, and the list is returned in insertion
    // order.
    ArrayList<DataBinderMapper> list = new ArrayList<>(5);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new com.talreren.base.DataBinderMapperImpl());
    list.add(new com.talreren.business.DataBinderMapperImpl());
    list.add(new com.talreren.common.DataBinderMapperImpl());
    list.add(new com.talreren.near.login.DataBinderMapperImpl());
    return list;
  }

  @Override
  public String convertBrIdToString(int i) {
    // Any id outside 0..4 gives null, since SparseArray.get returns null for absent keys.
    return InnerBrLookup.BR_NAMES.get(i);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
    if (LAYOUT_IDS.get(i) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String s) {
    int i = 0;
    // A null name gives 0 without a map lookup. Any other name also falls back to 0, because the
    // map has no entries.
    if (s == null) {
      return 0;
    }
    Integer integer = InnerLayoutIdLookup.LAYOUT_IDS_BY_NAME.get(s);
    return integer != null ? integer.intValue() : i;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
    // Only the first view's tag is checked, and a null or empty array skips the check entirely.
    if (views != null && views.length != 0 && LAYOUT_IDS.get(i) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> LAYOUT_IDS_BY_NAME = new HashMap<>(0);
  }

  public static class InnerBrLookup {
    // Binding variable ids mapped to their names.
    public static final SparseArray<String> BR_NAMES = new SparseArray<>(5);

    static {
      // Keys run from 0 to 4 with no gaps, which matches the initial capacity of 5.
      BR_NAMES.put(0, "_all");
      BR_NAMES.put(1, "clickEvent");
      BR_NAMES.put(2, "codeVM");
      BR_NAMES.put(3, "itemInputV8");
      BR_NAMES.put(4, "phoneVM");
    }
  }
}
