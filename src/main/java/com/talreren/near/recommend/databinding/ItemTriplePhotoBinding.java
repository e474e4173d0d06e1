/*
 * Gives typed access to twelve child views of a photo item layout rooted at a ConstraintLayout:
 * four ImageViews, two SquareImageViews, three LinearLayoutCompats and three TextViews. inflate
 * creates the layout and hands its root to bind, which checks each child by id in a fixed order
 * and stops at the first one absent. A complete set produces the binding. Any gap throws
 * NullPointerException naming the missing id, so no partial binding is returned.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.base.widget.square.SquareImageView;
import com.talreren.near.recommend.R;

public final class ItemTriplePhotoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImg1;

    @NonNull
    public final ImageView ivImg2;

    @NonNull
    public final ImageView ivImg3;

    @NonNull
    public final ImageView ivImg4;

    @NonNull
    public final SquareImageView squareImage1;

    @NonNull
    public final SquareImageView squareImage2;

    @NonNull
    public final LinearLayoutCompat tagLayout1;

    @NonNull
    public final LinearLayoutCompat tagLayout2;

    @NonNull
    public final LinearLayoutCompat tagLayout3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    public ItemTriplePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg1,
            @NonNull ImageView ivImg2, @NonNull ImageView ivImg3, @NonNull ImageView ivImg4,
            @NonNull SquareImageView squareImage1, @NonNull SquareImageView squareImage2,
            @NonNull LinearLayoutCompat tagLayout1, @NonNull LinearLayoutCompat tagLayout2,
            @NonNull LinearLayoutCompat tagLayout3, @NonNull TextView textView4,
            @NonNull TextView textView5, @NonNull TextView textView6) {
        // All thirteen arguments are positional and come in same-typed runs of four ImageView, two
        // SquareImageView, three LinearLayoutCompat and three TextView, so a reordered argument
        // inside a run still compiles but binds the wrong view.
        this.rootView = rootView;
        this.ivImg1 = ivImg1;
        this.ivImg2 = ivImg2;
        this.ivImg3 = ivImg3;
        this.ivImg4 = ivImg4;
        this.squareImage1 = squareImage1;
        this.squareImage2 = squareImage2;
        this.tagLayout1 = tagLayout1;
        this.tagLayout2 = tagLayout2;
        this.tagLayout3 = tagLayout3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTriplePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is returned detached and without layout params from any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTriplePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so root is always the layout root; a non-null parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.F, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which needs a non-null parent to avoid
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTriplePhotoBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so after a break the message below names the first
        // view missing in this order; if the fifth and tenth lookups both fail, only the fifth id
        // is reported.
        missingId: {
            id = R.id.A0;
            ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
            if (ivImg1 == null) {
                break missingId;
            }

            id = R.id.B0;
            ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
            if (ivImg2 == null) {
                break missingId;
            }

            id = R.id.C0;
            ImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
            if (ivImg3 == null) {
                break missingId;
            }

            id = R.id.E0;
            ImageView ivImg4 = ViewBindings.findChildViewById(rootView, id);
            if (ivImg4 == null) {
                break missingId;
            }

            id = R.id.F0;
            // Assigning the generic result to SquareImageView casts it, so a view with this id of
            // another class throws ClassCastException rather than taking the missing-view path.
            SquareImageView squareImage1 = ViewBindings.findChildViewById(rootView, id);
            if (squareImage1 == null) {
                break missingId;
            }

            id = R.id.G0;
            SquareImageView squareImage2 = ViewBindings.findChildViewById(rootView, id);
            if (squareImage2 == null) {
                break missingId;
            }

            id = R.id.h1;
            LinearLayoutCompat tagLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout1 == null) {
                break missingId;
            }

            id = R.id.i1;
            LinearLayoutCompat tagLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout2 == null) {
                break missingId;
            }

            id = R.id.j1;
            LinearLayoutCompat tagLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout3 == null) {
                break missingId;
            }

            id = R.id.L1;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.M1;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.N1;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemTriplePhotoBinding((ConstraintLayout) rootView, ivImg1, ivImg2, ivImg3,
                    ivImg4, squareImage1, squareImage2, tagLayout1, tagLayout2, tagLayout3,
                    textView4, textView5, textView6);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
