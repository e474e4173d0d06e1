/*
 * Maps this module's five data-binding layouts to their binding classes and back again.
 * getDataBinder turns an R.layout ID into a local constant through layoutIds, checks the root
 * view's tag against the expected "layout/<name>_0" string, and builds the matching *BindingImpl.
 * getLayoutId works the other way, from that tag string to the R.layout ID. convertBrIdToString
 * gives the name for a binding variable ID, and collectDependencies lists the mappers of four
 * other modules so their layouts are covered too. Every lookup table is filled once in a static
 * initializer and only read afterwards.
 */
package com.talreren.near.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talreren.near.login.databinding.ActivityGuideBindingImpl;
import com.talreren.near.login.databinding.ActivityMessageCodeBindingImpl;
import com.talreren.near.login.databinding.ActivityPhoneLoginBindingImpl;
import com.talreren.near.login.databinding.ActivityUnifiedLoginBindingImpl;
import com.talreren.near.login.databinding.LayoutInputItemV8BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * only mean the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYGUIDE = 1;

  private static final int LAYOUT_ACTIVITYMESSAGECODE = 2;

  private static final int LAYOUT_ACTIVITYPHONELOGIN = 3;

  private static final int LAYOUT_ACTIVITYUNIFIEDLOGIN = 4;

  private static final int LAYOUT_LAYOUTINPUTITEMV8 = 5;

  public static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    layoutIds.put(R.layout.activity_message_code, LAYOUT_ACTIVITYMESSAGECODE);
    layoutIds.put(R.layout.activity_phone_login, LAYOUT_ACTIVITYPHONELOGIN);
    layoutIds.put(R.layout.activity_unified_login, LAYOUT_ACTIVITYUNIFIEDLOGIN);
    layoutIds.put(R.layout.layout_input_item_v8, LAYOUT_LAYOUTINPUTITEMV8);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from another module yields 0 here, skips the switch and ends in null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag is the only thing that selects the binding variant, so a missing tag is an
      // error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        // Example: R.layout.activity_message_code maps to 2, and only the tag
        // "layout/activity_message_code_0" builds ActivityMessageCodeBindingImpl; any other tag,
        // such as one ending in _1, throws IllegalArgumentException.
        case  LAYOUT_ACTIVITYMESSAGECODE: {
          if ("layout/activity_message_code_0".equals(tag)) {
            return new ActivityMessageCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONELOGIN: {
          if ("layout/activity_phone_login_0".equals(tag)) {
            return new ActivityPhoneLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNIFIEDLOGIN: {
          if ("layout/activity_unified_login_0".equals(tag)) {
            return new ActivityUnifiedLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unified_login is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINPUTITEMV8: {
          if ("layout/layout_input_item_v8_0".equals(tag)) {
            return new LayoutInputItemV8BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_input_item_v8 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This is the multi-root variant. A null or empty array returns null, and a known layout only
    // has its first view's tag checked. The switch has no cases, so after that check the result is
    // null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the value that means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an ID with no entry, for example 5 or higher.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below, one per dependency module plus the
    // library's base adapters.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talreren.base.DataBinderMapperImpl());
    result.add(new com.talreren.business.DataBinderMapperImpl());
    result.add(new com.talreren.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable IDs 0 to 4, each paired with the name convertBrIdToString returns for it.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickEvent");
      sKeys.put(2, "codeVM");
      sKeys.put(3, "itemInputV8");
      sKeys.put(4, "phoneVM");
    }
  }

  /**
   * This is the inverse of the tag check in getDataBinder: each tag maps back to the R.layout ID
   * whose root view carries it.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_guide_0", com.talreren.near.login.R.layout.activity_guide);
      sKeys.put("layout/activity_message_code_0", com.talreren.near.login.R.layout.activity_message_code);
      sKeys.put("layout/activity_phone_login_0", com.talreren.near.login.R.layout.activity_phone_login);
      sKeys.put("layout/activity_unified_login_0", com.talreren.near.login.R.layout.activity_unified_login);
      sKeys.put("layout/layout_input_item_v8_0", com.talreren.near.login.R.layout.layout_input_item_v8);
    }
  }
}
