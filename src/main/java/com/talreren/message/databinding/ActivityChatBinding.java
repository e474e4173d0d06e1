/*
 * View binding for layout R.layout.a, whose root must be a LinearLayoutCompat holding a
 * FrameLayout with id R.id.z. inflate and inflateAndAttach inflate the layout and pass the root to
 * bind, which finds that child or throws.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.message.R;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public ActivityChatBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout msgFragment) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so a null parent works only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labeled block through break means the child was not found. The id's resource
    // name then goes into the NullPointerException message.
    missingId: {
      id = R.id.z;
      FrameLayout msgFragment = ViewBindings.findChildViewById(rootView, id);
      if (msgFragment == null) {
        break missingId;
      }

      return new ActivityChatBinding((LinearLayoutCompat) rootView, msgFragment);
    }
    // A root view that is not a LinearLayoutCompat fails the cast above with ClassCastException,
    // even when the child exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
