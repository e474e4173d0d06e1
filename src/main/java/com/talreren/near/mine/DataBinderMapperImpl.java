/*
 * Builds data binding objects for this module's four bound layouts and maps binding variable ids
 * to their names. getDataBinder turns a layout id into a local index through LAYOUT_IDS, then
 * checks the root view's tag before it creates the matching binding class. getLayoutId does the
 * reverse lookup, from tag to layout id, through InnerLayoutIdLookup. The three tables are filled
 * in static initializers and are only read after that.
 */
package com.talreren.near.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talreren.near.mine.databinding.ActivityMyIdentificationBindingImpl;
import com.talreren.near.mine.databinding.LayoutMyAnswerItemBindingImpl;
import com.talreren.near.mine.databinding.LayoutMyQuestionItemBindingImpl;
import com.talreren.near.mine.databinding.TabItemDailyLabelBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds local indexes 1 to 4, one for each case in getDataBinder. Index 0 is not used, because
   * SparseIntArray.get returns 0 for a key that is absent.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(4);

  static {
    LAYOUT_IDS.put(R.layout.m, 1);
    LAYOUT_IDS.put(R.layout.A0, 2);
    LAYOUT_IDS.put(R.layout.C0, 3);
    LAYOUT_IDS.put(R.layout.M0, 4);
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not registered gives 0, skips the block and ends in null. Only the four
    // registered layouts can produce a binding.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // When a registered layout's root has no tag, the method throws instead of returning null.
      // The cases below can only choose a binding by comparing that tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only one exact tag string. For example, R.layout.A0 gives index 2, so
      // the tag must equal "layout/layout_my_answer_item_0". Any other tag throws an
      // IllegalArgumentException that includes the tag it received.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_my_identification_0".equals(tag)) {
            return new ActivityMyIdentificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_identification is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/layout_my_answer_item_0".equals(tag)) {
            return new LayoutMyAnswerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_my_answer_item is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/layout_my_question_item_0".equals(tag)) {
            return new LayoutMyQuestionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_my_question_item is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/tab_item_daily_label_0".equals(tag)) {
            return new TabItemDailyLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_item_daily_label is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // For a registered layout, this only checks that the first view has a tag. Every path that
    // does not throw returns null.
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
    // A null tag maps to 0, the same as a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 7.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickEvent");
      sKeys.put(2, "codeVM");
      sKeys.put(3, "entity");
      sKeys.put(4, "itemInputV8");
      sKeys.put(5, "phoneVM");
      sKeys.put(6, "title");
      sKeys.put(7, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Each tag string here is the one its getDataBinder case checks, and it maps to the layout id
     * that LAYOUT_IDS registers.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_my_identification_0", R.layout.m);
      sKeys.put("layout/layout_my_answer_item_0", R.layout.A0);
      sKeys.put("layout/layout_my_question_item_0", R.layout.C0);
      sKeys.put("layout/tab_item_daily_label_0", R.layout.M0);
    }
  }
}
