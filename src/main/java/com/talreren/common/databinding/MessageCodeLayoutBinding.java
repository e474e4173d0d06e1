/*
 * Binds a code-entry layout with a FrameLayout root holding an EditText, a ProgressBar and a
 * Button. The inflate overloads build the tree and pass its root to bind, which checks the three
 * children in order and throws naming the first missing one. Only the root is exposed, as a public
 * field and through getRoot.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;

public final class MessageCodeLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public MessageCodeLayoutBinding(@NonNull FrameLayout rootView, @NonNull EditText etMessageCode,
      @NonNull ProgressBar pbSendIcon, @NonNull Button tvSendTips) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; with attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.A, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCodeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each search, so if the EditText is found but the ProgressBar is not, the
      // block exits with id equal to R.id.s0 and that name is reported.
      id = R.id.A;
      EditText etMessageCode = ViewBindings.findChildViewById(rootView, id);
      if (etMessageCode == null) {
        break missingId;
      }

      id = R.id.s0;
      ProgressBar pbSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (pbSendIcon == null) {
        break missingId;
      }

      id = R.id.w0;
      // Declared as Button, so the view with id R.id.w0 must be a Button or a subclass, or the
      // typed assignment throws a ClassCastException.
      Button tvSendTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTips == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all three children are found; a root of another
      // type fails here.
      return new MessageCodeLayoutBinding((FrameLayout) rootView, etMessageCode, pbSendIcon,
          tvSendTips);
    }
    // Reached only by a break, so id always names a child that was searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
