/*
 * Inflates R.layout.n and binds four descendants of its ConstraintLayout root. Here bind casts the
 * root first and then resolves the four ids in order, throwing with the resource name of the first
 * one not found. The same root object fills both rootLayout and contentLayout.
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

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.recommend.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

// 使用 ViewBinding 绑定视图。
public final class ItemReceiveSuperLikeListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The same instance as rootLayout, so padding, visibility or listeners set through either
     * field apply to one view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView avatarIcon;

    /**
     * Holds the TextView found under R.id.Y2, which bind keeps in a local named txtContent.
     */
    @NonNull
    public final TextView nameText;

    /**
     * Holds the view found under R.id.a3, a BoldTextView from com.talreren.common.widget, which
     * bind keeps in a local named txtName.
     */
    @NonNull
    public final BoldTextView boldNameText;

    /**
     * Holds the view found under R.id.b3, a UniversalDrawableTextView, which bind keeps in a local
     * named txtTime.
     */
    @NonNull
    public final UniversalDrawableTextView actionText;

    public ItemReceiveSuperLikeListBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ConstraintLayout contentLayout,
                                           @NonNull ImageView avatarIcon,
                                           @NonNull TextView nameText,
                                           @NonNull BoldTextView boldNameText,
                                           @NonNull UniversalDrawableTextView actionText) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.avatarIcon = avatarIcon;
        this.nameText = nameText;
        this.boldNameText = boldNameText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemReceiveSuperLikeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReceiveSuperLikeListBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot is kept false so parent only shapes the layout params; addView attaches on
        // request and needs a non-null parent then.
        View view = inflater.inflate(R.layout.n, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemReceiveSuperLikeListBinding bind(@NonNull View view) {
        // The root view doubles as the content layout
        ConstraintLayout rootView = (ConstraintLayout) view;

        // Because the cast above runs before any lookup, a root of another type throws
        // ClassCastException even when all four children exist, and before a missing id could be
        // reported.
        int id = R.id.v0;
        missingId:
        {
            ImageView ivPhoto = ViewBindings.findChildViewById(view, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.Y2;
            TextView txtContent = ViewBindings.findChildViewById(view, id);
            if (txtContent == null) {
                break missingId;
            }

            id = R.id.a3;
            // The BoldTextView type must match the XML class for R.id.a3, or this assignment
            // throws ClassCastException.
            BoldTextView txtName = ViewBindings.findChildViewById(view, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.b3;
            UniversalDrawableTextView txtTime = ViewBindings.findChildViewById(view, id);
            if (txtTime == null) {
                break missingId;
            }

            return new ItemReceiveSuperLikeListBinding(rootView,
                    rootView,
                    ivPhoto,
                    txtContent,
                    txtName,
                    txtTime);
        }
        // Reached only via break. For example, if R.id.v0 resolves but R.id.Y2 does not, the
        // message names R.id.Y2's resource.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingResourceName);
    }

}
