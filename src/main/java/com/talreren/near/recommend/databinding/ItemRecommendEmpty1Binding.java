/*
 * Binds five views of a layout that is inflated straight into a caller's parent, so the parent
 * itself becomes the binding's root. inflate adds the layout's content to the given parent and
 * then calls bind on that parent. bind finds each view by ID in order and throws a
 * NullPointerException naming the first one that is absent. There is no detached inflate here: a
 * parent is always required.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.recommend.R;

import java.util.Objects;

public final class ItemRecommendEmpty1Binding implements ViewBinding {
    /**
     * Holds the parent given to inflate, or whatever view was passed to bind, rather than a view
     * created from the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    public ItemRecommendEmpty1Binding(@NonNull View rootView, @NonNull TextView titleText,
            @NonNull ImageView iconImage, @NonNull TextView descriptionText,
            @NonNull ImageView actionIcon, @NonNull TextView actionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendEmpty1Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent at once with a NullPointerException whose message is "parent",
        // because the parent becomes the binding root.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this overload attaches the inflated content to parent, which is
        // what lets bind find the views under it.
        inflater.inflate(R.layout.p, parent);
        return ItemRecommendEmpty1Binding.bind(parent);
    }

    @NonNull
    public static ItemRecommendEmpty1Binding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup. For example, if R.id.Y and R.id.Z resolve but R.id.b0
        // does not, the break leaves id at R.id.b0 and the two later lookups are skipped.
        missingId: {
            id = R.id.Y;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.Z;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.b0;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.c0;
            ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            id = R.id.d0;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            return new ItemRecommendEmpty1Binding(rootView, titleText, iconImage, descriptionText,
                    actionIcon, actionText);
        }
        // Only reached through a break; converts the stored int ID into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
