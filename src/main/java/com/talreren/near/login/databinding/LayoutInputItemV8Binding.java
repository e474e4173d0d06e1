/*
 * Declares the data-binding contract for an input item layout: a delete text view, an edit text
 * and a bindable InputItemLayoutV8 variable whose setter a subclass supplies. The static inflate
 * and bind entry points resolve the layout resource through the data-binding framework, which
 * creates the concrete subclass. The default component is used unless one is given.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talreren.near.login.R;
import com.talreren.near.login.widget.InputItemLayoutV8;

public abstract class LayoutInputItemV8Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView deleteView;

  @NonNull
  public final EditText itemInput;

  /**
   * Read by the subclass when bindings run; assign it through setInputItem so a rebind is
   * scheduled rather than writing the field directly.
   */
  @Bindable
  public InputItemLayoutV8 mInputItem;

  public LayoutInputItemV8Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout input, AppCompatTextView deleteView, EditText inputEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteView = deleteView;
    this.itemInput = inputEditText;
  }

  public abstract void setInputItem(@Nullable InputItemLayoutV8 inputItem);

  @Nullable
  public InputItemLayoutV8 getInputItem() {
    return mInputItem;
  }

  @NonNull
  public static LayoutInputItemV8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutInputItemV8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; inflateInternal creates the concrete binding
    // for layout H and returns it typed.
    return ViewDataBinding.<LayoutInputItemV8Binding>inflateInternal(inflater, R.layout.H, null, false, component);
  }

  public static LayoutInputItemV8Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInputItemV8Binding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutInputItemV8Binding)bind(component, view, R.layout.H);
  }
}
