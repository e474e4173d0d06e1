/*
 * Data-binding mapper for this module. Its layout tables are empty as declared, so binding
 * requests return null and layout tags map to 0. collectDependencies gives the framework the base
 * adapters' mapper and four module mappers. InnerBrLookup maps binding variable ids to their
 * names.
 */
package com.talreren.near.certification;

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
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // With the lookup empty as declared, get returns 0, so the tag check is skipped and null is
    // returned. A positive id would only require the root view to carry a tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
			int layoutId) {
    // A null or empty view array returns null before the lookup; otherwise the first view's tag is
    // the one checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
	public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null or unknown tag maps to 0, meaning no layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id missing from the table, such as 5, returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talreren.base.DataBinderMapperImpl());
    result.add(new com.talreren.business.DataBinderMapperImpl());
    result.add(new com.talreren.common.DataBinderMapperImpl());
    result.add(new com.talreren.near.login.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0, "_all", is the data-binding entry for all variables; ids 1 to 4 are the named
      // variables.
      sKeys.put(0, "_all");
      sKeys.put(1, "clickEvent");
      sKeys.put(2, "codeVM");
      sKeys.put(3, "itemInputV8");
      sKeys.put(4, "phoneVM");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
