/*
 * Gives typed access to the child views of an item layout whose root is a ConstraintLayout and
 * which contains a FlowLayout and a MaxHeightExtendLayout. inflate creates the layout and passes
 * the root to bind. bind checks five required children in order, then either returns the binding
 * or throws a NullPointerException naming the first id not found.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.clip.MaxHeightExtendLayout;
import com.talreren.common.widget.flow.FlowLayout;
import com.talreren.near.recommend.R;

public final class ItemRecommendTagGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final FlowLayout flowLayout;

    @NonNull
    public final MaxHeightExtendLayout maxHeightLayout;

    @NonNull
    public final TextView textView;

    // imageView is looked up by bind() but not kept as a field
    public ItemRecommendTagGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView countText, @NonNull FlowLayout flowLayout,
            @NonNull MaxHeightExtendLayout maxHeightLayout, @NonNull ImageView imageView,
            @NonNull TextView textView) {
        // countText and textView are both TextView and matched by position, so swapping them in
        // the bind call would compile yet bind each to the other's view.
        this.rootView = rootView;
        this.countText = countText;
        this.flowLayout = flowLayout;
        this.maxHeightLayout = maxHeightLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendTagGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is returned detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendTagGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; a non-null parent only supplies layout params, and the attach
        // in the branch below needs parent to be non-null.
        View root = inflater.inflate(R.layout.D, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendTagGroupBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before every lookup keeps the first failing id for the message after the
        // block.
        missingId: {
            id = R.id.n2;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.D2;
            // The generic lookup casts to the declared type, so a view with this id of another
            // class throws ClassCastException instead of breaking out.
            FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            id = R.id.F2;
            MaxHeightExtendLayout maxHeightLayout = ViewBindings.findChildViewById(rootView, id);
            if (maxHeightLayout == null) {
                break missingId;
            }

            id = R.id.G2;
            // The binding fails if this view is missing, although it is not stored.
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.M2;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new ItemRecommendTagGroupBinding((ConstraintLayout) rootView, countText,
                    flowLayout, maxHeightLayout, imageView, textView);
        }
        // getResourceName gives the full package:type/name of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
