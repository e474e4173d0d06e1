/*
 * Binds a layout with a ConstraintLayout root that holds four TextViews and a StepSeekBar, all
 * required. bind finds each one by ID in a fixed order and passes them by position to the
 * constructor, which assigns them to named fields. inflate builds the tree unattached before
 * calling bind.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.widget.psy_test.StepSeekBar;
import com.talreren.near.mine.R;

public final class ItemPsyAssginOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final StepSeekBar seekBar;

  @NonNull
  public final TextView progressValue;

  @NonNull
  public final TextView titleText;

  /**
   * Mapping from lookup to field: the first TextView (R.id.d2) becomes maxText, the second
   * (R.id.j2) subtitleText, the third (R.id.g3) progressValue and the fourth (R.id.f4) titleText.
   * All four share the TextView type, so reordering these arguments compiles but attaches views to
   * the wrong fields.
   */
  public ItemPsyAssginOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull StepSeekBar stepSeekBar, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView) {
    this.rootView = rootView;
    this.maxText = firstTextView;
    this.subtitleText = secondTextView;
    this.seekBar = stepSeekBar;
    this.progressValue = thirdTextView;
    this.titleText = fourthTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsyAssginOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPsyAssginOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching is done separately when
    // requested.
    View root = inflater.inflate(R.layout.X, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPsyAssginOptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // Each null ends the lookups. For example, if R.id.d2 and R.id.j2 are found but R.id.a3 is
    // not, id is a3 when the exception message is built, and the last two TextViews are never
    // searched.
    missingId: {
      id = R.id.d2;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.j2;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.a3;
      // If the view with this ID is not a StepSeekBar, the assignment throws a ClassCastException
      // instead of reporting a missing view.
      StepSeekBar stepSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (stepSeekBar == null) {
        break missingId;
      }

      id = R.id.g3;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // R.id.f4 is also used in other bindings in this document; the search here only covers this
      // root.
      id = R.id.f4;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all five checks have
      // passed.
      return new ItemPsyAssginOptionBinding((ConstraintLayout) rootView, firstTextView,
          secondTextView, stepSeekBar, thirdTextView, fourthTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
