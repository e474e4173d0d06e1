/*
 * Data binding mapper for this module that supplies no bindings of its own. collectDependencies
 * returns five other modules' mappers to delegate to, and both getDataBinder overloads answer
 * null. getLayoutId maps every tag to 0, and variable ids resolve through a fixed table of five
 * names.
 */
package com.talreren.module_research;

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
   * The array is empty, so get returns 0 for every layout id and the tag checks below never throw.
   */
  public static final SparseIntArray requiresTagIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talreren.base.DataBinderMapperImpl());
    result.add(new com.talreren.business.DataBinderMapperImpl());
    result.add(new com.talreren.common.DataBinderMapperImpl());
    result.add(new com.talreren.near.login.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if(requiresTagIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 4 (for example 5) are not in the table, and SparseArray.get returns null
    // for them.
    return InnerBrLookup.brIdNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first so that views[0] is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    if(requiresTagIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // The map is empty, so every non-null tag also ends with 0.
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Maps binding variable ids 0 to 4 to their names, with 0 being "_all".
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(5);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "clickEvent");
      brIdNames.put(2, "codeVM");
      brIdNames.put(3, "itemInputV8");
      brIdNames.put(4, "phoneVM");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
