/*
 * Binds R.layout.c, which has a LinearLayoutCompat root and three required children that are
 * exposed as fields. inflate creates the tree and calls bind. bind finds each child by id in order
 * and throws with the resource name of the first one it cannot find.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.ListItemLayoutV8;
import com.talreren.near.mine.R;

public final class ActivityAccountAndSafetyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ListItemLayoutV8 llItem;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final ImageView imageView;

  public ActivityAccountAndSafetyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ListItemLayoutV8 llItem, @NonNull TextView statusTextView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.statusTextView = statusTextView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAndSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAndSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the root, and the addView below attaches
    // it only on request. Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAndSafetyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Before each lookup, id is set to the child being checked. A break therefore carries the id
    // of the first missing view.
    missingId: {
      id = R.id.F;
      ListItemLayoutV8 llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.F2;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.o3;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires the root of R.layout.c to be a LinearLayoutCompat.
      return new ActivityAccountAndSafetyBinding((LinearLayoutCompat) rootView, llItem,
          statusTextView, imageView);
    }
    // This line runs only after a break, and it names the missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
