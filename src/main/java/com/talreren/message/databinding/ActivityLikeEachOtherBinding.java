/*
 * Abstract data binding for layout R.layout.b that holds typed references to its views and the
 * bound LikeEachOtherDetailViewModel. The inflate and bind entry points go through the data
 * binding runtime with the default binding component. DataBinderMapperImpl maps R.layout.b to
 * ActivityLikeEachOtherBindingImpl after checking the root tag. That subclass fills the fields
 * through the constructor and implements setViewModel.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talreren.common.widget.BoldTextView;
import com.talreren.common.widget.RadioImageView;
import com.talreren.common.widget.RoundImageView;
import com.talreren.message.R;
import com.talreren.message.ui.like_each_other.viewmodel.LikeEachOtherDetailViewModel;

public abstract class ActivityLikeEachOtherBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RoundImageView avatarView;

  @NonNull
  public final BoldTextView bioText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final RoundImageView coverImage;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final LottieAnimationView lottieLike;

  @NonNull
  public final LottieAnimationView matchAnim;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView statusText;

  /**
   * Set through setViewModel in the subclass, which also registers it for change callbacks and
   * schedules a rebind.
   */
  @Bindable
  public LikeEachOtherDetailViewModel mViewModel;

  /**
   * Parameters come in a different order from the fields. The subclass passes them positionally
   * from its bindings array, so the two orders must stay in step.
   */
  public ActivityLikeEachOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, ImageView avatarImage, TextView ageText, TextView nameText,
      TextView cityText, ImageView genderImage, RadioImageView radioImageView,
      LottieAnimationView lottieLike, LottieAnimationView matchAnim, RoundImageView coverImage,
      RoundImageView avatarView, BoldTextView bioText, TextView statusText, TextView statusLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.ageText = ageText;
    this.avatarImage = avatarImage;
    this.avatarView = avatarView;
    this.bioText = bioText;
    this.cityText = cityText;
    this.coverImage = coverImage;
    this.genderImage = genderImage;
    this.lottieLike = lottieLike;
    this.matchAnim = matchAnim;
    this.nameText = nameText;
    this.statusLabel = statusLabel;
    this.statusText = statusText;
  }

  public abstract void setViewModel(@Nullable LikeEachOtherDetailViewModel viewModel);

  @NonNull
  public static ActivityLikeEachOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLikeEachOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root to a container
    // itself.
    return ViewDataBinding.<ActivityLikeEachOtherBinding>inflateInternal(inflater, R.layout.b, null, false, component);
  }

  public static ActivityLikeEachOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLikeEachOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the mapper, so the view must carry the tag layout/activity_like_each_other_0,
    // or an exception is thrown.
    return (ActivityLikeEachOtherBinding)bind(component, view, R.layout.b);
  }
}
