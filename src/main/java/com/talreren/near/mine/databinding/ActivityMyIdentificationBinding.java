/*
 * Declares an abstract ViewDataBinding for layout R.layout.m, exposing a bindable
 * MyIdentifyViewModel and seven views. Being abstract, it is never constructed here: inflate goes
 * through inflateInternal and bind goes through ViewDataBinding.bind, and the data binding runtime
 * returns the instance. Both single-argument overloads pass DataBindingUtil's default component to
 * the component-taking overloads.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.mine.R;
import com.talreren.near.mine.viewmodel.MyIdentifyViewModel;

public abstract class ActivityMyIdentificationBinding extends ViewDataBinding {
  @Bindable
  public MyIdentifyViewModel viewmodel;

  @NonNull
  public final Button organizationIdentifyActionButton;

  @NonNull
  public final ImageView organizationIdentifyActionGo;

  @NonNull
  public final RelativeLayout organizationIdentifyLayout;

  @NonNull
  public final RelativeLayout personIdentifyLayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final BoldTextView textView4;

  @NonNull
  public final TextView textView8;

  /**
   * The first three arguments go to ViewDataBinding. Of the seventeen view arguments, only seven
   * are stored as fields and the rest are dropped.
   */
  public ActivityMyIdentificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button organizationIdentifyActionButton, ImageView organizationIdentifyActionGo,
      ImageView organizationIdentifyActionStatus, ImageView personIdentifyActionGo,
      ImageView personIdentifyActionStatus, RelativeLayout organizationIdentifyLayout,
      RelativeLayout personIdentifyLayout, BoldTextView organizationIdentifyApproveTitle,
      BoldTextView personIdentifyApproveTitle, BoldTextView personIdentifyTitle,
      TextView textView3, BoldTextView textView4, TextView textView5, TextView textView6,
      TextView textView7, TextView textView8, BoldTextView textView9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.organizationIdentifyActionButton = organizationIdentifyActionButton;
    this.organizationIdentifyActionGo = organizationIdentifyActionGo;
    this.organizationIdentifyLayout = organizationIdentifyLayout;
    this.personIdentifyLayout = personIdentifyLayout;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView8 = textView8;
  }

  @NonNull
  public static ActivityMyIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root to a view hierarchy.
    return ViewDataBinding.<ActivityMyIdentificationBinding>inflateInternal(inflater, R.layout.m, null, false, component);
  }

  public static ActivityMyIdentificationBinding bind(@NonNull View view) {
    // Delegates with the default component so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyIdentificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the binding for this view as layout R.layout.m. The cast assumes the view was
    // inflated from that layout.
    return (ActivityMyIdentificationBinding)bind(component, view, R.layout.m);
  }
}
