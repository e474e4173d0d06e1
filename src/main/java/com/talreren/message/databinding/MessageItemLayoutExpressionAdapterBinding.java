/*
 * Binds a small item layout made of a LinearLayout root holding one required image. bind resolves
 * the image and throws, naming the id, if it is absent. inflate creates the view tree and
 * delegates to bind.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.message.R;

public final class MessageItemLayoutExpressionAdapterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView expressionImage;

  public MessageItemLayoutExpressionAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expressionImage) {
    this.rootView = rootView;
    this.expressionImage = expressionImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemLayoutExpressionAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemLayoutExpressionAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the item root, not parent. Attaching is
    // then done by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.V, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemLayoutExpressionAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.N;
      ImageView expressionImage = ViewBindings.findChildViewById(rootView, id);
      if (expressionImage == null) {
        break missingId;
      }

      // The root is cast only after the image was found, so a missing image is reported as such
      // even when the root type is also wrong.
      return new MessageItemLayoutExpressionAdapterBinding((LinearLayout) rootView,
          expressionImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
