/*
 * Declares a data binding with a divider view, a bold text view and one bindable String, which
 * setText updates in a concrete subclass. Every inflate and bind overload falls back to the
 * default binding component. Each ends in ViewDataBinding's shared machinery with layout
 * R.layout.M0, which picks the implementation and returns it cast to this type.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.mine.R;

public abstract class TabItemDailyLabelBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final BoldTextView labelText;

  /**
   * Holds the last value passed to setText; executeBindings reads it when applying the text.
   */
  @Bindable
  public String mText;

  public TabItemDailyLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, BoldTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.labelText = labelText;
  }

  /**
   * TabItemDailyLabelBindingImpl stores the value, sets dirty bit 0x1, notifies listeners and
   * requests a rebind.
   */
  public abstract void setText(@Nullable String text);

  @NonNull
  public static TabItemDailyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabItemDailyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabItemDailyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast holds only when R.layout.M0 maps to a subclass of this type. The component may be
    // null.
    return (TabItemDailyLabelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.M0, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static TabItemDailyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TabItemDailyLabelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.M0, null, false, component);
  }

  public static TabItemDailyLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabItemDailyLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an R.layout.M0 layout for the cast to hold.
    return (TabItemDailyLabelBinding)bind(component, view, R.layout.M0);
  }
}
