/*
 * Binds a standalone layout whose root is a LinearLayoutCompat and which holds a FrameLayout
 * content area and a title text view. The inflate overloads create the layout and hand its root to
 * bind. bind looks up the two child IDs in order, and rlMultiaspect is simply the root cast to its
 * own type. A missing child raises a NullPointerException that names the first absent ID.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.recommend.R;

public final class ItemRecommendFileMineMultiaspectBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final LinearLayoutCompat rlMultiaspect;

    public ItemRecommendFileMineMultiaspectBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull FrameLayout contentLayout, @NonNull LinearLayoutCompat rlMultiaspect,
            @NonNull TextView tvMultiaspectTitle) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.rlMultiaspect = rlMultiaspect;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendFileMineMultiaspectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendFileMineMultiaspectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; attaching is done below only on request, and then parent
        // must be non-null.
        View root = inflater.inflate(R.layout.u, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendFileMineMultiaspectBinding bind(@NonNull View rootView) {
        int id;
        // If R.id.f0 is missing, id holds R.id.f0 at the break and neither the root cast nor the
        // R.id.M2 lookup runs.
        missingId: {
            id = R.id.f0;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // This cast runs before the second lookup, so a root that is not a LinearLayoutCompat
            // throws ClassCastException even when R.id.M2 is missing.
            LinearLayoutCompat rlMultiaspect = (LinearLayoutCompat) rootView;

            id = R.id.M2;
            TextView tvMultiaspectTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMultiaspectTitle == null) {
                break missingId;
            }

            return new ItemRecommendFileMineMultiaspectBinding((LinearLayoutCompat) rootView,
                    contentLayout, rlMultiaspect, tvMultiaspectTitle);
        }
        // Reached only after a break; converts the int ID into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
