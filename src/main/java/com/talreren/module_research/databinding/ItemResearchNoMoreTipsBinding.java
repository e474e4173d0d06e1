/*
 * Binds a one-child item layout whose root is a LinearLayoutCompat, requiring a single text view
 * and exposing only the root. inflate builds the view tree and passes it to bind, which throws if
 * the text view is absent.
 */
package com.talreren.module_research.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.module_research.R;

public final class ItemResearchNoMoreTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public ItemResearchNoMoreTipsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat itemLayout, @NonNull TextView tipsText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResearchNoMoreTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResearchNoMoreTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached only on request, so the binding wraps the item
    // root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResearchNoMoreTipsBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root of another type fails with ClassCastException before the
    // child lookup.
    LinearLayoutCompat itemLayout = (LinearLayoutCompat) rootView;

    // With one required child there is no labeled block; a failed lookup throws directly.
    int id = R.id.y;
    TextView tipsText = ViewBindings.findChildViewById(rootView, id);
    if (tipsText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // itemLayout fills both root parameters, and only the root is stored.
    return new ItemResearchNoMoreTipsBinding(itemLayout, itemLayout, tipsText);
  }
}
