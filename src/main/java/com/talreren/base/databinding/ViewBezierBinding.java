/*
 * Binds the view_bezier layout: inflate builds the tree and bind requires four children from the
 * tkrefreshlayout bezier header, a WaveView, a RippleView, a RoundDotView and a RoundProgressView,
 * before wrapping the root FrameLayout. The first absent child ends the checks and is named in the
 * exception; only the root is stored.
 */
package com.talreren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lcodecore.tkrefreshlayout.header.bezierlayout.RippleView;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.RoundDotView;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.RoundProgressView;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.WaveView;
import com.talreren.base.R;

public final class ViewBezierBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public ViewBezierBinding(@NonNull FrameLayout root, @NonNull WaveView draweeView,
      @NonNull RippleView ripple, @NonNull RoundDotView round1,
      @NonNull RoundProgressView round2) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewBezierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBezierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_bezier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBezierBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its name in missingId.
    int id;
    String missingId;
    missingId: {
      id = R.id.draweeView;
      missingId = "draweeView";
      // The draweeView id is looked up as a WaveView; if it is absent the message names
      // draweeView.
      WaveView draweeView = rootView.findViewById(id);
      if (draweeView == null) {
        break missingId;
      }

      id = R.id.ripple;
      missingId = "ripple";
      RippleView ripple = rootView.findViewById(id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.round1;
      missingId = "round1";
      RoundDotView round1 = rootView.findViewById(id);
      if (round1 == null) {
        break missingId;
      }

      id = R.id.round2;
      missingId = "round2";
      RoundProgressView round2 = rootView.findViewById(id);
      if (round2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ViewBezierBinding((FrameLayout) rootView, draweeView, ripple, round1, round2);
    }
    // Example: with round1 present but round2 absent, the fourth check breaks and the message ends
    // in round2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
