/*
 * Gives typed access to the child views of one item layout whose root is a LinearLayoutCompat.
 * Either inflate overload inflates the layout and passes its root to bind. bind looks up each
 * required child by id in a fixed order, then either builds the binding or throws, naming the
 * first id it could not find. The object only holds view references captured at construction and
 * never changes the views.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.recommend.R;

public final class ItemRecommendTagBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ConstraintLayout layoutCount;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final TextView textView;

    // imageView and appCompatImageView are looked up by bind() but not kept as fields
    public ItemRecommendTagBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ConstraintLayout layoutCount, @NonNull TextView textView,
            @NonNull ImageView imageView, @NonNull LinearLayout tagLayout,
            @NonNull AppCompatImageView appCompatImageView, @NonNull TextView countText,
            @NonNull TextView labelText) {
        // Arguments are matched by position and three of them are TextView, so a swapped argument
        // in bind would still compile but bind the wrong view.
        this.rootView = rootView;
        this.countText = countText;
        this.layoutCount = layoutCount;
        this.labelText = labelText;
        this.tagLayout = tagLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendTagBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root rather than the
        // parent; attaching is done below, and only when asked.
        View root = inflater.inflate(R.layout.C, parent, false);
        // A true attachToParent needs a non-null parent, since parent.addView would otherwise
        // throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendTagBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so after a break id holds the first missing one in
        // this order.
        missingId: {
            id = R.id.C;
            // findChildViewById searches below rootView, not rootView itself, and yields null when
            // rootView is not a ViewGroup.
            ConstraintLayout layoutCount = ViewBindings.findChildViewById(rootView, id);
            if (layoutCount == null) {
                break missingId;
            }

            id = R.id.O;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.K0;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.O1;
            LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.u2;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView == null) {
                break missingId;
            }

            id = R.id.M2;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.i3;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
            return new ItemRecommendTagBinding((LinearLayoutCompat) rootView, layoutCount,
                    textView, imageView, tagLayout, appCompatImageView, countText, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
