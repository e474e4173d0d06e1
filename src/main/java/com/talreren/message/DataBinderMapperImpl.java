/*
 * Routes data binding requests for this module's three layouts to their generated binding classes.
 * layoutIds turns a layout resource id into a local index from 1 to 3. getDataBinder then checks
 * the root view's tag against the expected "layout/<name>_0" string before building the binding.
 * The inner lookup tables serve the reverse directions: tag to layout id, and variable id to name.
 * collectDependencies hands the data binding runtime the mappers of the other modules.
 */
package com.talreren.message;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talreren.message.databinding.ActivityLikeEachOtherBindingImpl;
import com.talreren.message.databinding.LayoutMessageNoAvatarBindingImpl;
import com.talreren.message.databinding.LayoutMessageNoDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.b, 1);
    layoutIds.put(R.layout.o, 2);
    layoutIds.put(R.layout.p, 3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown layout id, which skips the switch and returns
    // null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      final String tagError = null == tag?"view must have a tag":"view must have a tag and tag:"+tag.toString();
      // A null tag throws RuntimeException. A tag that doesn't match the expected string for the
      // layout throws IllegalArgumentException rather than returning null.
      if(tag == null) {
        throw new RuntimeException(tagError);
      }
      switch(localizedLayoutId) {
        case 1: {
          if("layout/activity_like_each_other_0".equals(tag)) {
            return new ActivityLikeEachOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_like_each_other is invalid. Received: " + tag);
        }
        case 2: {
          if("layout/layout_message_no_avatar_0".equals(tag)) {
            return new LayoutMessageNoAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_message_no_avatar is invalid. Received: " + tag);
        }
        case 3: {
          if("layout/layout_message_no_data_0".equals(tag)) {
            return new LayoutMessageNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_message_no_data is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null. Otherwise, once the first view's tag is non-null, the
    // result is null for every layout here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      final String tagError = null == tag?"view must have a tag":"view must have a tag and tag:"+tag.toString();
      if(tag == null) {
        throw new RuntimeException(tagError);
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null or unknown tag and the layout resource id otherwise.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null for ids outside 0 to 6.
    String tmpVal = InnerBrLookup.namesById.get(localId);
    return tmpVal;
  }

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

  /**
   * Ids 5 and 6 match the msgFragment and phoneVM constants in BR.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> namesById = new SparseArray<String>(7);

    static {
      namesById.put(0, "_all");
      namesById.put(1, "clickEvent");
      namesById.put(2, "codeVM");
      namesById.put(3, "itemInputV8");
      namesById.put(4, "likeEachOtherDetailViewModel");
      namesById.put(5, "msgFragment");
      namesById.put(6, "phoneVM");
    }
  }

  /**
   * Keys are the same tag strings getDataBinder compares against, so the two must change together.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(3);

    static {
      idsByName.put("layout/activity_like_each_other_0", R.layout.b);
      idsByName.put("layout/layout_message_no_avatar_0", R.layout.o);
      idsByName.put("layout/layout_message_no_data_0", R.layout.p);
    }
  }
}
