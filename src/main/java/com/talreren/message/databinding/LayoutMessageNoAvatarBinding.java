/*
 * Abstract data-binding type for the no-avatar message layout. Both factory pairs delegate to
 * ViewDataBinding, so the object returned is the binding the library maps to
 * R.layout.layout_message_no_avatar, cast to this type. The one-argument overloads fill in the
 * default component.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talreren.common.widget.BoldTextView;
import com.talreren.message.R;

public abstract class LayoutMessageNoAvatarBinding extends ViewDataBinding {
  public LayoutMessageNoAvatarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnMessageOpenNotify, ImageView ivMessageNoAvatar,
      BoldTextView tvMessageNoAvatarsTitle, TextView tvMessageNoAvatarsMsg) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutMessageNoAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMessageNoAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return (LayoutMessageNoAvatarBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_message_no_avatar, null, false, component);
  }

  public static LayoutMessageNoAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMessageNoAvatarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of an inflated layout_message_no_avatar. The library's result is
    // cast to this type.
    return (LayoutMessageNoAvatarBinding) ViewDataBinding.bind(component, view,
        R.layout.layout_message_no_avatar);
  }
}
