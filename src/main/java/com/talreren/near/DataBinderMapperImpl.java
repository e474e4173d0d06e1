/*
 * Data-binding mapper for a module that registers no layouts of its own and delegates to other
 * modules' mappers. collectDependencies returns eleven mappers: one from the data-binding
 * base-adapters library and ten from other app packages. Because both layout lookup tables are
 * empty, every getDataBinder call here returns null and getLayoutId returns 0. Only the
 * binding-variable table has entries, mapping ids 0 to 9 to names.
 */
package com.talreren.near;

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
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

  static {
    // Created empty, so get returns 0 for every layout id and the tag checks in both getDataBinder
    // methods are never reached.
    INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 11 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talreren.base.DataBinderMapperImpl());
    result.add(new com.talreren.business.DataBinderMapperImpl());
    result.add(new com.talreren.common.DataBinderMapperImpl());
    result.add(new com.talreren.message.DataBinderMapperImpl());
    result.add(new com.talreren.module_research.DataBinderMapperImpl());
    result.add(new com.talreren.near.assignment.DataBinderMapperImpl());
    result.add(new com.talreren.near.certification.DataBinderMapperImpl());
    result.add(new com.talreren.near.login.DataBinderMapperImpl());
    result.add(new com.talreren.near.mine.DataBinderMapperImpl());
    result.add(new com.talreren.near.recommend.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0; any other tag also yields 0 while InnerLayoutIdLookup stays empty.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 9 give null, since SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickEvent");
      sKeys.put(2, "codeVM");
      sKeys.put(3, "entity");
      sKeys.put(4, "itemInputV8");
      sKeys.put(5, "likeEachOtherDetailViewModel");
      sKeys.put(6, "msgFragment");
      sKeys.put(7, "phoneVM");
      sKeys.put(8, "title");
      sKeys.put(9, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
