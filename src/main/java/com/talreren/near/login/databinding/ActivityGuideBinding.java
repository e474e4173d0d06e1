/*
 * Abstract data binding for the activity_guide layout, exposing clRootLayout and boldTextView as
 * fields. The bind and inflate factories go through ViewDataBinding, which picks the concrete
 * ActivityGuideBindingImpl through the module's mapper by checking the root tag.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.login.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public abstract class ActivityGuideBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRootLayout;

  @NonNull
  public final BoldTextView boldTextView;

  /**
   * Eleven views are passed in, but only clRootLayout and boldTextView are kept; _localFieldCount
   * is the number of observable fields the binding tracks.
   */
  public ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox privacyCb, ImageView ivBg, ImageView ivLeftFiredBg, ImageView ivRightFiredBg,
      ConstraintLayout agreePrivacy, ConstraintLayout clRootLayout, UniversalDrawableTextView ctrlLogin,
      TextView ctvSignUp, BoldTextView boldTextView, TextView hasAccountLogin, TextView tvPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootLayout = clRootLayout;
    this.boldTextView = boldTextView;
  }

  public static ActivityGuideBinding bind(@NonNull View view) {
    // Uses the process-wide default DataBindingComponent, which may be null when none has been
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fails with an exception from the mapper if the view's root tag does not match
    // activity_guide.
    return (ActivityGuideBinding)ViewDataBinding.bind(component, view, R.layout.activity_guide);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container itself.
    return (ActivityGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_guide, null, false, component);
  }
}
