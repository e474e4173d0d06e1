/*
 * Gives typed access to the views of one inflated layout whose root is a ConstraintLayout, holding
 * a content container, an image, an SVGA animation view and five text views. The inflate overloads
 * build the view tree from the layout resource and pass its root to bind. bind looks up each
 * required child by id in a fixed order and constructs the binding only if all eight are found;
 * otherwise it throws with the resource name of the first missing id. The fields are set once in
 * the constructor and never reassigned.
 */
package com.talreren.message.databinding;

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

import com.opensource.svgaplayer.SVGAImageView;
import com.talreren.message.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class ActivityMatchBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the passed view to ConstraintLayout, so a layout with
     * another root type fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final SVGAImageView mSVGAEffectView;

    @NonNull
    public final TextView tvGo;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final UniversalDrawableTextView tvUnit1;

    @NonNull
    public final UniversalDrawableTextView tvUnit2;

    public ActivityMatchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull ImageView imageView,
            @NonNull SVGAImageView mSVGAEffectView, @NonNull TextView tvGo,
            @NonNull TextView tvTitle, @NonNull TextView tvUnit,
            @NonNull UniversalDrawableTextView tvUnit1,
            @NonNull UniversalDrawableTextView tvUnit2) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.imageView = imageView;
        this.mSVGAEffectView = mSVGAEffectView;
        this.tvGo = tvGo;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
        this.tvUnit1 = tvUnit1;
        this.tvUnit2 = tvUnit2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent, so the root gets no layout params from
        // a parent and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from
        // the parent yet return the layout's own root rather than the parent, which is the view
        // bind expects; attaching is done separately below.
        View root = inflater.inflate(R.layout.c, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMatchBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out of this block leaves id set
        // to the first view that was not found.
        missingId: {
            id = R.id.x;
            // findChildViewById searches the root's descendants; a root that is not a ViewGroup
            // makes every lookup return null, so bind fails on this first id.
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.c0;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.O0;
            SVGAImageView mSVGAEffectView = ViewBindings.findChildViewById(rootView, id);
            if (mSVGAEffectView == null) {
                break missingId;
            }

            id = R.id.Y0;
            TextView tvGo = ViewBindings.findChildViewById(rootView, id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.g1;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.x1;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.z1;
            UniversalDrawableTextView tvUnit1 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit1 == null) {
                break missingId;
            }

            id = R.id.A1;
            UniversalDrawableTextView tvUnit2 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit2 == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed.
            return new ActivityMatchBinding((ConstraintLayout) rootView, clContent, imageView,
                    mSVGAEffectView, tvGo, tvTitle, tvUnit, tvUnit1, tvUnit2);
        }
        // getResourceName turns the numeric id into its package:type/name form so the message
        // names the layout entry; for example, if the third lookup fails, id still holds the SVGA
        // view's id and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
