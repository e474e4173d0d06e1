/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes its three option views as
 * typed fields. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each child by ID in a fixed order and throws a NullPointerException naming the first ID it
 * cannot find. bottomOptionsContainer is not looked up: bind reuses the root itself, so it and
 * rootView are the same object.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.recommend.R;

public final class ItemRecommendBottomOptionViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View firstOptionView;

    @NonNull
    public final ConstraintLayout bottomOptionsContainer;

    @NonNull
    public final View secondOptionView;

    @NonNull
    public final View thirdOptionView;

    public ItemRecommendBottomOptionViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull View firstOptionView, @NonNull View secondOptionView,
            @NonNull ConstraintLayout bottomOptionsContainer, @NonNull View thirdOptionView) {
        this.rootView = rootView;
        this.firstOptionView = firstOptionView;
        this.secondOptionView = secondOptionView;
        this.bottomOptionsContainer = bottomOptionsContainer;
        this.thirdOptionView = thirdOptionView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and stays detached.
     */
    @NonNull
    public static ItemRecommendBottomOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendBottomOptionViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so parent only supplies layout params.
        // Attaching is done below when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.o, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendBottomOptionViewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the first missing view. For
        // example, if R.id.n resolves but R.id.o does not, the error names R.id.o and R.id.r is
        // never searched.
        missingId: {
            id = R.id.n;
            View firstOptionView = ViewBindings.findChildViewById(rootView, id);
            if (firstOptionView == null) {
                break missingId;
            }

            id = R.id.o;
            View secondOptionView = ViewBindings.findChildViewById(rootView, id);
            if (secondOptionView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout bottomOptionsContainer = (ConstraintLayout) rootView;

            id = R.id.r;
            View thirdOptionView = ViewBindings.findChildViewById(rootView, id);
            if (thirdOptionView == null) {
                break missingId;
            }

            return new ItemRecommendBottomOptionViewBinding((ConstraintLayout) rootView, firstOptionView,
                    secondOptionView, bottomOptionsContainer, thirdOptionView);
        }
        // Reached only after a break; the int ID is turned into its resource name so the message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
